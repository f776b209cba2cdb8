/*
 * Shows a list of Hotelpolicy items as RecyclerView rows from policyrcv, each with a title and a
 * content text. onCreateViewHolder inflates a row and caches both TextViews in a ViewHolder.
 * onBindViewHolder copies the policy at each position into them. Rows are display-only, with no
 * tap handling.
 */
package com.example.jiekou.Attractions.Related.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.Attractions.Related.Hotel.Class.Hotelpolicy;
import com.example.jiekou.R;

import java.util.ArrayList;

public class Hotelpolicy_Adapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<Hotelpolicy> hotelpolicies;

    public Hotelpolicy_Adapter(Context mcontext, ArrayList<Hotelpolicy> hotelpolicies) {
        this.mcontext = mcontext;
        this.hotelpolicies = hotelpolicies;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context instead of the parent's. attachToRoot is false because
        // the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.policyrcv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.content.setText(hotelpolicies.get(position).getContent());
        // Content and title come from the same list element, so a row always pairs the matching
        // title and body.
        viewHolder.title.setText(hotelpolicies.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Zero for an empty list, which gives no rows.
        return hotelpolicies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            content = itemView.findViewById(R.id.content_tv);
        }
    }
}
