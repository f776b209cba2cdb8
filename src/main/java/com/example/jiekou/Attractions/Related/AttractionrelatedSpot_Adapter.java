/*
 * Shows a list of AttractionrelatedSpot items as RecyclerView rows inflated from
 * attractionrelatesrcv, each with name, address and distance text and an image loaded by Glide.
 * onCreateViewHolder inflates a row, caches its views in a ViewHolder and attaches a tap handler
 * that forwards the row View to the listener stored by setClickListioner. onBindViewHolder then
 * fills a cached holder from the item at a position. The list is kept by reference, so
 * getItemCount follows whatever the caller's list holds.
 */
package com.example.jiekou.Attractions.Related;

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

public class AttractionrelatedSpot_Adapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<AttractionrelatedSpot> spotArrayList;
    /**
     * Holds only the most recently bound holder; each onBindViewHolder call overwrites it before
     * reading it.
     */
    private ViewHolder vh;


    public AttractionrelatedSpot_Adapter(Context mContext, ArrayList<AttractionrelatedSpot> spotArrayList) {
        this.mContext = mContext;
        this.spotArrayList = spotArrayList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attractionrelatesrcv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener gets the row View, not a position; callers turn it back into an index with
        // RecyclerView.getChildAdapterPosition. setClickListioner has to be called before any row
        // is tapped, because the handler calls monClickListener directly.
        view.setOnClickListener(new View.OnClickListener() { //回调点击事件
            public void onClick(View v) {
                monClickListener.onClickListener(v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        vh = (ViewHolder) holder;
        vh.address.setText(spotArrayList.get(position).getAddress());
        vh.name.setText(spotArrayList.get(position).getName());
        vh.distance.setText(spotArrayList.get(position).getDistance());
        // Glide ties the request to mContext and loads it asynchronously, so the image can appear
        // after the text. When a recycled holder is rebound, the new load into the same ImageView
        // replaces the pending one.
        Glide.with(mContext).load(spotArrayList.get(position).getImgpath()).into(vh.img);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero, and the RecyclerView then shows no rows.
        return spotArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView address;
        private TextView distance;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_tv);
            address = itemView.findViewById(R.id.address_tv);
            distance = itemView.findViewById(R.id.distance_tv);
            img = itemView.findViewById(R.id.image_imv);
        }
    }

    public void setClickListioner(onClickListener listioner) { //设置接口
        this.monClickListener = listioner;
    }

    private AttractionrelatedSpot_Adapter.onClickListener monClickListener;

    public interface onClickListener {
        void onClickListener(View v);
    }
}
