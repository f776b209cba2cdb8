/*
 * Fills rows inflated from simpleroutercv with each Simpleroute's day, route and city.
 * onCreateViewHolder finds the three TextViews once per row view, and onBindViewHolder writes into
 * them for whichever position the row is reused at.
 */
package com.example.jiekou.Route.Simpleroute;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.R;

import java.util.ArrayList;

/**
 * 路线概览列表：每行显示第几天、当天景点和城市，没有点击。
 */
public class Simpleroute_adapter extends RecyclerView.Adapter {
    /**
     * The list is kept by reference, so getItemCount follows its current size. After the list
     * changes, the adapter must be notified before the rows refresh.
     */
    private ArrayList<Simpleroute> simplerouteList;

    public Simpleroute_adapter(ArrayList<Simpleroute> simplerouteList) {
        this.simplerouteList = simplerouteList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simpleroutercv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder vh = (ViewHolder) holder;
        vh.day.setText(simplerouteList.get(position).getDay());
        vh.route.setText(simplerouteList.get(position).getRoute());
        vh.city.setText(simplerouteList.get(position).getCity());
    }

    @Override
    public int getItemCount() {
        return simplerouteList.size();
    }

    /**
     * Looking the views up here avoids a findViewById search on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView day;
        private TextView route;
        private TextView city;

        public ViewHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day_tv);
            route = itemView.findViewById(R.id.route_tv);
            city = itemView.findViewById(R.id.city_tv);
        }
    }
}
