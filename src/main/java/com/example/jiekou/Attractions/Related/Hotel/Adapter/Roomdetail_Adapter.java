/*
 * Fills a RecyclerView with the rate options of one room type: every row shows the shared room
 * type name plus one Hoteltypedetial's rate name, refund rules and price. The constructor takes
 * the context used for inflating rows, the room type and the list of its details.
 * onCreateViewHolder inflates a row and caches its four text views in ViewHolder, and
 * onBindViewHolder copies the values for one position into them.
 */
package com.example.jiekou.Attractions.Related.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteltype;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteltypedetial;
import com.example.jiekou.R;

import java.util.ArrayList;

public class Roomdetail_Adapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Only its name is read, so every row repeats the same room type label.
     */
    private Hoteltype hoteltype;
    /**
     * Its size sets the row count; the list is kept by reference, so later changes to it show only
     * after the adapter is notified.
     */
    private ArrayList<Hoteltypedetial> hoteltypedetialArrayList;
    public Roomdetail_Adapter(Context context, Hoteltype hoteltype, ArrayList<Hoteltypedetial> hoteltypedetialArrayList){
        this.mContext=context;
        this.hoteltype=hoteltype;
        this.hoteltypedetialArrayList=hoteltypedetialArrayList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.roomtypercv,parent,false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.roomtype.setText(hoteltype.getName());
        viewHolder.pricetype.setText(hoteltypedetialArrayList.get(position).getRatelanname());
        viewHolder.rules.setText(hoteltypedetialArrayList.get(position).getRepayrules());
        // price is a String, so the CharSequence overload of setText is used; an int passed here
        // would be taken as a string resource id instead.
        viewHolder.price.setText(hoteltypedetialArrayList.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return hoteltypedetialArrayList.size();
    }
    /**
     * The view lookups run once per inflated row here rather than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView roomtype;
        private TextView pricetype;
        private TextView rules;
        private TextView price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            roomtype = itemView.findViewById(R.id.roomtype_tv);
            pricetype = itemView.findViewById(R.id.pricetype_tv);
            rules = itemView.findViewById(R.id.repay_tv);
            price = itemView.findViewById(R.id.price_tv);
        }
    }
}
