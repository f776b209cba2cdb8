/*
 * ThemeAdapter using the home_vrrcv row layout over a vrUI list. It keeps a typed reference to
 * that same list so items can be appended.
 */
package com.example.interfacetestp.adapter.Home;

import android.content.Context;

import com.example.interfacetestp.R;
import com.example.interfacetestp.ui.home.vrUI;

import java.util.ArrayList;

/**
 * VR景点：图片和名称，点击回调整行的View；addAllData追加到调用者给的同一个列表
 */
public class VRAdapter extends ThemeAdapter {
    private ArrayList<vrUI> data;

    public VRAdapter(Context mcontext, ArrayList<vrUI> data) {
        super(mcontext, data, R.layout.home_vrrcv);
        this.data = data;
    }

    public void addAllData(ArrayList<vrUI> list) {
        if (list != null && list.size() > 0) {
            // Example: with 10 items and 5 appended, the list grows to 15 and the insert is
            // reported from position 10 for 5 items.
            data.addAll(list);
            //新的数据从原来的末尾开始插入
            notifyItemRangeInserted(data.size() - list.size(), list.size());
        }
    }
}
