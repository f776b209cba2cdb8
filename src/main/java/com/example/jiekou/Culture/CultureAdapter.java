/*
 * Lists culture themes as rows with a name and an image loaded by Glide, and forwards row taps to
 * a listener set by the owning activity. Every row view gets the same click handler when it is
 * created, and the listener receives the tapped view and must map it to a position itself, as
 * CultureActivity does with getChildAdapterPosition.
 */
package com.example.jiekou.Culture;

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

public class CultureAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<Culture> culture;
    public CultureAdapter(Context context,ArrayList<Culture> culture){
        this.mContext=context;
        this.culture=culture;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.culturercv, parent,false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The click handler is attached once per created view, not per bind, so it carries no
        // position and recycled views keep using it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so setClickListioner must have been
                // called before the first tap.
                CultureAdapter.this.onClickListener.onClickListener(v);
            }
        });
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(culture.get(position).getName());
        // Glide ties the load to mContext and replaces any earlier request on the same ImageView,
        // so a recycled row shows this item's image once the load finishes.
        Glide.with(mContext).load(culture.get(position).getImgpath()).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        return culture.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            image = itemView.findViewById(R.id.image_imv);
        }
    }
    private onClickListener onClickListener;
    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setClickListioner(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public interface onClickListener {
        void onClickListener(View v);
    }
}
