/*
 * Shows a list of Hotel items as tappable RecyclerView rows from hotelrcv, each with price, name,
 * level and distance text plus an image loaded by Glide. onCreateViewHolder inflates the row,
 * caches its views in a ViewHolder and attaches a tap handler that forwards the row View to the
 * listener given to setClickListioner. onBindViewHolder then fills the cached views for each
 * position. The hotel list is held by reference, so the count reflects the caller's list as it
 * currently stands.
 */
package com.example.jiekou.Attractions.Related.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotel;
import com.example.jiekou.R;

import java.util.ArrayList;

public class Hotel_Adapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<Hotel> hotelArrayList;

    public Hotel_Adapter(Context mContext, ArrayList<Hotel> hotelArrayList) {
        this.hotelArrayList = hotelArrayList;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotelrcv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener gets the row View rather than a position, so the caller maps it back with
        // getChildAdapterPosition. setClickListioner has to be called before the first tap,
        // because monClickListener is invoked without a check.
        view.setOnClickListener(new View.OnClickListener() { //回调点击事件
            public void onClick(View v) {
                monClickListener.onClickListener(v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns only this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.price.setText(hotelArrayList.get(position).getPrice());
        viewHolder.name.setText(hotelArrayList.get(position).getName());
        viewHolder.level.setText(hotelArrayList.get(position).getLevel());
        viewHolder.distance.setText(hotelArrayList.get(position).getDistance());
        // The image URL is loaded asynchronously. Binding a reused holder to a new position
        // replaces any load still pending on that ImageView.
        Glide.with(mContext).load(hotelArrayList.get(position).getImageurl()).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        // Zero for an empty list, in which case no rows are created.
        return hotelArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView level;
        private TextView price;
        private TextView distance;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            level = (TextView) itemView.findViewById(R.id.level_tv);
            distance = (TextView) itemView.findViewById(R.id.distance_tv);
            price = (TextView) itemView.findViewById(R.id.price_tv);
            image = (ImageView) itemView.findViewById(R.id.image_imv);
        }
    }


    public void setClickListioner(Hotel_Adapter.onClickListener listioner) { //设置接口
        this.monClickListener = listioner;
    }

    private Hotel_Adapter.onClickListener monClickListener;


    public interface onClickListener {
        void onClickListener(View v);
    }


}
