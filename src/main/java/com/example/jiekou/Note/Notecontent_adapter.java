/*
 * Shows the entries of one day inside a note: the date, a place name, an image loaded with Glide
 * from imgpath, and the text. Notedetial_adapter creates one instance per day row and gives it
 * that day's NoteContent list.
 */
package com.example.jiekou.Note;

import android.content.Context;
import android.content.Intent;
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

public class Notecontent_adapter extends RecyclerView.Adapter{
    private Context mContext;
    private ArrayList<NoteContent> noteContent;
    private String TAG;
    /**
     * Holds only the most recently bound holder; onBindViewHolder works on it right after
     * assigning it.
     */
    private ViewHolder vh;
    private Intent intent;

    public Notecontent_adapter(Context mContext, ArrayList<NoteContent> noteContent) {
        this.mContext = mContext;
        this.noteContent = noteContent;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notecontentrcv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
         vh = (ViewHolder)holder;
        vh.day.setText(noteContent.get(position).getDate());
        String ss = noteContent.get(position).getPosition();
        // Only the second comma-separated part is shown; e.g. "a,b,c" shows "b". A value without a
        // comma leaves a single element, and indexing [1] then throws
        // ArrayIndexOutOfBoundsException, so every entry needs a comma here.
        String[] sss = ss.split(",");
        vh.position.setText(sss[1]);

        Glide.with(mContext)
                .load(noteContent.get(position).imgpath)
                .into(vh.img);

        vh.content.setText(noteContent.get(position).getContent());

    }

    @Override
    public int getItemCount() {
        return noteContent.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView day;
        private ImageView img;
        private TextView content;
        private TextView position;
        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView)itemView.findViewById(R.id.bg_imv);
            content = (TextView)itemView.findViewById(R.id.content_tv);
            day = (TextView)itemView.findViewById(R.id.time_tv);
            position = (TextView)itemView.findViewById(R.id.position_tv);
        }
    }
}
