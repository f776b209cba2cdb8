/*
 * Shows news items as rows with title, source, date and an optional image, and passes row taps to
 * a registered listener. The list is held by reference, so addAllData appends into the very list
 * given to the constructor and then notifies the RecyclerView. Clicks work as in CultureAdapter:
 * the listener gets the tapped view, not a position.
 */
package com.example.jiekou.Culture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiekou.R;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private ArrayList<News> newsArrayList;
    public NewsAdapter(Context context,ArrayList<News> newsArrayList){
        this.mContext=context;
        this.newsArrayList=newsArrayList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.newsrcv,parent,false);
        final ViewHolder viewHolder=new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it must be set with
                // setClickListioner before rows can be tapped.
                NewsAdapter.this.monClickListener.onClickListener(v);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        // News fields are read directly, so author, title, date and imgpath must stay visible to
        // this package.
        viewHolder.author.setText(newsArrayList.get(position).author);
        viewHolder.name.setText(newsArrayList.get(position).title);
        viewHolder.time.setText(newsArrayList.get(position).date);
        // An empty image path clears the picture a recycled row may still hold; imgpath must not
        // be null, since isEmpty is called on it.
        if(!newsArrayList.get(position).imgpath.isEmpty()){
           Glide.with(mContext).load(newsArrayList.get(position).imgpath).into(viewHolder.image);
        }else {
           Glide.with(mContext).clear(viewHolder.image);
        }
    }

    @Override
    public int getItemCount() {
        return newsArrayList.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView author;
        private TextView time;
        private ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            author=(TextView)itemView.findViewById(R.id.author_tv);
            time = (TextView) itemView.findViewById(R.id.date_tv);
            image = itemView.findViewById(R.id.image_imv);
        }
    }
    private onClickListener monClickListener;

    /**
     * A later call replaces the earlier listener.
     */
    public void setClickListioner(onClickListener onClickListener) {
        this.monClickListener = onClickListener;
    }
    public interface onClickListener {
        void onClickListener(View v);
    }
    public void addAllData(ArrayList<News> news) {
        // A null or empty batch changes nothing and sends no notification.
        if (news != null && news.size() > 0) {
            newsArrayList.addAll(news);
            // The start index is the first appended slot: with 3 rows and 2 added the list holds
            // 5, so the range begins at 5 minus 2, which is 3.
            notifyItemRangeInserted(newsArrayList.size() - news.size(), news.size());
        }
    }
}
