/*
 * Receives the found attractions and their raw data through the Intent, shows them with
 * STSpotAdapter and lets each tap flip a spot's selection in place. A tap on the city text opens
 * PlanLocationActivity with request code 1, and the returned city name replaces that text. The raw
 * dest list is only logged here.
 */
package com.example.jiekou.Plan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.BasicActivity;
import com.example.jiekou.R;

import java.util.ArrayList;

/**
 * 列出按主题词找到的景点（点一行切换选中），并通过 PlanLocationActivity 选出发城市后显示出来。
 */
public class STspotActivity extends BasicActivity {
    private String TAG;
    private ArrayList<STSpot> spots;
    private ArrayList<String> dest;
    private TextView citytv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stspot_activity);
        Button back = findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both extras are cast unchecked, so the sender must put a serializable ArrayList under
        // "spot" and "dest" or the cast fails at runtime.
        spots = (ArrayList<STSpot>) getIntent().getSerializableExtra("spot");
        //每个景点的原始 json
        dest = (ArrayList<String>) getIntent().getSerializableExtra("dest");
        Log.i(TAG, "onCreate: dest" + dest);
        RecyclerView spotrcv = findViewById(R.id.spot_rcv);
        spotrcv.setLayoutManager(new LinearLayoutManager(STspotActivity.this, RecyclerView.VERTICAL, false));
        STSpotAdapter adapter = new STSpotAdapter(spots, STspotActivity.this);
        spotrcv.setAdapter(adapter);
        adapter.setClickListioner(new STSpotAdapter.onClickListener() {
            @Override
            public void onClickListener(View v) {
                // The adapter hands over the tapped View, so its position is looked up here before
                // the model is changed.
                int position = spotrcv.getChildAdapterPosition(v);
                //点一下切换选中
                spots.get(position).setFlag(!spots.get(position).isFlag());
                // The flag lives only in the model; without this call the checkbox keeps its old
                // state until the row is rebound.
                adapter.notifyItemChanged(position);
            }
        });
        citytv = findViewById(R.id.city_tv);
        citytv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(STspotActivity.this, PlanLocationActivity.class), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //PlanLocationActivity 用结果码 1 带回 "city" 和 "code"
        if (requestCode == 1 && resultCode == 1 && data != null) {
            citytv.setText(data.getStringExtra("city"));
        }
    }
}
