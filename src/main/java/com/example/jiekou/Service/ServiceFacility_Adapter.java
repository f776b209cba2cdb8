/*
 * Binds a list of service facility records to RecyclerView rows inflated from servicercv, one row
 * per element. Each row shows name, address and distance text and an image loaded with Glide. The
 * constructor keeps the caller's list reference, so row count and contents are read from it at
 * bind time.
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
import com.example.jiekou.R;

import java.util.ArrayList;

public class ServiceFacility_Adapter extends RecyclerView.Adapter {
   private ArrayList<Servicefacility> servicefacilityArrayList;
   private Context mContext;
   /**
    * Holds only the holder most recently bound; each onBindViewHolder call overwrites it.
    */
   private ViewHolder vh;
    public ServiceFacility_Adapter(Context context, ArrayList<Servicefacility> arrayList) {
        mContext = context;
        servicefacilityArrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.servicercv,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns this class's ViewHolder for every view
        // type.
        vh= (ViewHolder) holder;
        vh.address.setText(servicefacilityArrayList.get(position).getAddress());
        vh.name.setText(servicefacilityArrayList.get(position).getName());
        vh.distance.setText(servicefacilityArrayList.get(position).getDistance());
        // 避免出现没有图片的问题
        if(!servicefacilityArrayList.get(position).getImgpath().isEmpty()){
            Glide.with(mContext).load(servicefacilityArrayList.get(position).getImgpath()).into(vh.imgpath);
        }else {
            // A recycled holder must not keep the previous row's picture.
            Glide.with(mContext).clear(vh.imgpath);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size. Nothing here calls notify methods, so items
        // added to the list later are not announced to the RecyclerView.
        return servicefacilityArrayList.size();
    }
    /**
     * Looks up the four row views once per inflated row, so binding only sets their contents.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
         private TextView name;
         private TextView address;
         private TextView distance;
         private ImageView imgpath;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name_tv);
            address=itemView.findViewById(R.id.address_tv);
            distance=itemView.findViewById(R.id.distance_tv);
            imgpath=itemView.findViewById(R.id.image_imv);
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
