/*
 * Lists hotels passed in through the intent extra hotel and, when one is tapped, fetches that
 * hotel's detail for a stay from today to tomorrow. getHoteldata sends a GET request through the
 * inherited helper. Its success callback parses the JSON into a Hoteldetail with its room types,
 * rate plans, facilities and policies, then posts the result to mHandler. The handler stores it as
 * the search extra on the shared intenthotel and starts HoteldetailActivity. A parse or network
 * failure shows a retry toast instead. intenthotel is created in onCreate before the click
 * listener is set, so it exists before any tap can trigger a request.
 */
package com.example.interfacetestp.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.R;
import com.example.jiekou.Attractions.Related.Hotel.Adapter.Hotel_Adapter;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotel;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteldetail;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotelfacility;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotelpolicy;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteltype;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hoteltypedetial;
import com.example.jiekou.Attractions.Related.Hotel.HoteldetailActivity;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.Route.MyLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelActivity extends BasicActivity {
    private String TAG;
    /**
     * One intent is reused for every tap, and each successful fetch puts the search extra into it
     * again, replacing the previous value under the same key.
     */
    private Intent intenthotel;

    /**
     * Receives what 0 from the network callback so startActivity runs on the main thread. The
     * message carries the Hoteldetail that onSuccess built, so a later callback cannot change it.
     * What 1 is a failed request and asks to try again.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                Bundle bundle = new Bundle();
                // The message object is cast back to Hoteldetail, and putSerializable needs that
                // type to be Serializable.
                bundle.putSerializable("search",(Hoteldetail) msg.obj);
                //put进去数据 并启动活动
                intenthotel.putExtras(bundle);
                startActivity(intenthotel);
            } else if (msg.what == 1){
                showToast("请重试");
            }
        }
    };

    /**
     * Reassigned on each successful response, while the handler works from the message object
     * rather than from these fields.
     */
    private Hoteldetail hoteldetail;
    private ArrayList<Hotelfacility> hotelfacilityArrayList = new ArrayList<Hotelfacility>();
    private ArrayList<Hotelpolicy> hotelpolicyArrayList = new ArrayList<Hotelpolicy>();
    private ArrayList<Hoteltype> hoteltypeArrayList = new ArrayList<Hoteltype>();
    private ArrayList<Hoteltypedetial> hoteltypedetialArrayList = new ArrayList<Hoteltypedetial>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homehotelactivity);
         ((Button) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         });

        // The list received from the launching activity backs both the adapter and the click
        // lookup below, so an adapter position indexes straight into it.
        ArrayList<Hotel> hotels = (ArrayList<Hotel>) this.getIntent().getSerializableExtra("hotel");
        Log.i(TAG, "onCreate: hotel" + hotels);
         RecyclerView recyclerView = (RecyclerView) findViewById(R.id.hotel_rcv);
        MyLayoutManager layoutManager = new MyLayoutManager();
        //设置为自动测量模式 RecyclerView的LayoutManager不用重写onLayout 让其完成测量
        layoutManager.setAutoMeasureEnabled(true);
         Hotel_Adapter hotelAdapter = new Hotel_Adapter(HotelActivity.this,hotels);
        ((Button) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // The stay dates are computed once, when the screen is created: check-in is today and
        // check-out is the next day.
        String date = getmoutianMD(0);
        String enddate = getmoutianMD(1);
        intenthotel = new Intent(HotelActivity.this, HoteldetailActivity.class);
        recyclerView.setAdapter(hotelAdapter);
        recyclerView.setLayoutManager(layoutManager);
        hotelAdapter.setClickListioner(new Hotel_Adapter.onClickListener() {
            @Override
            public void onClickListener(View v) {
               // getChildAdapterPosition gives the tapped row's index in the adapter, and that
               // index matches hotels because the adapter was built from the same list.
               int position = recyclerView.getChildAdapterPosition(v);
               String hotelid = hotels.get(position).getId();
               // The hotel id goes in twice, as mercId and as the _cache value, with the two dates
               // sent as startDate and endDate.
               String url = "http://wlz-api.whlyw.net/bs/api/v1/dev/hotel/wlz/wlz-6d99-944e-49c8-8a07-1b9a1ae87598/detail?root=true&startDate="+date+"&endDate="+enddate+"&mercId="+hotelid+"&_cache="+hotelid;
                getHoteldata(url);
            }
        });

    }

    /**
     * Fetches one hotel's detail into new lists. On a JSONException or onError nothing opens and
     * message 1 asks to try again.
     */
    private void getHoteldata(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String body, int code) {
                //在这里根据返回内容执行具体的逻辑
                try {
                    // New lists on every click: Hoteldetail receives these list objects, not
                    // copies, and one still waiting in the handler must keep its own.
                    hotelfacilityArrayList = new ArrayList<Hotelfacility>();
                    hotelpolicyArrayList = new ArrayList<Hotelpolicy>();
                    hoteltypeArrayList = new ArrayList<Hoteltype>();
                    hoteltypedetialArrayList = new ArrayList<Hoteltypedetial>();
                    hoteldetail = null;
                    // Each getString or getJSONObject throws JSONException when its key is
                    // missing, and that jumps to the catch block, which sends the retry message.
                    JSONObject jsonObject = new JSONObject(body);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String name = data.getString("mercName");
                    String address = data.getString("address");
                    String city = data.getString("cityName");
                    String general = data.getString("generalAmenities");
                    String detailimg = data.getString("imgUrl");

                    //评分
                    JSONObject rate = data.getJSONObject("review");
                    String imgrate = rate.getString("scoreV");
                    String severrate = rate.getString("scoreSn");
                    String allrate = rate.getString("score");

                    //获取入住信息
                    JSONArray policyarray = data.getJSONArray("admissionPolicy");
                    // Each admissionPolicy entry becomes one name and value pair, kept in response
                    // order.
                    for(int i = 0;i<policyarray.length();i++){
                        JSONObject policy = policyarray.getJSONObject(i);
                        String pname = policy.getString("name");
                        String pvalue = policy.getString("value");
                        Log.i(TAG, "onSuccess: policy" + pname +pvalue );
                        hotelpolicyArrayList.add(new Hotelpolicy(pname,pvalue));
                    }

                    //酒店设施 图片名字
                    JSONArray facilityarray = data.getJSONArray("facilitiesO");
                    for(int i = 0;i<facilityarray.length();i++){
                        JSONObject focility = facilityarray.getJSONObject(i);
                        String fname = focility.getString("name");
                        String fimgurl = focility.getString("imgurl");
                        Log.i(TAG, "onSuccess: focility" +fname+fname );
                        // The constructor takes the image URL first and the name second, the
                        // reverse of the order in which they are read.
                        hotelfacilityArrayList.add(new Hotelfacility(fimgurl,fname));
                    }

                    //获取rooms集,传进实体
                    JSONArray roomsarray = data.getJSONArray("rooms");
                    for(int i=0;i<roomsarray.length();i++){
                        JSONObject rooms = roomsarray.getJSONObject(i);
                        String raurl = rooms.getString("imgUrl");
                        String rbname = rooms.getString("roomName");
                        String ridescrption = rooms.getString("description");
                        String rprice = rooms.getString("avgPrice");
                        JSONArray rateplan = rooms.getJSONArray("ratePlans");
                        // A fresh rate-plan list for each room means every Hoteltype keeps only
                        // its own plans. After the loop, the field points at the last room's list.
                        hoteltypedetialArrayList = new ArrayList<Hoteltypedetial>();
                        //获取ratePlans实体集 传进
                        for(int j = 0;j<rateplan.length();j++){
                            JSONObject rates = rateplan.getJSONObject(j);
                            String pname = rates.getString("ratePlanName");
                            String pprice = rates.getString("totalRate");
                            JSONArray prepardescrptions = rates.getJSONArray("prepayRules");
                            // Empty for a plan with no prepayment rules.
                            String prepardescrption = "";
                            if(prepardescrptions !=null){
                                // Only the last prepay rule's description is kept: with rules A
                                // then B, prepardescrption ends as B's description.
                                for(int n = 0;n<prepardescrptions.length();n++) {
                                    JSONObject prepardescrption1 = prepardescrptions.getJSONObject(n);
                                    prepardescrption = prepardescrption1.getString("description");
                                }
                            }

                            hoteltypedetialArrayList.add(new Hoteltypedetial(pname,pprice,prepardescrption));
                            Log.i(TAG, "onSuccess: detial" + pname +pprice+ prepardescrption);
                          }
                        hoteltypeArrayList.add(new Hoteltype(rbname,ridescrption,rprice,raurl,hoteltypedetialArrayList));
                    }

                    // The room types, facilities and policies lists are passed in as they were
                    // built in this callback.
                    hoteldetail = new Hoteldetail(address,name,city,imgrate,severrate,allrate,general,detailimg,hoteltypeArrayList,hotelfacilityArrayList,hotelpolicyArrayList);
                    Log.i(TAG, "onSuccess: detial" + address +name+city+imgrate +severrate+allrate+general);
                    //启动intent
                    if(hoteldetail != null){
                        mHandler.obtainMessage(0, hoteldetail).sendToTarget();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failure part way through still sends only the retry message. Lists filled
                    // before the failure stay in the fields until the next successful response
                    // replaces them.
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(String body, int code) {
                // An error response takes the same path as a parse failure: a retry toast and no
                // new screen.
                mHandler.sendEmptyMessage(1);
            }
        });
    }


     /**
      * Returns the date the given number of days from now as yyyy-MM-dd: 1 means tomorrow.
      */
     public static String getmoutianMD(int num) {
            Date date = new Date();
            // This pattern-only constructor formats in the device's default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The result stays empty only if the add or the format throws, so callers then get an
            // empty date string.
            String md = "";
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            try {
                // Calendar.add rolls the month and year as needed: adding 1 on the last day of a
                // month gives the first day of the next month.
                calendar.add(Calendar.DAY_OF_MONTH, num);
                md = format.format(calendar.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return md;
        }
}
