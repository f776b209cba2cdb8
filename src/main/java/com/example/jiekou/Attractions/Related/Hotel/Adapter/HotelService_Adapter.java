/*
 * Shows a list of Hotel items as RecyclerView rows from hotelservicercv, filling price, name,
 * level and distance text and loading each hotel's image URL with Glide. onCreateViewHolder
 * inflates a row and wraps it in a ViewHolder that looks up the five views once. onBindViewHolder
 * fills those cached views from the hotel at the given position. The list is held by reference,
 * and getItemCount reports its current size.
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

public class HotelService_Adapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<Hotel> hotelArrayList;

    public HotelService_Adapter(Context mContext, ArrayList<Hotel> hotelArrayList) {
        this.hotelArrayList = hotelArrayList;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotelservicercv, parent, false);
        // Rows created here get no tap handler attached.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Safe to cast because every holder this adapter creates is its own ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.price.setText(hotelArrayList.get(position).getPrice());
        viewHolder.name.setText(hotelArrayList.get(position).getName());
        viewHolder.level.setText(hotelArrayList.get(position).getLevel());
        viewHolder.distance.setText(hotelArrayList.get(position).getDistance());
        // Glide loads asynchronously under mContext's lifecycle. Rebinding a recycled holder
        // starts a new request into the same ImageView, which replaces the earlier one, so a
        // previous hotel's image does not stay.
        Glide.with(mContext).load(hotelArrayList.get(position).getImageurl()).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        // Zero for an empty list, which leaves the RecyclerView blank.
        return hotelArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView level;
        private TextView price;
        private TextView distance;
        private ImageView image;

        /**
         * Caches the four TextViews and the ImageView so that binding does not repeat findViewById
         * for every position.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            level = (TextView) itemView.findViewById(R.id.level_tv);
            distance = (TextView) itemView.findViewById(R.id.distance_tv);
            price = (TextView) itemView.findViewById(R.id.price_tv);
            image = (ImageView) itemView.findViewById(R.id.image_imv);
        }
    }


    public void setClickListioner(HotelService_Adapter.onClickListener listioner) { //设置接口
        this.monClickListener = listioner;
    }

    private HotelService_Adapter.onClickListener monClickListener;


    public interface onClickListener {
        void onClickListener(View v);
    }

}
