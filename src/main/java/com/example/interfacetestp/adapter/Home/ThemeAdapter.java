/*
 * RecyclerView adapter that shows a name and a Glide-loaded image for each ThemeUI in a
 * caller-owned list, with the row layout chosen at construction. The public constructor uses
 * home_themercv. The protected constructor lets a subclass pass its own layout and a list of a
 * ThemeUI subtype, which is how VRAdapter reuses this binding and click handling.
 */
package com.example.interfacetestp.adapter.Home;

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
import com.example.interfacetestp.ui.home.ThemeUI;

import java.util.ArrayList;

/**
 * 首页热门景点：图片和名称，点击回调整行的View（VRAdapter换用自己的行布局）
 */
public class ThemeAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * The wildcard lets a list of any ThemeUI subtype fit, but it allows only reads. Adding items
     * is therefore left to subclasses that keep their own typed reference.
     */
    private ArrayList<? extends ThemeUI> data;
    private int layout;

    public ThemeAdapter(Context mcontext, ArrayList<ThemeUI> data) {
        this(mcontext, data, R.layout.home_themercv);
    }

    protected ThemeAdapter(Context mcontext, ArrayList<? extends ThemeUI> data, int layout) {
        this.mcontext = mcontext;
        this.data = data;
        this.layout = layout;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates whichever layout the constructor stored. That layout must contain image_imv and
        // name_tv for the holder lookups to work.
        View view = LayoutInflater.from(mcontext).inflate(layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The click callback is attached once to each created row and passes the row View; with no
        // listener set, clicks are ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        viewHolder.name.setText(data.get(position).getName());
        Glide.with(mcontext).load(data.get(position).getImgUrl()).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_imv);
            name = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }

    private onClickListener monClickListener;

    public void setClickListioner(onClickListener onClickListener) {
        this.monClickListener = onClickListener;
    }

    public interface onClickListener {
        void onClickListener(View v);
    }
}
