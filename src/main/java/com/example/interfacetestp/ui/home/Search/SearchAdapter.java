/*
 * Feeds a RecyclerView with SearchSpot rows, each showing a name and an image that Glide loads
 * from the spot's path. Item views are inflated in onCreateViewHolder, which also attaches a click
 * handler to each one. onBindViewHolder then fills a recycled holder for a given position. Clicks
 * are passed to whatever onClickListener was last given to setClickListioner.
 */
package com.example.interfacetestp.ui.home.Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.interfacetestp.R;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter {
 private ArrayList<SearchSpot>data;
   private onClickListener monClickListener;
 /**
  * The list is stored by reference, so changes made to it by the caller show up here once the
  * adapter is notified. The context is used both for inflating and for Glide.
  */
 public SearchAdapter(ArrayList<SearchSpot>data,Context mContent){
     this.data=data;
     this.mContent=mContent;

 }

    /**
     * Callers get only the clicked item view, not its adapter position.
     */
    public interface onClickListener{//接口
        public void onClickListener(View view);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.searchrcv,parent,false);
        ViewHolder holder =new ViewHolder(view);
        // The listener field is read when the click happens, not when the view is created, so a
        // listener set after the views exist still receives clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(monClickListener!=null){//除去空指针异常情况
                    monClickListener.onClickListener(view);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder only ever returns this adapter's
        // ViewHolder.
        SearchAdapter.ViewHolder holder1=(SearchAdapter.ViewHolder) holder;
        holder1.title.setText(data.get(position).getName());
        Glide.with(mContent).load(data.get(position).getPath()).into(holder1.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    private Context mContent;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView image;
        public ViewHolder(View view){
            super(view);
            title = (TextView) view.findViewById(R.id.name_tv);
            image=(ImageView)view.findViewById(R.id.image_imv);
        }


    }
    public void setClickListioner(onClickListener monClickListener){
        this.monClickListener=monClickListener;
    }
}
