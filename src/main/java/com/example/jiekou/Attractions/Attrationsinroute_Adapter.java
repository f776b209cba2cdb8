/*
 * Binds route attractions to rows showing name, address, introduction and a 200×200 image loaded
 * with Glide. Each row's click is forwarded to a listener the caller sets. When a row is recycled,
 * Glide's memory and disk caches are cleared.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.jiekou.R;

import java.util.List;

public class Attrationsinroute_Adapter extends RecyclerView.Adapter{

    private List<Attractionsroute> attractionsinrouteList;
    /**
     * Set through setClickListioner; it must be set before any row is tapped, because the row
     * click calls it without a check.
     */
    private onClickListener monClickListener;
    private Context mContext;

    public Attrationsinroute_Adapter(List<Attractionsroute> attractionsinrouteList, Context context) {
        this.attractionsinrouteList = attractionsinrouteList;
        mContext = context;
    }
    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.attration_routercv,parent,false);
      RecyclerView.ViewHolder viewHolder=new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the tapped row view rather than a position, so the listener has to locate
                // the item from the view itself.
                monClickListener.onClickListener(view);
            }

        });
        return  viewHolder;
    }
    static class ViewHolder extends  RecyclerView.ViewHolder{

        private TextView name,address,introduce;
        private ImageView image;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name=(TextView)itemView.findViewById(R.id.name_tv);
            address=(TextView)itemView.findViewById(R.id.address_tv);
            introduce=(TextView)itemView.findViewById(R.id.introduce_tv);
            image=(ImageView) itemView.findViewById(R.id.attraion_img);

        }
    }

    /**
     * One holder field is shared by onBindViewHolder and onViewRecycled and overwritten by each
     * call.
     */
    private ViewHolder vh;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

         vh=(ViewHolder) holder;
        vh.introduce.setText(attractionsinrouteList.get(position).introduce);
        vh.name.setText(attractionsinrouteList.get(position).name);
        vh.address.setText(attractionsinrouteList.get(position).address);
        // The image is scaled to 200×200, kept out of the memory cache, and stored in the disk
        // cache as both source and transformed data.
        Glide.with(mContext)
                .load(attractionsinrouteList.get(position).getPath())
                .override(200,200)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.image);

    }

    @Override
    public int getItemCount() {
        return attractionsinrouteList.size();
    }

    public void setClickListioner(onClickListener event){

        this.monClickListener=event;
    }
    public  interface  onClickListener{

        void onClickListener(View event);
    }
    /**
     * Each recycle of a row with an image clears Glide's whole memory and disk caches, for every
     * image and not just this row.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        vh = (ViewHolder) holder;
        if (vh.image != null) {
            // Glide only allows clearing the disk cache off the main thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(mContext).clearDiskCache();
                }
            }).start();
            // Glide requires clearMemory on the main thread, which is why it runs here directly
            // instead of on the worker thread.
            Glide.get(mContext).clearMemory();
        }
    }
}
