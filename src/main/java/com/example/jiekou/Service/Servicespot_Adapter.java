/*
 * Binds attraction spot records to RecyclerView rows inflated from servicespotrcv, showing name,
 * address and distance and loading each image with Glide. Every row view forwards its clicks to
 * the listener stored through setClickListioner. That listener receives only the clicked view, so
 * the receiver must work out the position itself.
 */
package com.example.jiekou.Service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiekou.Attractions.Related.AttractionrelatedSpot;
import com.example.jiekou.R;

import java.util.ArrayList;

public class Servicespot_Adapter extends RecyclerView.Adapter {
    private ArrayList<AttractionrelatedSpot> spotArrayList;
    /**
     * Holds only the holder most recently bound; each bind overwrites it.
     */
    private ViewHolder vh;
    private Context mContext;
    public Servicespot_Adapter(Context context, ArrayList<AttractionrelatedSpot> arrayList) {
        mContext = context;
        spotArrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.servicespotrcv,parent,false);
        ViewHolder vh=new ViewHolder(view);
        // The click listener is attached once per inflated row, not per bind, so recycled rows
        // keep it. It reads monClickListener at click time, so a listener set after rows exist
        // still applies.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monClickListener.onClickListener(v);
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        vh= (ViewHolder) holder;
        vh.address.setText(spotArrayList.get(position).getAddress());
        vh.name.setText(spotArrayList.get(position).getName());
        vh.distance.setText(spotArrayList.get(position).getDistance());
        // Loading into the same ImageView replaces Glide's earlier request for it, so a recycled
        // row does not end up showing the previous spot's picture.
        Glide.with(mContext).load(spotArrayList.get(position).getImgpath()).into(vh.img);
    }

    @Override
    public int getItemCount() {
        return spotArrayList.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView address;
        private TextView distance;
        private ImageView img;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name_tv);
            address=itemView.findViewById(R.id.address_tv);
            distance=itemView.findViewById(R.id.distance_tv);
            img=itemView.findViewById(R.id.image_imv);
        }
    }

    private onClickListener monClickListener;

    public interface onClickListener{
        void onClickListener(View view);
    }

    public void setClickListioner(onClickListener onClickListener) {
        monClickListener = onClickListener;
    }
}
