/*
 * Shows each PlanWord's word in a row and forwards taps as the tapped row's View; the count is not
 * shown. The word list is shared with the caller, so the caller maps the View to a position and
 * must notify after changing the list.
 */
package com.example.jiekou.Plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.R;

import java.util.ArrayList;

/**
 * 可选的主题词，点一行把这一行的 View 交给 onClickListener。
 */
public class ThemeAdapter extends RecyclerView.Adapter {
    private ArrayList<PlanWord> words;
    private Context mContext;
    private onClickListener monClickListener;

    public ThemeAdapter(ArrayList<PlanWord> words, Context mContext) {
        this.words = words;
        this.mContext = mContext;
    }

    public interface onClickListener {
        void onClickListener(View v);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.planwordrcv, parent, false);
        // Attached once when a row is created, so it keeps working when the row is recycled for
        // another word.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setClickListioner is ignored.
                if (monClickListener != null) {
                    monClickListener.onClickListener(v);
                }
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).word.setText(words.get(position).getWord());
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView word;

        public ViewHolder(View itemView) {
            super(itemView);
            word = (TextView) itemView.findViewById(R.id.word_tv);
        }
    }

    /**
     * Can be set or replaced at any time, even after rows exist, because each tap reads the
     * current field.
     */
    public void setClickListioner(onClickListener monClickListener) {
        this.monClickListener = monClickListener;
    }
}
