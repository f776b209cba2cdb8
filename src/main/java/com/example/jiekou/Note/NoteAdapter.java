/*
 * Shows a list of Note summaries; each row gets the title, counts and author, plus a background
 * image and a head image loaded through Glide. One click listener is attached to each created row
 * view and forwards the tapped view to the registered onClickListener. More notes are appended
 * through addAllData. The adapter keeps the list it was given and grows it in place.
 */
package com.example.jiekou.Note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiekou.CircleImageView;
import com.example.jiekou.R;

import java.util.ArrayList;

public class NoteAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private onClickListener monClickListener;
    private ArrayList<Note> data;
    public NoteAdapter(Context mcontext, ArrayList<Note> data) {
        this.mcontext = mcontext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.notercv,parent,false);
        final ViewHolder vh = new ViewHolder(view);
        // Set once when the row view is created rather than on every bind, and it passes on the
        // view, not a position. The null check ignores taps made before setClickListioner is
        // called.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(monClickListener != null) {
                    monClickListener.onClickListener(v);
                }
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.title.setText(data.get(position).getTitle());
        viewHolder.reviewnum.setText(data.get(position).getReviewnum());
        viewHolder.likenum.setText(data.get(position).getLikenum());
        viewHolder.visitornum.setText(data.get(position).getVisitornum());
        Glide.with(mcontext)
                .load(data.get(position).getBgpath())
                .into(viewHolder.image);
        // asBitmap decodes the head picture as a single still bitmap before it is set on the head
        // view.
        Glide.with(mcontext)
                .asBitmap()
                .load(data.get(position).getHeadpath())
                .into(viewHolder.head);
        viewHolder.author.setText(data.get(position).getAuthor());

    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView title;
        private TextView author;
        private TextView likenum;
        private TextView visitornum;
        private TextView reviewnum;
        private CircleImageView head;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.notetitle_tv);
            image = (ImageView)itemView.findViewById(R.id.image_imv);
            author = (TextView)itemView.findViewById(R.id.author_tv);
            likenum = (TextView)itemView.findViewById(R.id.like_tv);
            visitornum = (TextView)itemView.findViewById(R.id.visitor_tv);
            reviewnum = (TextView)itemView.findViewById(R.id.review_tv);
            head = (CircleImageView)itemView.findViewById(R.id.head_img);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface onClickListener{
        void onClickListener(View view);
    }
    public void setClickListioner(onClickListener onClickListener){
        this.monClickListener = onClickListener;
    }
    public void addAllData(ArrayList<Note> list){
        // Null or empty input is ignored. Example: with 10 notes and 5 appended, the size becomes
        // 15, and the insert notice starts at 10 with a count of 5.
        if(list!=null&&list.size()>0){
            data.addAll(list);
            notifyItemRangeInserted(data.size()-list.size(), list.size());
        }
    }
}
