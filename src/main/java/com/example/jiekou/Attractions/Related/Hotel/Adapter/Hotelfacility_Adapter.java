/*
 * Shows a list of Hotelfacility items as RecyclerView cells from facilitiesrcv, each with a title
 * and an image loaded from the facility's image path. onCreateViewHolder inflates a cell and
 * caches its two views in a ViewHolder. onBindViewHolder fills those views for a position. Cells
 * have no tap handling.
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
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotelfacility;
import com.example.jiekou.R;

import java.util.ArrayList;

public class Hotelfacility_Adapter extends RecyclerView.Adapter {

    private Context mcontext;
    private ArrayList<Hotelfacility> hotelfacilities;

    public Hotelfacility_Adapter(Context mcontext, ArrayList<Hotelfacility> hotelfacilities) {
        this.mcontext = mcontext;
        this.hotelfacilities = hotelfacilities;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facilitiesrcv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(hotelfacilities.get(position).getTitle());
        // Glide loads the image asynchronously under mcontext's lifecycle. Rebinding a recycled
        // cell replaces any earlier request for the same ImageView.
        Glide.with(mcontext).load(hotelfacilities.get(position).getImagepath()).into(viewHolder.path);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero cells.
        return hotelfacilities.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView path;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            path = itemView.findViewById(R.id.facilities_img);
        }
    }
}
