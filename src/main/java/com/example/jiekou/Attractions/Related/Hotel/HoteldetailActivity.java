/*
 * Shows one hotel's details from a Hoteldetail passed in the launching Intent under "search". It
 * fills the header text and image first. It then builds up to three lists: room types through
 * Hoteltype_Adapter, facilities through Hotelfacility_Adapter and policies through
 * Hotelpolicy_Adapter. Tapping a room type starts RoomtypeActivity with that Hoteltype and the
 * hotel's amenity text. The back button only finishes the activity, which returns to the previous
 * screen.
 */
package com.example.jiekou.Attractions.Related.Hotel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiekou.Attractions.Related.Hotel.Adapter.Hotelfacility_Adapter;
import com.example.jiekou.Attractions.Related.Hotel.Adapter.Hotelpolicy_Adapter;
import com.example.jiekou.Attractions.Related.Hotel.Adapter.Hoteltype_Adapter;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteldetail;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotelfacility;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotelpolicy;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteltype;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.R;
import com.example.jiekou.Route.MyLayoutManager;

import java.util.ArrayList;

public class HoteldetailActivity extends BasicActivity {
    private String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoteldetail);
        Button back = (Button) findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        // The Intent must carry a Hoteldetail under "search", because its getters are called below
        // with no null check.
        final Hoteldetail hoteldetail = (Hoteldetail) intent.getSerializableExtra("search");
        Log.i(TAG, "onCreate: hoteldetail" + hoteldetail);
        final TextView name_tv = (TextView) findViewById(R.id.title_tv);
        TextView address_tv = (TextView) findViewById(R.id.address_tv);
        TextView city_tv = (TextView) findViewById(R.id.city_tv);
        TextView score_tv = findViewById(R.id.score_tv);
        TextView scoresn_tv = (TextView) findViewById(R.id.scoresn_tv);
        TextView rate_tv = findViewById(R.id.rate_tv);

        ImageView imageView = (ImageView) findViewById(R.id.hotel_imv);

        name_tv.setText(hoteldetail.getName());
        address_tv.setText(hoteldetail.getAddress());
        city_tv.setText(hoteldetail.getCity());
        score_tv.setText(hoteldetail.getScore());
        scoresn_tv.setText(hoteldetail.getReview());
        rate_tv.setText(hoteldetail.getRate());
        // Glide is bound to this activity, so the request stops with the activity's lifecycle.
        Glide.with(HoteldetailActivity.this).load(hoteldetail.getImagepath()).into(imageView);

        final ArrayList<Hoteltype> hoteltype = hoteldetail.getHoteltypes();
        // Each list section is set up only when its list is non-null. When it is null, that
        // RecyclerView gets no adapter or layout manager and stays empty.
        if (hoteltype != null) {
            RecyclerView hoteltypercv = (RecyclerView) findViewById(R.id.hoteltype_rcv);
            LinearLayoutManager manager = new LinearLayoutManager(HoteldetailActivity.this, LinearLayoutManager.VERTICAL, false);
            hoteltypercv.setLayoutManager(manager);
            // The Intent and Bundle are created once and shared by every tap. Each tap overwrites
            // the "roomtype" and "amenity" entries, so the started screen always sees the row just
            // tapped.
            final Intent intenttype = new Intent(HoteldetailActivity.this, RoomtypeActivity.class);
            final Bundle bundle = new Bundle();
            Hoteltype_Adapter hoteltype_adapter = new Hoteltype_Adapter(HoteldetailActivity.this, hoteltype);
            hoteltype_adapter.setClickListioner(new Hoteltype_Adapter.onClickListener() {
                @Override
                public void onClickListener(View v) {
                    // Maps the tapped row View back to its adapter index. The index points into
                    // hoteltype, the same list the adapter shows, so for example the third row
                    // gives the third Hoteltype.
                    int pos = hoteltypercv.getChildAdapterPosition(v);
                    Hoteltype roomtype = hoteltype.get(pos);
                    bundle.putSerializable("roomtype", roomtype);
                    // Sent as a plain string extra, which RoomtypeActivity reads back with
                    // getStringExtra("amenity").
                    intenttype.putExtra("amenity", hoteldetail.getAmenity());
                    intenttype.putExtras(bundle);
                    startActivity(intenttype);
                }
            });
            hoteltypercv.setAdapter(hoteltype_adapter);
        }

        final ArrayList<Hotelfacility> hotelfacilities = hoteldetail.getHotelfacilities();
        Log.i(TAG, "onCreate: hotel" + hotelfacilities);
        if (hotelfacilities != null) {
            RecyclerView facilities_rcv = (RecyclerView) findViewById(R.id.facilities_rcv);
            MyLayoutManager layoutManager = new MyLayoutManager();
            // Auto-measure lets the RecyclerView size itself to its content when it is placed
            // inside wrap-content or scrolling parents.
            layoutManager.setAutoMeasureEnabled(true);
            facilities_rcv.setLayoutManager(layoutManager);
            Hotelfacility_Adapter hotelfacility_adapter = new Hotelfacility_Adapter(HoteldetailActivity.this, hotelfacilities);
            facilities_rcv.setAdapter(hotelfacility_adapter);
        }

        final ArrayList<Hotelpolicy> hotelpolicy = hoteldetail.getHotelpolicies();
        if (hotelpolicy != null) {
            RecyclerView policy_rcv = (RecyclerView) findViewById(R.id.policy_rcv);
            // Vertical is already LinearLayoutManager's default orientation; the next line sets it
            // explicitly.
            LinearLayoutManager manager = new LinearLayoutManager(HoteldetailActivity.this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            policy_rcv.setLayoutManager(manager);
            Log.i(TAG, "onCreate: hotelpolice" + hotelpolicy);
            Hotelpolicy_Adapter hotelpolicy_adapter = new Hotelpolicy_Adapter(HoteldetailActivity.this, hotelpolicy);
            policy_rcv.setAdapter(hotelpolicy_adapter);
        }
    }
}
