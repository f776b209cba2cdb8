/*
 * Shows one room type passed in the Intent as a Serializable Hoteltype under "roomtype". It loads
 * the room image, shows its description and lists its Hoteltypedetials through Roomdetail_Adapter
 * in a vertical RecyclerView. It also shows the hotel's amenity string from the "amenity" extra.
 * HoteldetailActivity supplies both extras when a room row is tapped.
 */
package com.example.jiekou.Attractions.Related.Hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiekou.Attractions.Related.Hotel.Adapter.Roomdetail_Adapter;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteltype;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.R;

public class RoomtypeActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomdetail);
        Button back = (Button) findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView imageView = (ImageView) findViewById(R.id.hotel_imv);
        TextView roomdetail_tv = (TextView) findViewById(R.id.roomdetail_tv);
        TextView amenities_tv = (TextView) findViewById(R.id.amenities_tv);
        RecyclerView roomtype_c = (RecyclerView) findViewById(R.id.roomtype_rcv);

        Intent intent = getIntent();
        // The extra must be present, because the getters that follow are called on hoteltype
        // unconditionally.
        Hoteltype hoteltype = (Hoteltype) intent.getSerializableExtra("roomtype");
        Glide.with(RoomtypeActivity.this).load(hoteltype.getPath()).into(imageView);
        roomdetail_tv.setText(hoteltype.getDescrption());
        hoteltype.getHoteltypedetials();
        // The adapter receives both the whole Hoteltype and its detail list.
        Roomdetail_Adapter adapter = new Roomdetail_Adapter(RoomtypeActivity.this, hoteltype, hoteltype.getHoteltypedetials());
        LinearLayoutManager manager = new LinearLayoutManager(RoomtypeActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Setting the adapter before the layout manager works here, because both are in place
        // before the first layout pass after onCreate returns.
        roomtype_c.setAdapter(adapter);
        roomtype_c.setLayoutManager(manager);

        String amenity = intent.getStringExtra("amenity");
        // A missing "amenity" extra gives null, which leaves the TextView empty.
        amenities_tv.setText(amenity);
    }
}
