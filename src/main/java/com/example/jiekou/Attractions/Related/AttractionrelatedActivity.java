/*
 * Shows a vertical list of places related to an attraction and opens detail screens from it; the
 * launching intent's "key" extra decides which list is shown. Restaurant, shop, toilet and police
 * items only show a toast when tapped. A tapped spot starts three GET requests (content, routes,
 * notes) whose handlers fill shared fields and count successes in spotcount; the third success
 * posts message 1 to mHandler, which opens the spot screen with all three results. A tapped hotel
 * fetches one detail response for a stay from today to tomorrow and posts message 0, which opens
 * the hotel screen. Any failed request posts message 2.
 */
package com.example.jiekou.Attractions.Related;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.Attractions.Attracion;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.Attractions.Notelist;
import com.example.jiekou.Attractions.Related.Hotel.Adapter.Hotel_Adapter;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotel;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteldetail;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotelfacility;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotelpolicy;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteltype;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteltypedetial;
import com.example.jiekou.Attractions.Related.Hotel.HoteldetailActivity;
import com.example.jiekou.Attractions.Routelist;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the inherited showToast and GetGETRequest, whose HttpBackListener callbacks carry all
 * the network results handled below.
 */
public class AttractionrelatedActivity extends BasicActivity {
    private String TAG;
    /**
     * spotcount counts how many of the three spot requests (content, route, note) have parsed
     * since the last spot tap. It is reset to 0 on each tap, and the value 3 triggers the spot
     * screen.
     */
    private int tag, spotcount;
    private RecyclerView recyclerView;
    /**
     * Both intents are created once in onCreate and reused for every tap, so each launch
     * overwrites the extras put there by the one before.
     */
    private Intent intentspot, intenthotel;
    private Bundle bundle, bundlenote, bundleroute;
    private Attracion attracion;

    /**
     * hoteldetail and the hotel lists are filled by getHoteldata. The lists are cleared at the
     * start of each response, and hoteldetail is replaced with a new object each time.
     */
    private Hoteldetail hoteldetail;
    private ArrayList<Hotelpolicy> hotelpolicyArrayList;
    private ArrayList<Hotelfacility> hotelfacilityArrayList;
    private ArrayList<Hoteltype> hoteltypeArrayList;
    private ArrayList<Hoteltypedetial> hoteltypedetialArrayList;
    /**
     * Route and note results for the tapped spot. Each is cleared and refilled by its own response
     * handler and passed to the spot screen through mHandler.
     */
    private ArrayList<Notelist> notelistArrayList = new ArrayList<>();
    private ArrayList<Routelist> routelistArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attraxctionrelated);
        recyclerView = findViewById(R.id.attractionrelated_rcv);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(AttractionrelatedActivity.this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager1);

        // Back only closes this screen and returns to the activity that launched it.
        Button back = (Button) findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        Intent intentdetial = new Intent(AttractionrelatedActivity.this, AttractionrelateddetialActivity.class);
        intenthotel = new Intent(AttractionrelatedActivity.this, HoteldetailActivity.class);
        intentspot = new Intent(AttractionrelatedActivity.this, AttractionsActivity.class);
        bundlenote = new Bundle();
        bundleroute = new Bundle();
        bundle = new Bundle();

        // Dates are yyyy-MM-dd strings for today and today plus one day. They are captured once
        // here, so a hotel tapped after midnight still uses the dates from when the screen was
        // created.
        final String today = getmoutianMD(0);
        final String tomorrow = getmoutianMD(1);

        hotelfacilityArrayList = new ArrayList<>();
        hotelpolicyArrayList = new ArrayList<>();
        hoteltypeArrayList = new ArrayList<>();
        hoteltypedetialArrayList = new ArrayList<>();

        tag = 0;

        // The key extra picks which list and which extra to read. Any other value leaves type at
        // -1, which matches no case below, so the list stays without an adapter.
        String key = intent.getStringExtra("key");
        int type = -1;
        switch (key) {
            case "restaurant":
                type = 0;
                break;
            case "shop":
                type = 1;
                break;
            case "toilet":
                type = 2;
                break;
            case "police":
                type = 3;
                break;
            case "spot":
                type = 4;
                break;
            case "search":
                type = 5;
                break;
        }

        // Each case reads its list from the extra with the same name as the key, so the caller
        // must store the list under the name it passes as key.
        switch (type) {
            case 0:
                // Cases 0 to 3 share the same adapter type with an untyped list. Tapping an item
                // only shows a toast and opens nothing.
                ArrayList attractionrelatedStateArrayList = (ArrayList) intent.getSerializableExtra("restaurant");
                Attractionrelated_Adapter attractionrelated_adapter = new Attractionrelated_Adapter(this, attractionrelatedStateArrayList);
                attractionrelated_adapter.setClickListioner(new Attractionrelated_Adapter.onClickListener() {
                    @Override
                    public void onClickListener(View view) {
                        showToast("暂未录入");
                    }
                });
                recyclerView.setAdapter(attractionrelated_adapter);
                break;
            case 1:
                ArrayList shopStateArrayList = (ArrayList) intent.getSerializableExtra("shop");
                Attractionrelated_Adapter shop_adapter = new Attractionrelated_Adapter(this, shopStateArrayList);
                shop_adapter.setClickListioner(new Attractionrelated_Adapter.onClickListener() {
                    @Override
                    public void onClickListener(View view) {
                        showToast("暂未录入");
                    }
                });
                recyclerView.setAdapter(shop_adapter);
                break;
            case 2:
                ArrayList toiletStateArrayList = (ArrayList) intent.getSerializableExtra("toilet");
                Attractionrelated_Adapter toilet_adapter = new Attractionrelated_Adapter(this, toiletStateArrayList);
                toilet_adapter.setClickListioner(new Attractionrelated_Adapter.onClickListener() {
                    @Override
                    public void onClickListener(View view) {
                        showToast("暂未录入");
                    }
                });
                recyclerView.setAdapter(toilet_adapter);
                break;
            case 3:
                ArrayList policeStateArrayList = (ArrayList) intent.getSerializableExtra("police");
                Attractionrelated_Adapter attractionrelated_police_adapter = new Attractionrelated_Adapter(this, policeStateArrayList);
                attractionrelated_police_adapter.setClickListioner(new Attractionrelated_Adapter.onClickListener() {
                    @Override
                    public void onClickListener(View view) {
                        showToast("暂未录入");
                    }
                });

                recyclerView.setAdapter(attractionrelated_police_adapter);
                break;
            case 4:
                // Spot items are AttractionrelatedSpot objects, and their id drives the three
                // detail requests.
                final ArrayList<AttractionrelatedSpot> spotArrayList = (ArrayList<AttractionrelatedSpot>) intent.getSerializableExtra("spot");

                Log.i(TAG, "onCreate: spot" + spotArrayList.size());
                final AttractionrelatedSpot_Adapter attractionrelatedSpot_adapter = new AttractionrelatedSpot_Adapter(this, spotArrayList);
                recyclerView.setAdapter(attractionrelatedSpot_adapter);
                attractionrelatedSpot_adapter.setClickListioner(new AttractionrelatedSpot_Adapter.onClickListener() {
                    @Override
                    public void onClickListener(View view) {

                        // The adapter position of the tapped view indexes spotArrayList, the same
                        // list given to the adapter, so position 2 means the third spot.
                        int i = recyclerView.getChildAdapterPosition(view);
                        String contentid = spotArrayList.get(i).getId();
                        // All three URLs are built from the same spot id, each asks for up to 3
                        // items, and the id is also reused as the cache key.
                        String contenturl = "http://wlz-api.whlyw.net/bo/api/v1/dest/detail/res/hot_detail?root=true&destId=" + contentid + "&_cache=" +
                                contentid + "&pageSize=3&objectId=" + contentid;
                        String routeurl = "http://wlz-api.whlyw.net/bo/api/v1/route/list/res/spot?root=true&destId=" + contentid + "&_cache=list-0-" +
                                contentid + "-3&pageSize=3&objectId=" + contentid;
                        String noteurl = "http://wlz-api.whlyw.net/bo/api/v1/arti/list/res/note-spot?root=true&destId=" + contentid + "&_cache=list-0-" +
                                contentid + "-3&pageSize=3&objectId=" + contentid;
                        // The counter is reset before the requests start. Each of the three
                        // success handlers then adds one, and whichever handler brings it to 3
                        // opens the spot screen.
                        spotcount = 0;
                        getrouteData(routeurl);
                        getnoteData(noteurl);
                        getcontentData(contenturl);
                    }
                });

                break;

            case 5:
                // In the search case the list holds Hotel objects, and a tap fetches that hotel's
                // detail.
                final ArrayList<Hotel> hotels = (ArrayList<Hotel>) intent.getSerializableExtra("search");
                final Hotel_Adapter hotel_adapter = new Hotel_Adapter(this, hotels);
                hotel_adapter.setClickListioner(new Hotel_Adapter.onClickListener() {
                    @Override
                    public void onClickListener(View view) {
                        int i = recyclerView.getChildAdapterPosition(view);
                        String mercid = hotels.get(i).getId();
                        // The stay is one night: startDate is today and endDate is tomorrow, both
                        // in yyyy-MM-dd form. The hotel id serves as both mercId and the cache
                        // key.
                        String hotelurl = "http://wlz-api.whlyw.net/bs/api/v1/dev/hotel/wlz/YOUR_APP_ID/detail?root" +
                                "=true&startDate=" + today + "&endDate=" + tomorrow + "&mercId=" + mercid + "&_cache=" + mercid;
                        getHoteldata(hotelurl);
                        Log.i(TAG, "onClickListener: hoteldetail" + hoteldetail);
                    }
                });
                recyclerView.setAdapter(hotel_adapter);
                break;
        }

    }

    /**
     * Runs on the thread that created the activity, so the detail screens are started there and
     * not from inside the network callbacks. what 0 opens the hotel detail; what 1 opens the spot
     * detail with the content, route and note data already collected; what 2 asks to retry after a
     * failed request.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://酒店
                    // A local bundle shadows the field of the same name. The hotel detail goes
                    // under the key "search", which replaces any earlier value on the reused
                    // intent.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("search", hoteldetail);
                    intenthotel.putExtras(bundle);
                    startActivity(intenthotel);
                    break;
                case 1://景点
                    // attracion was set by getcontentData, and the route and note lists are the
                    // fields filled by the other two handlers.
                    intentspot.putExtra("content", attracion);
                    // The route list goes in under the bundleroute bundle and the notes under
                    // bundlenote. Both bundles are merged into the same intent, so only the extra
                    // keys "route" and "note" matter to the receiving screen.
                    bundleroute.putSerializable("route", routelistArrayList);
                    bundlenote.putSerializable("note", notelistArrayList);
                    Log.i(TAG, "onClickListener: route" + routelistArrayList.size());
                    intentspot.putExtras(bundleroute);
                    intentspot.putExtras(bundlenote);
                    startActivity(intentspot);
                    break;
                case 2://请求失败
                    showToast("请重试");
                    break;
            }

        }
    };

    /**
     * Requests one hotel's detail and turns the JSON "data" object into a Hoteldetail, then posts
     * message 0 so the hotel screen opens. An error response posts message 2 instead.
     */
    private void getHoteldata(String hotelurl) {
        GetGETRequest(hotelurl, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int code) {
                try {
                    // Cleared first so that a second tap does not append to the lists from the
                    // previous hotel.
                    hotelfacilityArrayList.clear();
                    hotelpolicyArrayList.clear();
                    hoteltypeArrayList.clear();
                    hoteltypedetialArrayList.clear();
                    JSONObject jsonObject = new JSONObject(response);


                    // mercName, address, generalAmenities, imgUrl, the review object with scoreV
                    // and score, and the rooms array are read with getters that throw
                    // JSONException when a key is missing. In that case the handler only prints
                    // the trace and no message is sent.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                    Log.i(TAG, "onSuccess: data" + jsonObject1);
                    String mercname = jsonObject1.getString("mercName");
                    String address = jsonObject1.getString("address");
                    // cityName, scoreSn, admissionPolicy and facilitiesO are optional; when absent
                    // they stay an empty string or add nothing to their list.
                    String cityname = "";
                    if (jsonObject1.has("cityName")) {
                        cityname = jsonObject1.getString("cityName");
                    }

                    String generalAmenities = jsonObject1.getString("generalAmenities");
                    String imgUrl = jsonObject1.getString("imgUrl");

                    JSONObject jsonObject2 = jsonObject1.getJSONObject("review");
                    String scoreV = jsonObject2.getString("scoreV");
                    String scoreSn = "";
                    if (jsonObject2.has("scoreSn")) {
                        scoreSn = jsonObject2.getString("scoreSn");
                    }
                    String scores = jsonObject2.getString("score");

                    if (jsonObject1.has("admissionPolicy")) {
                        JSONArray jsonArray2 = jsonObject1.getJSONArray("admissionPolicy");

                        for (int j = 0; j < jsonArray2.length(); j++) {
                            JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                            String policyname = jsonObject3.getString("name");
                            String policyvalue = jsonObject3.getString("value");
                            Log.i(TAG, "onSuccess: policy" + policyname + policyvalue);

                            hotelpolicyArrayList.add(new Hotelpolicy(policyname, policyvalue));
                        }
                    }
                    if (jsonObject1.has("facilitiesO")) {
                        JSONArray jsonArray3 = jsonObject1.getJSONArray("facilitiesO");
                        for (int k = 0; k < jsonArray3.length(); k++) {
                            JSONObject jsonObject5 = jsonArray3.getJSONObject(k);
                            String focilityname = jsonObject5.getString("name");
                            String focilityurl = jsonObject5.getString("imgurl");
                            Log.i(TAG, "onSuccess: focility" + focilityname + focilityname);

                            hotelfacilityArrayList.add(new Hotelfacility(focilityurl, focilityname));
                        }
                    }
                    JSONArray jsonArray = jsonObject1.getJSONArray("rooms");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject4 = jsonArray.getJSONObject(i);
                        String typeurl = jsonObject4.getString("imgUrl");
                        String typename = jsonObject4.getString("roomName");
                        String descript = jsonObject4.getString("description");
                        String avg = jsonObject4.getString("avgPrice");

                        JSONArray jsonArray1 = jsonObject4.getJSONArray("ratePlans");
                        // A new list per room means each Hoteltype keeps only its own rate plans.
                        // Clearing one shared list instead would empty the rooms already added.
                        hoteltypedetialArrayList = new ArrayList<>();

                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonObject5 = jsonArray1.getJSONObject(j);
                            String detialname = jsonObject5.getString("ratePlanName");
                            String price = jsonObject5.getString("totalRate");
                            // When prepayRules has several rules, only the last one is kept.
                            String prepay = "";
                            JSONArray jsonArray4 = jsonObject5.getJSONArray("prepayRules");
                            if (jsonArray4 != null) {
                                for (int k = 0; k < jsonArray4.length(); k++) {
                                    JSONObject jsonObject6 = jsonArray4.getJSONObject(k);
                                    prepay = jsonObject6.getString("description");
                                }
                            }
                            hoteltypedetialArrayList.add(new Hoteltypedetial(detialname, price, prepay));
                            Log.i(TAG, "onSuccess: detial" + detialname + price + prepay);
                        }

                        hoteltypeArrayList.add(new Hoteltype(typename, descript, avg, typeurl, hoteltypedetialArrayList));
                    }
                    hoteldetail = new Hoteldetail(address, mercname, cityname, scoreV, scoreSn,
                            scores, generalAmenities, imgUrl, hoteltypeArrayList, hotelfacilityArrayList, hotelpolicyArrayList);
                    Log.i(TAG, "onSuccess: detial" + address + mercname + cityname + scoreV + scoreSn + scores + generalAmenities);

                    if (hoteldetail != null) {
                        // Message 0 is reached only after the whole response has parsed; any
                        // JSONException earlier skips it.
                        mHandler.sendEmptyMessage(0);
                    }

                } catch (JSONException e) {
                    // A parse failure is only printed, and no message reaches mHandler.
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String response, int code) {
                // A failed request posts message 2, which shows the retry toast.
                mHandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Returns the date num days from now as yyyy-MM-dd, or an empty string if anything throws.
     * Calendar.add rolls over months and years, so the last day of a month plus 1 gives the first
     * of the next month, and a negative num moves back.
     */
    public static String getmoutianMD(int num) {

        Date date = new Date();//取时间
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        try {
            calendar.add(calendar.DATE, num);//把日期往后增加num天.整数往后推,负数往前移动
            date = calendar.getTime(); //这个时间就是日期往后推num天的结果
            String tomorrow = dft.format(date);
            return tomorrow;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Fetches up to three travel notes for the spot and rebuilds notelistArrayList from the data
     * array. A fully parsed response counts as one success toward spotcount.
     */
    private void getnoteData(String noteurl) {
        GetGETRequest(noteurl, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int code) {
                try {
                    notelistArrayList.clear();
                    JSONObject jsonObjects = new JSONObject(response);
                    JSONArray jsonArray = jsonObjects.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String notetitle = jsonObject.getString("artiName");
                        String noteurl = jsonObject.getString("imgUrl");
                        String timedate = jsonObject.getString("pushDate");
                        String noteauthor = jsonObject.getString("author");
                        String show = jsonObject.getString("showNum");
                        String describe = jsonObject.getString("description");

                        Log.i(TAG, "onSuccess: description" + describe);


                        notelistArrayList.add(new Notelist(notetitle, noteauthor, timedate, show, describe, noteurl));
                        Log.i(TAG, "onSuccess: note" + notelistArrayList);
                    }
                    // The list is cleared first and gains one entry per element, so this check
                    // holds whenever the loop finishes. A fully parsed response, even an empty
                    // array, therefore counts as one success.
                    if (notelistArrayList.size() == jsonArray.length()) {
                        spotcount++;
                        Log.i(TAG, "onSuccess: spot" + spotcount);
                    }
                    // Whichever of the three handlers brings spotcount to 3 posts message 1. If
                    // any request fails or fails to parse, the count stays below 3 for that tap
                    // and the spot screen does not open.
                    if (spotcount == 3) {
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String response, int code) {
                mHandler.sendEmptyMessage(2);
            }
        });
    }


    /**
     * Fetches up to three routes for the spot and rebuilds routelistArrayList. It works like
     * getnoteData and follows the same spotcount rule.
     */
    private void getrouteData(String routeurl) {
        GetGETRequest(routeurl, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int code) {

                try {
                    routelistArrayList.clear();
                    JSONObject rootjson = new JSONObject(response);
                    JSONArray jsonArray = rootjson.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Log.i(TAG, "onSuccess: json" + jsonObject);
                        String name = jsonObject.getString("grName");
                        // The author keeps this fixed default text unless users is a JSON object
                        // that has nikeName. A users value of another type, such as an array or a
                        // string, also keeps the default.
                        String testauthor = "作者";
                        if (jsonObject.get("users") instanceof JSONObject) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("users");
                            if (jsonObject2.has("nikeName")) {
                                testauthor = jsonObject2.getString("nikeName");
                            }
                        }
                        // startArea is required, and its areaName becomes the route's city.
                        JSONObject jsonObject3 = jsonObject.getJSONObject("startArea");
                        String city = jsonObject3.getString("areaName");

                        Log.i(TAG, "onSuccess: author" + testauthor);
                        Log.i(TAG, "onSuccess: becity" + city);
                        Log.i(TAG, "onSuccess: name" + name);

                        String url = jsonObject.getString("imgUrl");
                        String shownum = jsonObject.getString("showNum");
                        String date = jsonObject.getString("pushDate");

                        routelistArrayList.add(new Routelist(name, testauthor, date, city, shownum, url));

                    }
                    // Same check as in getnoteData: a fully parsed array, empty or not, counts as
                    // one success.
                    if (routelistArrayList.size() == jsonArray.length()) {
                        Log.i(TAG, "onSuccess: spot" + spotcount);
                        spotcount++;
                    }
                    if (spotcount == 3) {
                        mHandler.sendEmptyMessage(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String response, int code) {
                mHandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Fetches the spot's own detail and builds the Attracion that the spot screen receives as
     * "content".
     */
    private void getcontentData(String contenturl) {
        GetGETRequest(contenturl, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int code) {
                try {
                    // Reset first so a failed parse leaves null rather than the previous spot's
                    // data.
                    attracion = null;
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String title = jsonObject1.getString("destName");
                    String url = jsonObject1.getString("imgUrl");
                    String address = jsonObject1.getString("address");
                    String date = jsonObject1.getString("openTime");
                    String price = jsonObject1.getString("price");
                    String area = jsonObject1.getString("geography");
                    String contentdetial = jsonObject1.getString("description");
                    String content = jsonObject1.getString("content");

                    // The score comes from the nested comment object and the like count from
                    // zan.num. If either is missing the parse throws and the spot is not counted.
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("comment");
                    String score = jsonObject2.getString("score");

                    JSONObject jsonObject3 = jsonObject1.getJSONObject("zan");
                    String favaorite = jsonObject3.getString("num");

                    attracion = new Attracion(title, date, price, score, favaorite, area, address, contentdetial, content, url);
                    if (attracion != null) {
                        spotcount++;
                        Log.i(TAG, "onSuccess: spot" + spotcount);
                    }
                    if (spotcount == 3) {
                        mHandler.sendEmptyMessage(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String response, int code) {
                // Unlike the other error handlers, this one also logs the failure before posting
                // message 2.
                Log.i(TAG, "onError: 获取内容失败");
                mHandler.sendEmptyMessage(2);
            }
        });
    }
}
