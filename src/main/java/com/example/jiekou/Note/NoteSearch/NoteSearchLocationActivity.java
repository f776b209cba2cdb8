package com.example.jiekou.Note.NoteSearch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.BasicActivity;
import com.example.jiekou.Note.Noteactivity;
import com.example.jiekou.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteSearchLocationActivity extends BasicActivity {
    private String key;
    private String word;
    private String TAG;
    private RecyclerView spotrcv;
    private ArrayList<NoteSearchSpot> searchSpotArrayList;
    private Intent intent;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchlocation);
        SearchView searchView = (SearchView)findViewById(R.id.DestinationSV);
        ImageView backImg = findViewById(R.id.back_img);
        intent = new Intent(NoteSearchLocationActivity.this, Noteactivity.class);
        if (getIntent().getStringExtra("key") != null){
            key = getIntent().getStringExtra("key");
            Log.i(TAG, "onCreate: key"+key);
        }
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        word = "";
        searchSpotArrayList = new ArrayList<>();
        spotrcv = findViewById(R.id.spot_rcv);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                word = query;
                // The query text is percent-encoded, so spaces or '&' in it stay part of the word.
                // Paging is fixed at page 1 with 8 items per page.
                String spoturl = "https://wlz-api.whlyw.net/bo/api/v1/dest/page/res/map-note?_init=false&_width=450&_height=360&_loaded=true&distance=100000&radius=100000&pageIndex=1&pageSize=8&destName=%E7%BA%A2&_userLng=119.306239&_userLat=26.075302&lng=119.303339&lat=26.080461&query="+Uri.encode(word);
                getSpot(spoturl);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }


    /**
     * Fills a new list from the response's "data" array, then hands it to the handler, which makes
     * it searchSpotArrayList and shows it. It runs in the GetGETRequest callback, so the UI work is
     * left to the handler.
     */
    private void getSpot(String spoturl) {
        GetGETRequest(spoturl, new HttpBackListener() {
            @Override
            public void onSuccess(String result, int status) {
                try {
                    // A new list is filled, so the list on screen is not touched off the main
                    // thread, and a failed parse leaves it as it was.
                    ArrayList<NoteSearchSpot> spots = new ArrayList<>();
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("data");
                    if (array.length() != 0){
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.getJSONObject(i);
                            Log.i(TAG, "onSuccess: spot"+object1);
                            // getString throws if any of these keys is missing. The catch below
                            // then stops the whole loop and sends message 1 (try again).
                            String destid = object1.getString("destId");
                            String destName = object1.getString("destName");
                            String imgUrl = object1.getString("imgUrl");
                            String geography = object1.getString("geography");
                            // The address and geography values are joined with a comma, as in
                            // "addr,geo".
                            String address = object1.getString("address")+","+geography;
                            spots.add(new NoteSearchSpot(destid,destName,imgUrl,address));
                        }
                    }
                    // Always true once the loop finishes, because a bad item throws before this
                    // line is reached. An empty result shows an empty list.
                    if (spots.size() == array.length()){
                        handler.obtainMessage(0, spots).sendToTarget();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(String result, int status) {
                handler.sendEmptyMessage(1);
            }
        });


    }
    /**
     * Runs on the thread that created the activity, the main thread, so views can be touched here.
     * A new adapter and layout manager are set on every search.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                searchSpotArrayList = (ArrayList<NoteSearchSpot>) msg.obj;
                Log.i(TAG, "handleMessage: spot"+String.valueOf(searchSpotArrayList));
                NoteSearchAdapter adapter = new NoteSearchAdapter(searchSpotArrayList,getApplicationContext());
                spotrcv.setAdapter(adapter);
                LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false);
                spotrcv.setLayoutManager(manager);
                adapter.setClickListioner(new NoteSearchAdapter.onClickListener() {
                    @Override
                    public void onClickListener(View v) {
                        // The position comes from the clicked row view. It can be NO_POSITION (-1)
                        // while the list is changing, and get(-1) would then throw.
                        int id = spotrcv.getChildAdapterPosition(v);
                        // When a "key" extra came in, it is passed back with result code 2.
                        // Otherwise only the spot is returned, with code 1. The caller tells the
                        // two cases apart by that code.
                        if (key != null){
                            Bundle bundle = new Bundle();
                            bundle.putString("key",key);
                            bundle.putSerializable("spot",searchSpotArrayList.get(id));
                            // The same Intent is reused, and putExtras merges into it, so extras
                            // from an earlier click stay unless they are overwritten.
                            intent.putExtras(bundle);
                            setResult(2,intent);
                            finish();
                        }else {
                            Log.i(TAG, "onClickListener:intent"+String.valueOf(intent));
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("spot",searchSpotArrayList.get(id));
                            intent.putExtras(bundle);
                            setResult(1, intent);
                            finish();
                        }

                    }
                });
            } else if (msg.what == 1){
                showToast("请重试");
            }
        }
    };
}
