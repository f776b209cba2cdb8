/*
 * Shows a list of NoteSearchSpot items as rows from the searchrcv layout, each with the item's
 * name as text and an image that Glide loads from the item's path. Row clicks go to one listener
 * set through setClickListioner. That listener receives only the tapped row view, so the caller
 * turns the view into a position itself, as the search screen does with getChildAdapterPosition.
 */
package com.example.jiekou.Note.NoteSearch;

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

public class NoteSearchAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so getItemCount and binding read whatever this list holds at the time.
     */
    private ArrayList<NoteSearchSpot> data;
    private Context mContent;
    public NoteSearchAdapter(ArrayList<NoteSearchSpot> data, Context mContent) {
        this.data = data;
        this.mContent = mContent;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContent).inflate(R.layout.searchrcv,parent,false);
        ViewHolder viewHolder = new ViewHolder(v);
        // The click handler reads monClickListener when the tap happens, so a listener set after
        // the rows were created still gets the clicks, and taps are ignored while it is null.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monClickListener != null){
                    monClickListener.onClickListener(v);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(data.get(position).getName());
        Glide.with(mContent).load(data.get(position).getPath()).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView title;
        public ViewHolder(@NonNull View v) {
            super(v);
            title = v.findViewById(R.id.name_tv);
            image = v.findViewById(R.id.image_imv);
        }
    }
    private onClickListener monClickListener;
    public interface onClickListener{

        void onClickListener(View v);
    }
    public void setClickListioner(onClickListener monClickListener){
        this.monClickListener = monClickListener;
    }
}
