/*
 * Binds Route objects to rows showing title, visit count, creator, departure city and a
 * Glide-loaded background, and relays row taps to an optional listener. The list passed to the
 * constructor is kept by reference, so addAllData and any caller that changes it alter what is
 * shown. addData and addAllData send RecyclerView notifications, which must follow the change to
 * the list.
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

public class RouteAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<Route> data;
    private int size;

    public RouteAdapter(Context context, ArrayList<Route> data) {
        this.mcontext = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.routercv, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (monClickListener != null) {
                    monClickListener.onClickListener(v);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(data.get(position).getTitle());
        viewHolder.visitornum.setText(data.get(position).getVisitornum());
        // An empty name clears the creator line a recycled row may still hold; getAuthor must not
        // return null, since length() is called on it.
        if (data.get(position).getAuthor().length() != 0) {
            viewHolder.author.setText(data.get(position).getAuthor());
        } else {
            viewHolder.author.setText("");
        }
        viewHolder.becity.setText(data.get(position).getBecity());
        // Glide replaces any earlier load on this ImageView, so a recycled row gets this route's
        // background.
        Glide.with(mcontext).load(data.get(position).getBgpath()).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;
        private TextView author;
        private TextView visitornum;
        private TextView becity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_tv);
            image = (ImageView) itemView.findViewById(R.id.bg_imv);
            author = (TextView) itemView.findViewById(R.id.author_tv);
            visitornum = (TextView) itemView.findViewById(R.id.show_num);
            becity = (TextView) itemView.findViewById(R.id.city_tv);
        }
    }
    private onClickListener monClickListener;

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setClickListioner(onClickListener onClickListener) {
        this.monClickListener = onClickListener;
    }
    /**
     * This only notifies; the caller must already have inserted the item into data at that
     * position, or RecyclerView's item count and the list disagree.
     */
    public void addData(int position) {
        this.notifyItemInserted(position);
    }
    public interface onClickListener {
        void onClickListener(View v);
    }
    public void addAllData(ArrayList<Route>route) {
        // A null or empty batch does nothing. Example: 3 routes plus 3 new gives data.size() 6, so
        // the range after the append starts at 3 and covers 3 items, positions 3 to 5.
        if (route!= null && route.size() > 0) {
            data.addAll(route);
            // the new items start where the old list ended
            notifyItemRangeInserted(data.size() - route.size(), route.size());
        }
    }
}
