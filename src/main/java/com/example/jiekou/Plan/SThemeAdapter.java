/*
 * Lists the chosen theme words as plain strings, using the same row layout as ThemeAdapter but
 * with no click handling. The list is shared with the caller, so new words appear only after the
 * caller notifies the adapter.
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
 * 已选的主题词。
 */
public class SThemeAdapter extends RecyclerView.Adapter {
    private ArrayList<String> words;
    private Context mContext;

    public SThemeAdapter(ArrayList<String> words, Context mContext) {
        this.words = words;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.planwordrcv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).word.setText(words.get(position));
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly; changing the list without a notify call
        // leaves the view out of step.
        return words.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView word;

        public ViewHolder(View itemView) {
            super(itemView);
            word = (TextView) itemView.findViewById(R.id.word_tv);
        }
    }
}
