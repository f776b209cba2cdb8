/*
 * Feeds a list view from a caller-owned City list, keeping its order as given and using positions
 * as item ids. getView reuses rows through a ViewHolder kept in the view tag. It decides for each
 * row whether the letter header appears by comparing that row with the previous item.
 */
package com.example.interfacetestp.Location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.interfacetestp.R;

import java.util.ArrayList;

/**
 * 按拼音排好序的城市列表，每组首字母的第一项显示字母标题
 */
public class CityAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<City> cities;

    public CityAdapter(Context mContext, ArrayList<City> cities) {
        this.mContext = mContext;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for new rows. Recycled rows carry their holder in
        // the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.location_cityrcv, parent, false);
            holder = new ViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.letter_tv);
            holder.name = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every pinyin must be non-empty, because charAt(0) throws on an empty string. The raw
        // character is what gets compared; only the displayed header is upper-cased.
        String letter = cities.get(position).getPinyin().charAt(0) + "";
        //和上一项首字母不同时显示字母标题
        if (position == 0 || !letter.equals(cities.get(position - 1).getPinyin().charAt(0) + "")) {
            // Visibility is set in both branches because a recycled row may still show the header
            // of the row it held before. Example: pinyins anqing, beijing, baoding give the
            // headers A, B and none.
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(letter.toUpperCase());
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(cities.get(position).getName());
        return convertView;
    }

    /**
     * Caches the two text views of one inflated row.
     */
    static class ViewHolder {
        TextView letter;
        TextView name;
    }
}
