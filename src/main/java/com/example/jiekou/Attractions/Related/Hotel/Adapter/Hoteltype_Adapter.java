/*
 * Shows a list of Hoteltype room types as tappable RecyclerView rows from hoteltypercv, each with
 * name, description and price text and an image loaded by Glide. onCreateViewHolder inflates the
 * row, caches its views and attaches a tap handler that forwards the row View to the listener set
 * through setClickListioner. onBindViewHolder fills the views for each position.
 * HoteldetailActivity uses that listener to open the chosen room type.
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
import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteltype;
import com.example.jiekou.R;

import java.util.ArrayList;

public class Hoteltype_Adapter extends RecyclerView.Adapter {
    private Context mContext;

    private ArrayList<Hoteltype> hoteltypes;

    public Hoteltype_Adapter(Context mContext, ArrayList<Hoteltype> hoteltypes) {
        this.mContext = mContext;
        this.hoteltypes = hoteltypes;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with mContext rather than the parent's context. attachToRoot is false because
        // the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hoteltypercv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Forwards the tapped row View, not its index. The listener has to be registered before a
        // row can be tapped, since it is called without a null check.
        view.setOnClickListener(new View.OnClickListener() { //回调点击事件
            public void onClick(View v) {
                monClickListener.onClickListener(v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.price.setText(hoteltypes.get(position).getPrice());
        // The description comes from getDescrption and goes into the view found as describe_tv.
        viewHolder.discribe.setText(hoteltypes.get(position).getDescrption());
        viewHolder.name.setText(hoteltypes.get(position).getName());
        // The room image path is loaded asynchronously. Rebinding a reused holder replaces any
        // load still pending on its ImageView.
        Glide.with(mContext).load(hoteltypes.get(position).getPath()).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return hoteltypes.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView discribe;
        private TextView price;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            price = (TextView) itemView.findViewById(R.id.price_tv);
            image = (ImageView) itemView.findViewById(R.id.image_imv);
            discribe = (TextView) itemView.findViewById(R.id.describe_tv);
        }
    }


    public void setClickListioner(Hoteltype_Adapter.onClickListener listioner) { //设置接口
        this.monClickListener = listioner;
    }

    private Hoteltype_Adapter.onClickListener monClickListener;


    public interface onClickListener {
        void onClickListener(View v);
    }


}
