/*
 * Shows attraction rows from a list it shares with its caller, binding name, address, a prefixed
 * similarity and the checked state from each STSpot, and loading the image with Glide. Taps are
 * forwarded as the tapped row's View, so the caller works out the position itself and must notify
 * the adapter after changing the list.
 */
package com.example.jiekou.Plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiekou.R;

import java.util.ArrayList;

/**
 * 按主题词找到的景点：名字、地址、相似度、图片和是否选中；点一行把这一行的 View 交给 onClickListener。
 */
public class STSpotAdapter extends RecyclerView.Adapter {
    private ArrayList<STSpot> spots;
    private Context mContext;
    private onClickListener monClickListener;

    public STSpotAdapter(ArrayList<STSpot> spots, Context mContext) {
        this.spots = spots;
        this.mContext = mContext;
    }

    public interface onClickListener {
        void onClickListener(View v);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.stspotrcv, parent, false);
        // Attached once per created view, not per bind, so it stays valid when the view is
        // recycled for another position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setClickListioner is called are ignored rather than failing.
                if (monClickListener != null) {
                    monClickListener.onClickListener(v);
                }
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        STSpot spot = spots.get(position);
        vh.name.setText(spot.getName());
        vh.address.setText(spot.getAddress());
        vh.simility.setText("相似度：" + spot.getSimility());
        // Redrawn from the model on every bind, so a recycled row never keeps the previous item's
        // checked state.
        vh.flag.setChecked(spot.isFlag());
        // Called on every bind, so a recycled ImageView receives the new item's image.
        Glide.with(mContext).load(spot.getImg()).into(vh.image);
    }

    @Override
    public int getItemCount() {
        return spots.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView address;
        private TextView simility;
        private ImageView image;
        private CheckBox flag;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            address = (TextView) itemView.findViewById(R.id.address_tv);
            simility = (TextView) itemView.findViewById(R.id.simility_tv);
            image = (ImageView) itemView.findViewById(R.id.image_imv);
            flag = (CheckBox) itemView.findViewById(R.id.flag_cb);
        }
    }

    public void setClickListioner(onClickListener monClickListener) {
        this.monClickListener = monClickListener;
    }
}
