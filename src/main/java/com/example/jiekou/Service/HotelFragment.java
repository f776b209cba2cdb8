/*
 * Shows a vertical list of Hotel rows through HotelService_Adapter. The list is read from the
 * fragment's arguments under "data" when the view is created. The layout manager is set first, so
 * without arguments the RecyclerView exists but, having no adapter, shows nothing.
 */
package com.example.jiekou.Service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.Attractions.Related.Hotel.Adapter.HotelService_Adapter;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotel;
import com.example.jiekou.R;

import java.util.ArrayList;

/**
 * 周边酒店：显示参数 "data" 中的酒店列表（ServiceActivity 从 intent 的 "hotel" 取来），行不可点击。
 */
public class HotelFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel, container, false);
        Bundle bundle = getArguments();
        RecyclerView rView = view.findViewById(R.id.rcv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rView.setLayoutManager(linearLayoutManager);
        if (bundle != null) {
            // The cast checks only ArrayList; an element that isn't a Hotel fails later, when the
            // adapter reads it.
            ArrayList<Hotel> arrayList = (ArrayList<Hotel>) bundle.getSerializable("data");
            HotelService_Adapter adapter = new HotelService_Adapter(getActivity(), arrayList);
            rView.setAdapter(adapter);
        }
        return view;
    }
}
