/*
 * Shows a note day by day: each row has its day number, its date and a nested vertical list of
 * that day's entries. On every bind, the nested list gets a fresh Notecontent_adapter and
 * LinearLayoutManager built from the NoteDetial at that position.
 */
package com.example.jiekou.Note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.R;

import java.util.ArrayList;

public class Notedetial_adapter extends RecyclerView.Adapter{
    private Context mContext;
    private ArrayList<NoteDetial> noteDetialArrayList;
    private ViewHolder vh;


    /**
     * Takes the list first and the context second, unlike the other adapters here.
     */
    public Notedetial_adapter(ArrayList<NoteDetial> noteDetialArrayList,Context mContext) {
        this.noteDetialArrayList = noteDetialArrayList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detailnotercv,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        vh = (ViewHolder)holder;

        // Day numbers come from the position and are not stored: position 0 shows "1", and
        // position 4 shows "5".
        vh.daynum.setText(String.valueOf((position+1)));

        vh.data.setText(noteDetialArrayList.get(position).getData());
        // A new manager and adapter are made on each bind, because a layout manager can belong to
        // only one RecyclerView at a time, and the inner list must switch to the new day when the
        // row is rebound.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        Notecontent_adapter adapter = new Notecontent_adapter(mContext,noteDetialArrayList.get(position).getNoteContents());
        vh.notecententrcv.setAdapter(adapter);
        vh.notecententrcv.setLayoutManager(manager);

    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView daynum;
        private TextView data;
        private RecyclerView notecententrcv;

        public ViewHolder(View itemView) {
            super(itemView);
            daynum = (TextView)itemView.findViewById(R.id.day_tv);
            data = (TextView)itemView.findViewById(R.id.date_tv);
            notecententrcv=(RecyclerView)itemView.findViewById(R.id.notedetial_rcv) ;
        }
    }

    @Override
    public int getItemCount() {
        return noteDetialArrayList.size();
    }
}
