/*
 * RecyclerView adapter that inflates one attractionlistrcv row per item and fills the name, score,
 * like count, address and image. The list grows through addAllData. Row views are looked up once
 * in the ViewHolder and rebound on every onBindViewHolder call.
 */
package com.example.jiekou.Attractions;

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

/**
 * Binds Attractionlist items into the attractionlistrcv layout and forwards row clicks to the
 * listener; the list is kept by reference, so addAllData appends to the caller's list.
 */
public class AttractionlistAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<Attractionlist> attractionlists;

    public AttractionlistAdapter(Context context, ArrayList<Attractionlist> attractionlists) {
        this.mContext = context;
        this.attractionlists = attractionlists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.attractionlistrcv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Attached once to each created row. setClickListioner must be called before the first
        // click reaches a row, because the callback is invoked directly.
        view.setOnClickListener(new View.OnClickListener() { //回调点击事件
            @Override
            public void onClick(View v) {
                monClickListener.onClickListener(v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every view is rebound because a recycled holder still shows the previous attraction.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(attractionlists.get(position).getName());
        viewHolder.score.setText(attractionlists.get(position).getScore());
        viewHolder.likenum.setText(attractionlists.get(position).getLikenum());
        viewHolder.address.setText(attractionlists.get(position).getAddress());
        // Glide replaces any pending load into the same ImageView, so a recycled row does not end
        // up showing the old image.
        Glide.with(mContext).load(attractionlists.get(position).getImgpath()).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        return attractionlists.size();
    }

    /**
     * Caches the five child views found in the row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView score;
        private TextView likenum;
        private TextView address;
        private ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            score = (TextView) itemView.findViewById(R.id.score_tv);
            likenum = (TextView) itemView.findViewById(R.id.likenum_tv);
            address = (TextView) itemView.findViewById(R.id.address_tv);
            image = (ImageView) itemView.findViewById(R.id.image_imv);
        }
    }

    private onClickListener monClickListener;

    public void setClickListioner(onClickListener listioner) { //设置接口
        this.monClickListener = listioner;
    }

    public interface onClickListener {
        void onClickListener(View v);
    }

    public void addAllData(ArrayList<Attractionlist> more) {//扩充数据：追加到末尾，通知新插入的范围
        if (more != null && more.size() > 0) {
            attractionlists.addAll(more);
            // Example: with 20 items, appending 10 reports an insertion at position 20 for 10
            // items, so existing rows are not redrawn.
            notifyItemRangeInserted(attractionlists.size() - more.size(), more.size());
        }
    }
}
