/*
 * Shows a list of Notelist entries in a RecyclerView. Each row inflates the notelistrcv layout,
 * and its ViewHolder looks up the five text views and one image view once. onBindViewHolder then
 * copies one entry's name, time, visitor, description and author fields into those views and has
 * Glide load the entry's path into the image. Row clicks are forwarded to a listener stored by
 * setClickListioner. The adapter keeps a reference to the caller's list rather than a copy, so
 * later edits to that list appear only after the caller notifies the adapter.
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
import com.example.jiekou.R;

import java.util.ArrayList;

public class Notelist_Adapter extends RecyclerView.Adapter{
    private Context mContext;
    private ArrayList<Notelist> notelistArrayList;

    public Notelist_Adapter(Context mContext, ArrayList<Notelist> notelistArrayList) {
        this.mContext = mContext;
        this.notelistArrayList = notelistArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.notelistrcv,parent,false);
        ViewHolder holder=new ViewHolder(view);
        // The listener is attached once per created row, not on each bind. It reads
        // monClickListener only when a click happens, so a listener set after the rows exist still
        // gets clicks, and with none set the click is ignored. Only the clicked View is passed on,
        // not the adapter position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monClickListener!=null){
                    monClickListener.onClickListener(v);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        // position is supplied by RecyclerView and runs from 0 to getItemCount() - 1. The entry's
        // fields are read directly, so Notelist must keep them visible to this package.
        viewHolder.name.setText(notelistArrayList.get(position).name);
        viewHolder.time.setText(notelistArrayList.get(position).time);
        viewHolder.visitor.setText(notelistArrayList.get(position).visitor);
        viewHolder.description.setText(notelistArrayList.get(position).description);
        viewHolder.author.setText(notelistArrayList.get(position).author);
        // Glide ties the request to mContext's lifecycle. When a recycled row is bound again, the
        // new load replaces the older one for the same ImageView, so a stale image does not end up
        // on the reused row.
        Glide.with(mContext)
                .load(notelistArrayList.get(position).path)
                .into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        return notelistArrayList.size();
    }
    /**
     * Caches the row's views so binding avoids repeated findViewById calls. Every id looked up
     * here must exist in notelistrcv, otherwise the field stays null and onBindViewHolder throws.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView author;
        private TextView time;
        private TextView visitor;
        private TextView description;
        private ImageView image;

        public ViewHolder(View view){
            super(view);
            name =view.findViewById(R.id.title_tv);
            author= view.findViewById(R.id.author_tv);
            time= view.findViewById(R.id.time_tv);
            visitor= view.findViewById(R.id.visitor_tv);
            description= view.findViewById(R.id.description_tv);
            image= view.findViewById(R.id.routeimg_imv);
        }

    }
    /**
     * Stays null until setClickListioner is called. Passing null there turns row clicks off again.
     */
    private onClickListener monClickListener;
    public interface onClickListener {
        void onClickListener(View v);
    }
    public void setClickListioner(onClickListener onClickListener){
        monClickListener=onClickListener;
    }
}
