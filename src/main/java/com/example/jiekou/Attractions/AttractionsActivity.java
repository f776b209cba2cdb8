/*
 * Shows one attraction received through the launching intent (name, address, score, image, open
 * time, price, tag-stripped text, and route and note lists) and lets the user fetch places near
 * the attraction's point. Each of six buttons clears its list, opens a loading dialog and starts a
 * GET request. The JSON callback fills that list and posts a message code to the handler. The
 * handler packs the list into the shared intent's extras, sets "key" to name the category and
 * starts AttractionrelatedActivity. A failed request posts code 10 instead, which closes the
 * dialog and shows a retry toast.
 */
package com.example.jiekou.Attractions;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiekou.Attractions.Related.Attractionrelated;
import com.example.jiekou.Attractions.Related.AttractionrelatedActivity;
import com.example.jiekou.Attractions.Related.AttractionrelatedSpot;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotel;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.R;
import com.example.jiekou.WeiboDialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetGETRequest and showToast are called unqualified with no static imports, so they are members
 * inherited through BasicActivity.
 */
public class AttractionsActivity extends BasicActivity {


    private int hoteltag;
    private TextView name,opentime,price,address,descrioption,content,score,likes;
    private ImageView bgimv;
    /**
     * A single Intent is created in onCreate and reused for every category. putExtras merges into
     * it, so extras from earlier launches stay on it and only "key" is replaced each time.
     */
    private Intent intent;
    /**
     * bundle is used only by the restaurant case and bundlehotel only by the hotel case; the other
     * cases build a fresh Bundle each time.
     */
    private Bundle bundle,bundlehotel;
    private String TAG;
    private RecyclerView recyclerView;
    /**
     * Holds the loading dialog from the most recent button click; each click replaces it, and the
     * handler closes whatever it holds when the message arrives.
     */
    private Dialog dialog;


    /**
     * The callbacks fill these lists, and the handler passes them to the next activity as
     * Serializable extras.
     */
    ArrayList<Attractionrelated> restaurantList = new ArrayList<>();
    ArrayList<Attractionrelated> shopList = new ArrayList<>();
    ArrayList<Attractionrelated> toiletList = new ArrayList<>();
    ArrayList<Attractionrelated> policeList = new ArrayList<>();
    ArrayList<AttractionrelatedSpot> spotList = new ArrayList<>();
    ArrayList<Hotel> hotelList = new ArrayList<>();
    /**
     * Replaced in onCreate by the intent's "note" extra, which may be null.
     */
    private ArrayList<Notelist> notelistArrayList = new ArrayList<>();
    private ArrayList<Routelist> routelistArrayList = new ArrayList<>();
    /**
     * The attraction to display, read from the "content" extra in onCreate.
     */
    private Attracion attracion;

    /**
     * Bound to the looper of the thread that builds the activity, so the fetch callbacks reach the
     * UI thread through these message codes: 0 restaurant, 1 shop, 2 toilet, 3 police, 8 spot, 9
     * hotel, 10 a failed request.
     */
    private Handler handler=new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.i(TAG, "onClick: restaurant" + restaurantList.size());
                    // Restaurant is the only case that reuses the field bundle rather than a new
                    // one.
                    bundle.putSerializable("restaurant", restaurantList);
                    intent.putExtras(bundle);
                    intent.putExtra("key", "restaurant");
                    WeiboDialogUtils.closeDialog(dialog);
                    startActivity(intent);
                    break;
                case 1: {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shop", shopList);
                    intent.putExtras(bundle);
                    intent.putExtra("key", "shop");
                    WeiboDialogUtils.closeDialog(dialog);
                    startActivity(intent);
                    break;
                }
                case 2: {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("toilet", toiletList);
                    intent.putExtras(bundle);
                    intent.putExtra("key", "toilet");
                    WeiboDialogUtils.closeDialog(dialog);
                    startActivity(intent);
                    break;
                }
                case 3: {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("police", policeList);
                    intent.putExtras(bundle);
                    intent.putExtra("key", "police");
                    WeiboDialogUtils.closeDialog(dialog);
                    startActivity(intent);
                    break;
                }
                case 8: {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("spot", spotList);
                    intent.putExtras(bundle);
                    intent.putExtra("key", "spot");
                    WeiboDialogUtils.closeDialog(dialog);
                    startActivity(intent);
                    break;
                }
                case 9:
                    // The hotel list travels under "search" rather than a category name, and "key"
                    // is set to the same value.
                    bundlehotel.putSerializable("search", hotelList);
                    intent.putExtras(bundlehotel);
                    intent.putExtra("key", "search");
                    WeiboDialogUtils.closeDialog(dialog);

                    startActivity(intent);
                    break;
                case 10://请求失败
                    WeiboDialogUtils.closeDialog(dialog);
                    showToast("请重试");
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attractionactivity);
        bgimv=findViewById(R.id.bg_imv);
        name=findViewById(R.id.name_tv);
        opentime=findViewById(R.id.opentime_tv);
        price=findViewById(R.id.price_tv);
        address=findViewById(R.id.address_tv);
        descrioption=findViewById(R.id.descrioption);
        content=findViewById(R.id.content_tv);
        score=findViewById(R.id.score_tv);
        likes=findViewById(R.id.likenum_tv);

        Button button = findViewById(R.id.back_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The route list comes in as a Serializable extra; the size log reads it before the null
        // check further down.
        routelistArrayList = (ArrayList<Routelist>) getIntent().getSerializableExtra("route");
        Log.i(TAG, "onCreate: route" + routelistArrayList.size());
        notelistArrayList = (ArrayList<Notelist>) getIntent().getSerializableExtra("note");
        attracion = (Attracion) getIntent().getSerializableExtra("content");
        name.setText(attracion.getName());

        address.setText(attracion.getAddress());
        descrioption.setText(attracion.getDescription());
        score.setText(attracion.getScore());
        likes.setText(attracion.getLikenum());

        // Glide loads the image path asynchronously into the background view.
        Glide.with(this).load(attracion.getImgpath()).into(bgimv);

        Log.i(TAG, "onCreate: time"+attracion.getOpentime());
        // The open time is set only when non-empty, so an empty value leaves the layout's own text
        // in the view.
        if(attracion.getOpentime()!="" && !attracion.getOpentime().isEmpty()){

            opentime.setText(attracion.getOpentime());
        }

        // Points arrive as "POINT (lng lat)". For "POINT (119.3 26.07)", both replaces give "119.3
        // 26.07", and the split yields lng "119.3" at index 0 and lat "26.07" at index 1.
        String points[] = attracion.getPoints().replace("POINT (", "").replace(")", "").split(" ");
        String lng = points[0];
        String lat = points[1];
        Log.i(TAG, "onCreate: point" + lng);
        // strip HTML tags from the content, keeping only the text between them
        String[] content1=attracion.getContent().split(">");
        String details="";
        // For "<p>Hi</p>", splitting on ">" gives "<p" and "Hi</p". Splitting those on "<" gives
        // "", "p" and "Hi", "/p". Keeping the even indexes appends "" and "Hi", so details becomes
        // "Hi".
        for(int i=0;i<content1.length;i++){

            String[] de=content1[i].split("<");
            for(int j=0;j<de.length;j++){

                if(j%2==0){

                    details=details+de[j];


                }
            }
        }
        content.setText(details);
        // The price view is filled only for a non-empty price.
        if(!attracion.getPrice().isEmpty()){
            price.setText(attracion.getPrice());
        }



        Log.i(TAG, "onCreate: route"+routelistArrayList);
        // The route list is shown only when it is present and non-empty; otherwise route_rcv gets
        // no adapter.
        if(routelistArrayList != null && !routelistArrayList.isEmpty()){

            recyclerView = (RecyclerView) findViewById(R.id.route_rcv);
            LinearLayoutManager rec=new LinearLayoutManager(this);
            rec.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(rec);
            Routelist_Adapter routelist_adapter=new Routelist_Adapter(this,routelistArrayList);
            recyclerView.setAdapter(routelist_adapter);
        }

        final TextView text= (TextView) findViewById(R.id.note_tv);
        Log.i(TAG, "onCreate: noteactivity"+notelistArrayList);
        if(notelistArrayList != null && !notelistArrayList.isEmpty()){
            // recyclerView is reused here, so after onCreate it holds the note list view if notes
            // exist.
            recyclerView = (RecyclerView) findViewById(R.id.note_rcv);
            LinearLayoutManager rec=new LinearLayoutManager(this);
            rec.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(rec);
            Notelist_Adapter notelist_adapter=new Notelist_Adapter(this,notelistArrayList);
            recyclerView.setAdapter(notelist_adapter);
        }
        else {
            // With no notes, the note text view gets a placeholder instead.
            text.setText("暂无数据");
        }

        // The six request URLs share the same fixed parameters and differ only in path and encoded
        // query value; lng and lat are the only parts taken from the attraction.
        String restarantpath="http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=26.075302&_userLng=119.306239&radius=500000&pageIndex=1&pageSize=45&destName=&dft=out-site-ignore&query=%E9%A4%90%E9%A5%AE&tag=&lng="+lng+"&lat="+lat+"&coord=BD09" ;
        String hotelpath="http://wlz-api.whlyw.net/bs/api/v1/dev/hotel/wlz/wlz-6d99-944e-49c8-8a07-1b9a1ae87598/poi/page?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=26.075302&_userLng=119.306239&radius=500000&pageIndex=1&pageSize=45&destName=&dft=out-site-ignore&tag=&query=%E4%BD%8F%E5%AE%BF&lng="+lng+"&lat="+lat+"&coord=BD09";
        String shoppath="http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=26.075302&_userLng=119.306239&radius=500000&pageIndex=1&pageSize=45&destName=&dft=out-site-ignore&query=%E8%B4%AD%E7%89%A9&tag=&lng="+lng+"&lat="+lat+"&coord=BD09";
        String toiletpath="http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=26.075302&_userLng=119.306239&radius=500000&pageIndex=1&pageSize=45&destName=&dft=out-site-ignore&query=%E5%8D%AB%E7%94%9F%E9%97%B4&tag=&lng="+lng+"&lat="+lat+"&coord=BD09";
        String policepath="http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=26.075302&_userLng=119.306239&radius=500000&pageIndex=1&pageSize=45&destName=&dft=out-site-ignore&query=%E6%B4%BE%E5%87%BA%E6%89%80&tag=&lng="+lng+"&lat="+lat+"&coord=BD09";
        String spotpath="http://wlz-api.whlyw.net/bo/api/v1/dest/page/res/map-poi?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=26.075302&_userLng=119.306239&radius=500000&pageIndex=1&pageSize=45&destName=&dft=out-site-ignore&tag=&query=%E5%91%A8%E8%BE%B9%E6%99%AF%E7%82%B9&lng="+lng+"&lat="+lat+"&coord=BD09";
        // AttractionrelatedActivity is the target for every category; the "key" extra tells it
        // which list to read.
        intent=new Intent(this, AttractionrelatedActivity.class);

        bundle=new Bundle();
        bundlehotel=new Bundle();

        Button resbtn=(Button)findViewById(R.id.restaurant_btn);
        resbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared before each fetch because success is judged by list size
                // equalling the response array length. If a previous response had left 3 items, a
                // new 5-item response would give 8 and no message would be posted.
                restaurantList.clear();
                dialog = WeiboDialogUtils.createLoadingDialog(AttractionsActivity.this, "加载中");
                getData(restarantpath,restaurantList, "res");
            }
        });
        Button hotelbtn=(Button)findViewById(R.id.hotel_btn);
        hotelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hotelList.clear();
                dialog = WeiboDialogUtils.createLoadingDialog(AttractionsActivity.this, "加载中");
                getDatahotel(hotelpath,hotelList);
            }

        });
        Button shopbtn=(Button)findViewById(R.id.shop_btn);
        shopbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopList.clear();
                dialog = WeiboDialogUtils.createLoadingDialog(AttractionsActivity.this, "加载中");
                getData(shoppath,shopList, "shop");

            }
        });
        Button toiletbtn=(Button)findViewById(R.id.toilet_btn);
        toiletbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               toiletList.clear();
                dialog = WeiboDialogUtils.createLoadingDialog(AttractionsActivity.this, "加载中");
                // The tag "toilt" must match the case label in getData's switch exactly, or no
                // message is sent.
                getData(toiletpath,toiletList,"toilt");

            }
        });

        Button policebtn=(Button)findViewById(R.id.police_btn);
        policebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                policeList.clear();
                dialog = WeiboDialogUtils.createLoadingDialog(AttractionsActivity.this, "加载中");
                getData(policepath,policeList,"police");

            }
        });

        Button spotbtn = (Button) findViewById(R.id.spot_btn);
        spotbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spotList.clear();
                dialog = WeiboDialogUtils.createLoadingDialog(AttractionsActivity.this, "加载中");
                getSpotData(spotpath,spotList);

            }
        });





    }

    /**
     * Parses the "data" array into spot entries from destName, address, distanceSn, imgUrl and
     * destId. getString throws JSONException for a missing key, which ends parsing with only a
     * stack trace and no message.
     */
    private void getSpotData(String s, final ArrayList<AttractionrelatedSpot> spotList) {
        GetGETRequest(s, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int type) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String address = jsonObject2.getString("address");
                        String name = jsonObject2.getString("destName");
                        String distance = jsonObject2.getString("distanceSn");
                        String path = jsonObject2.getString("imgUrl");
                        String id = jsonObject2.getString("destId");
                        spotList.add(new AttractionrelatedSpot(name, address, distance, path, id));
                          Log.i(TAG, "onSuccess: spotlist"+spotList.size());
                    }
                    // Posts code 8 only when every array element was added; an empty array gives 0
                    // == 0 and still opens the next screen with an empty list.
                    if (spotList.size()==jsonArray.length()){

                        handler.sendEmptyMessage(8);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, int type) {
                // Any request error closes the dialog through code 10.
                handler.sendEmptyMessage(10);
            }
        });
    }


    /**
     * Same flow as getSpotData, but for hotels, posting code 9. The id comes from "uid", and price
     * is required in each entry.
     */
    private void getDatahotel(String s, final ArrayList<Hotel> hotelList) {
        GetGETRequest(s, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int type) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    Log.i(TAG, "onSuccess: data" + jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String id = jsonObject2.getString("uid");
                        String name = jsonObject2.getString("name");
                        String distance = jsonObject2.getString("distanceSn");
                        String path = jsonObject2.getString("imgUrl");
                        String price = jsonObject2.getString("price");
                        // The star rating is optional; a hotel without "starRateSn" gets an empty
                        // score.
                        String score="";
                        if(jsonObject2.has("starRateSn")){

                            score=jsonObject2.getString("starRateSn");
                        }
                        hotelList.add(new Hotel(name, id, distance, path, price, score));
                    }
                    if(hotelList.size()==jsonArray.length()){
                        handler.sendEmptyMessage(9);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error, int type) {
                handler.sendEmptyMessage(10);
            }
        });

    }

    /**
     * Shared parser for restaurant, shop, toilet and police results. The tag s picks the message
     * code (res 0, shop 1, toilt 2, police 3), so one method serves four lists.
     */
    private void getData(String path, final ArrayList<Attractionrelated> list, final String s) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int type) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    Log.i(TAG, "onSuccess: data" + jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String address = jsonObject2.getString("address");
                        String name = jsonObject2.getString("name");
                        String distance = jsonObject2.getString("distanceSn");
                        // detailUrl is optional and defaults to an empty path; address, name and
                        // distanceSn are required.
                        String path = "";
                        if (jsonObject2.has("detailUrl")) {

                            path = jsonObject2.getString("detailUrl");
                        }
                        list.add(new Attractionrelated(name, address, distance, path));
                    }
                    if (list.size() == jsonArray.length()) {
                        switch (s) {

                            case "res":
                                handler.sendEmptyMessage(0);
                                break;
                            case "shop":
                                handler.sendEmptyMessage(1);
                                break;
                            case "toilt":
                                handler.sendEmptyMessage(2);
                                break;
                            case "police":
                                handler.sendEmptyMessage(3);
                                break;
                            // An unrecognised tag posts nothing, which leaves the loading dialog
                            // open.
                            default:
                                break;
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String error, int type) {
                handler.sendEmptyMessage(10);
            }
        });

    }
}
