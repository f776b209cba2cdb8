/*
 * Shows a list of Routelist entries in a RecyclerView using the rroutercv row layout. Each row's
 * ViewHolder finds five text views and an image view once. onBindViewHolder copies an entry's
 * author, becity, name, visitornum and time into those views through the getters, then has Glide
 * load the entry's path into the image. Clicks on any row go to a single listener registered with
 * setClickListioner. The list passed to the constructor is kept by reference, so the caller must
 * notify the adapter after changing it.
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

public class Routelist_Adapter  extends RecyclerView.Adapter  {

    private Context mContext;
    private ArrayList<Routelist> routelistArrayList;

    public Routelist_Adapter(Context mContext, ArrayList<Routelist> routelistArrayList) {
        this.mContext = mContext;
        this.routelistArrayList = routelistArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.rroutercv,parent,false);
        ViewHolder holder=new ViewHolder(view);
        // Added once per created row rather than per bind. The listener field is read at click
        // time, so setting or replacing it later takes effect on existing rows, and a null
        // listener makes clicks do nothing. The callback gets only the View, so finding the entry
        // needs the holder position.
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
        // position lies in 0 to getItemCount() - 1. Each view is filled from the same entry, so a
        // recycled row shows only the values of the entry now bound to it.
        viewHolder.author.setText(routelistArrayList.get(position).getAuthor());
        viewHolder.becity.setText(routelistArrayList.get(position).getBecity());
        viewHolder.name.setText(routelistArrayList.get(position).getName());
        viewHolder.visitor.setText(routelistArrayList.get(position).getVisitornum());
        viewHolder.time .setText(routelistArrayList.get(position).getTime());
        // Glide cancels or replaces any earlier load aimed at this ImageView. This stops a slow
        // image from a previous entry showing up on a reused row, and the request follows
        // mContext's lifecycle.
        Glide.with(mContext)
                .load(routelistArrayList.get(position).getPath())
                .into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        return routelistArrayList.size();
    }
    /**
     * Caches the row's views when the row is created. The ids here must exist in rroutercv.
     * title_tv, author_tv, time_tv, visitor_tv and routeimg_imv are the same ids the note rows
     * use, and becity_tv is the extra one. A missing id leaves its field null, and binding then
     * throws.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
       private TextView name;
       private TextView author;
       private TextView time;
       private TextView visitor;
       private TextView becity;
       private ImageView image;

        public ViewHolder(View view){
            super(view);
            name =view.findViewById(R.id.title_tv);
            author= view.findViewById(R.id.author_tv);
            time= view.findViewById(R.id.time_tv);
            visitor= view.findViewById(R.id.visitor_tv);
            becity= view.findViewById(R.id.becity_tv);
            image= view.findViewById(R.id.routeimg_imv);
        }

    }
    /**
     * Remains null until setClickListioner is called. One listener serves every row of this
     * adapter.
     */
    private onClickListener monClickListener;
    public interface onClickListener {
        void onClickListener(View v);
    }
    public void setClickListioner(onClickListener onClickListener){
        monClickListener=onClickListener;
    }

}
