/*
 * RecyclerView adapter over a caller-owned NoteUI list. onCreateViewHolder inflates notercv and
 * attaches one click listener to each created row, and onBindViewHolder fills the cached views
 * from the item at that position. Images are loaded with Glide; the head image is loaded as a
 * bitmap into a CircleImageView. The list is held by reference, so changes the caller makes show
 * only after a notify call.
 */
package com.example.interfacetestp.adapter.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.interfacetestp.R;
import com.example.interfacetestp.ui.home.NoteUI;
import com.example.jiekou.CircleImageView;

import java.util.ArrayList;

/**
 * 首页游记：标题、作者、点赞/浏览/评论数、背景图和头像，点击回调整行的View（同 jiekou.Note.NoteAdapter，数据为NoteUI）
 */
public class NoteAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Optional. It is read at click time, so it can be set after rows already exist.
     */
    private onClickListener monClickListener;
    private ArrayList<NoteUI> data;

    public NoteAdapter(Context mcontext, ArrayList<NoteUI> data) {
        this.mcontext = mcontext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.notercv, parent, false);
        final ViewHolder vh = new ViewHolder(view);
        // The listener is attached once, when the row view is created, not on every bind. It
        // passes the row View rather than a position, so mapping the click back to an item is up
        // to the caller.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monClickListener != null) {
                    monClickListener.onClickListener(v);
                }
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every field is rebound on each call because a recycled holder still shows its previous
        // note.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(data.get(position).getTitle());
        viewHolder.reviewnum.setText(data.get(position).getReviewnum());
        viewHolder.likenum.setText(data.get(position).getLikenum());
        viewHolder.visitornum.setText(data.get(position).getVisitornum());
        // Glide.with(mcontext) ties the loads to that context's lifecycle, and a new load into the
        // same view replaces any pending one.
        Glide.with(mcontext)
                .load(data.get(position).getBgpath())
                .into(viewHolder.image);
        Glide.with(mcontext)
                .asBitmap()
                .load(data.get(position).getHeadpath())
                .into(viewHolder.head);
        viewHolder.author.setText(data.get(position).getAuthor());
    }

    /**
     * Looks up the seven child views once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView author;
        private TextView likenum;
        private TextView visitornum;
        private TextView reviewnum;
        private CircleImageView head;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.notetitle_tv);
            image = (ImageView) itemView.findViewById(R.id.image_imv);
            author = (TextView) itemView.findViewById(R.id.author_tv);
            likenum = (TextView) itemView.findViewById(R.id.like_tv);
            visitornum = (TextView) itemView.findViewById(R.id.visitor_tv);
            reviewnum = (TextView) itemView.findViewById(R.id.review_tv);
            head = (CircleImageView) itemView.findViewById(R.id.head_img);
        }
    }

    @Override
    public int getItemCount() {
        // data must not be null; its size is the row count.
        return data.size();
    }

    public interface onClickListener {
        void onClickListener(View view);
    }

    public void setClickListioner(onClickListener onClickListener) {
        this.monClickListener = onClickListener;
    }
}
