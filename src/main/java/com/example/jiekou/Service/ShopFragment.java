/*
 * Shows the shop list as a vertical RecyclerView, reading it from the 'data' argument each time
 * the view is built.
 */
package com.example.jiekou.Service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.R;

import java.util.ArrayList;

public class ShopFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // Arguments are read in onCreateView, not onCreate, so rebuilding the view after
        // ServiceActivity merges in new data picks up the latest list.
        Bundle bundle = getArguments();
        RecyclerView rView = view.findViewById(R.id.rcv);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        rView.setLayoutManager(linearLayoutManager);
        // Without arguments, no adapter is set and the list shows nothing. An empty 'data' list
        // gives an adapter with zero rows.
        if (bundle != null) {
            ArrayList<Servicefacility> arrayList = (ArrayList<Servicefacility>) getArguments().getSerializable("data");
            ServiceFacility_Adapter adapter = new ServiceFacility_Adapter(getActivity(), arrayList);
            rView.setAdapter(adapter);
        }
        return view;
    }
}
