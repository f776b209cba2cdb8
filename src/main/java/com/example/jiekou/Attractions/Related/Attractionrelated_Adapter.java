/*
 * Shows a list of Attractionrelated items as RecyclerView rows from attractionrelatesrcv, with
 * text only: name, address and distance. onCreateViewHolder builds each row and its ViewHolder and
 * wires a tap handler that passes the row View to the listener stored by setClickListioner.
 * onBindViewHolder copies the item at each position into the cached views.
 */
package com.example.jiekou.Attractions.Related;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.R;

import java.util.ArrayList;

public class Attractionrelated_Adapter extends RecyclerView.Adapter{
    private Context mContext;
    /**
     * Overwritten by every onBindViewHolder call, so it only ever refers to the holder currently
     * being bound.
     */
    private ViewHolder vh;


    /**
     * Held by reference.
     */
    private ArrayList<Attractionrelated> attractionrelatedArrayList;
    public Attractionrelated_Adapter(Context mContext, ArrayList<Attractionrelated> attractionrelatedArrayList) {
        this.mContext = mContext;
        this.attractionrelatedArrayList = attractionrelatedArrayList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attractionrelatesrcv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The handler is attached once per created row and is not re-attached on rebinding. The
        // listener must already be set when a row is tapped, since it is called without a check.
        view.setOnClickListener(new View.OnClickListener() { //回调点击事件
            public void onClick(View v) {
                monClickListener.onClickListener(v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        vh= (ViewHolder) holder;
        vh.address.setText(attractionrelatedArrayList.get(position).getAddress());
        vh.name.setText(attractionrelatedArrayList.get(position).getName());
        vh.distance.setText(attractionrelatedArrayList.get(position).getDistance());
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size each time, so the caller must notify the adapter after
        // changing that list.
        return attractionrelatedArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView address;
        private TextView distance;
        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            address=(TextView)itemView.findViewById(R.id.address_tv);
            distance=(TextView)itemView.findViewById(R.id.distance_tv);
        }
    }


    public void setClickListioner(Attractionrelated_Adapter.onClickListener listioner){ //设置接口
        this.monClickListener=listioner;
    }

    private Attractionrelated_Adapter.onClickListener monClickListener;

    public interface onClickListener{
        void onClickListener(View v);
    }
}
