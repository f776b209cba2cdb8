/*
 * Shows a vertical list of service facilities, taken from the "data" entry of the fragment
 * arguments and displayed through ServiceFacility_Adapter. With no arguments the RecyclerView gets
 * a layout manager but no adapter, so it shows nothing.
 */
package com.example.jiekou.Service;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.utils.Oscillator;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.R;

import java.util.ArrayList;

public class ToiletFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container ,
                             Bundle savedInstanceState) {


        View view=inflater.inflate(R.layout.fragment_toilet, container, false);
        Bundle bundle = getArguments();
        RecyclerView rcv = view.findViewById(R.id.rcv);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        rcv.setLayoutManager(manager);
        // Oscillator.TAG from the constraintlayout motion utilities serves only as a log tag here.
        Log.i(Oscillator.TAG, "onCreateView: null"+bundle);

        if (bundle!=null) {
            Log.i(Oscillator.TAG, "onCreateView: tooletbun"+bundle);

            // Raw ArrayList cast: the "data" argument is expected to be a serializable ArrayList
            // of items that ServiceFacility_Adapter can display.
            ArrayList arrayList= (ArrayList) getArguments().getSerializable("data");

            ServiceFacility_Adapter adapter = new ServiceFacility_Adapter(getActivity(),arrayList);
            rcv.setAdapter(adapter);

        }


        return view;
    }

}
