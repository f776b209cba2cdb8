/*
 * Shows places near a coordinate as eleven pages in a ViewPager, kept in step with a horizontally
 * scrolling RadioGroup of buttons. The attraction and hotel lists come ready in the launching
 * Intent, while nine facility categories are requested with URLs built from lat and lng. Each
 * request callback fills its category's list field and posts a code to mHandler, which wraps the
 * list in a Bundle and hands it to the matching page through deliver. Every page gets an arguments
 * bundle in onCreate before any request starts, since deliver writes into that bundle and rebuilds
 * a page already on screen.
 */
package com.example.jiekou.Service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.example.jiekou.Attractions.Related.AttractionrelatedSpot;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotel;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.R;
import com.example.jiekou.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActivity extends BasicActivity {
    /**
     * Default coordinates. onCreate replaces them only when the Intent carries both lat and lng.
     * They are pasted as text into every request URL, so they must already be in the form the
     * service expects.
     */
    private String lng = "119.303339";
    private String lat = "26.080461";
    /**
     * Scratch holder for the URL being built. onCreate overwrites it before each getData call,
     * which gets the string it held at call time, so reusing it does not disturb earlier requests.
     */
    private String data;
    private RadioGroup radioGroup;
    /**
     * Read from the Intent extras 'spot' and 'hotel'. Either is null when its extra is missing,
     * and that null goes to its page unchanged.
     */
    private ArrayList<AttractionrelatedSpot> attractionlists;
    private ArrayList<Hotel> hotels;
    /**
     * One list per facility category. Each is created in onCreate just before its request and
     * filled in place by the getData callback, and mHandler later puts it into the Bundle it
     * delivers.
     */
    private ArrayList<Servicefacility> restaurants;
    private ArrayList<Servicefacility> parks;
    private ArrayList<Servicefacility> toiles;
    private ArrayList<Servicefacility> shops;
    private ArrayList<Servicefacility> polices;
    private ArrayList<Servicefacility> banks;
    private ArrayList<Servicefacility> drugs;
    private ArrayList<Servicefacility> hospitals;
    private ArrayList<Servicefacility> gass;
    private String TAG;
    /**
     * Kept in fields so that mHandler and deliver can reach each page after onCreate returns.
     */
    private SpotFragment spotFragment;
    private HotelFragment hotelFragment;
    private ResturantFragment resturantFragment;
    private ParkFragment parkFragment;
    private GasFragment gasFragment;
    private HospitalFragment hospitalFragment;
    private DrugFragment drugFragment;
    private BankFragment bankFragment;
    private PoliceFragment policeFragment;
    private ShopFragment shopFragment;
    private ToiletFragment toiletFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_activity);
        Button backbtn = (Button) findViewById(R.id.back_btn);
        // 点击退出
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both extras must be present to replace the defaults. If only one is sent, both defaults
        // stay, so a request never mixes a sent latitude with a default longitude.
        if (getIntent().getStringExtra("lat") != null && getIntent().getStringExtra("lng") != null) {
            this.lat = getIntent().getStringExtra("lat");
            this.lng = getIntent().getStringExtra("lng");
        }

        //创建Fragment
        spotFragment = new SpotFragment();
        hotelFragment = new HotelFragment();
        resturantFragment = new ResturantFragment();
        parkFragment = new ParkFragment();
        gasFragment = new GasFragment();
        hospitalFragment = new HospitalFragment();
        drugFragment = new DrugFragment();
        bankFragment = new BankFragment();
        policeFragment = new PoliceFragment();
        shopFragment = new ShopFragment();
        toiletFragment = new ToiletFragment();
        // 加入Fragmentlist
        List<Fragment> fragmentList = new ArrayList<>();
        // Page indices 0 to 10 come from this add order, not from the creation order above: spot,
        // hotel, restaurant, park, toilet, shop, police, bank, drug, hospital, gas. The RadioGroup
        // listener and onPageSelected both hard-code this same order.
        fragmentList.add(spotFragment);
        fragmentList.add(hotelFragment);
        fragmentList.add(resturantFragment);
        fragmentList.add(parkFragment);
        fragmentList.add(toiletFragment);
        fragmentList.add(shopFragment);
        fragmentList.add(policeFragment);
        fragmentList.add(bankFragment);
        fragmentList.add(drugFragment);
        fragmentList.add(hospitalFragment);
        fragmentList.add(gasFragment);
        // Pages 2 to 10 hold an empty list until their own arrives, so a page built before its
        // request finishes shows an empty list, and deliver below never needs setArguments.
        for (Fragment page : fragmentList.subList(2, fragmentList.size())) {
            Bundle empty = new Bundle();
            empty.putSerializable("data", new ArrayList<Servicefacility>());
            page.setArguments(empty);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewPagerAdapter vpa = new ViewPagerAdapter(fragmentManager, fragmentList);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(vpa);

        //绑定HorizontalScrollView
        HorizontalScrollView HsView = findViewById(R.id.hsv);

        //绑定RadioGroup
        radioGroup = findViewById(R.id.radiogroup);

        Intent intent = getIntent();
        // 获取景点数据
        attractionlists = (ArrayList<AttractionrelatedSpot>) intent.getSerializableExtra("spot");
        Log.i(TAG, "onCreate: attractionlistservice" + attractionlists);
        // SpotFragment和景点数据绑定
        Bundle bundleSpot = new Bundle();
        // The spot page's list goes under the key 'spots', while the hotel and facility lists go
        // under 'data'.
        bundleSpot.putSerializable("spots", attractionlists);
        spotFragment.setArguments(bundleSpot);
        // Hotels arrive complete in the Intent, so the hotel page's arguments are final from the
        // start and it never goes through deliver.
        hotels = (ArrayList<Hotel>) intent.getSerializableExtra("hotel");
        Log.i(TAG, "onCreate: hotel" + hotels);
        Bundle bundleHotel = new Bundle();
        bundleHotel.putSerializable("data", hotels);
        hotelFragment.setArguments(bundleHotel);
        // The restaurant list is created before its URL and the others after theirs. Either way,
        // each list exists before its getData call.
        restaurants = new ArrayList<>();
        // 获取周边基础设施的信息
        //饭店
        data = "http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=" + lat + "&_userLng=" + lng + "&radius=500000&pageIndex=1&pageSize=8&destName=&tag=&lng=" + lng +
                "&lat=" + lat + "&query=%E9%A4%90%E9%A5%AE&coord=BD09";
        // Every category repeats one pattern: build the URL from the current lat and lng, create
        // the list, then call getData with a key that selects the message code. The list must
        // exist first because the callback adds straight into it.
        getData(data, "restaurant", restaurants);
        //停车场
        data = "http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=" + lat + "&_userLng=" + lng + "&radius=500000&pageIndex=1&pageSize=8&destName=&tag=&lng=" + lng +
                "&lat=" + lat + "&query=%E5%81%9C%E8%BD%A6%E5%9C%BA&coord=BD09";
        parks = new ArrayList<>();
        getData(data, "park", parks);
        //卫生间
        data = "http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=" + lat + "&_userLng=" + lng + "&radius=500000&pageIndex=1&pageSize=8&destName=&tag=&lng=" + lng +
                "&lat=" + lat + "&query=%E5%8D%AB%E7%94%9F%E9%97%B4&coord=BD09";
        toiles = new ArrayList<>();
        getData(data, "toile", toiles);
        //购物
        data = "http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=" + lat + "&_userLng=" + lng + "&radius=500000&pageIndex=1&pageSize=8&destName=&tag=&lng=" + lng +
                "&lat=" + lat + "&query=%E8%B4%AD%E7%89%A9&coord=BD09";
        shops = new ArrayList<>();
        getData(data, "shop", shops);
        //派出所
        data = "http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=" + lat + "&_userLng=" + lng + "&radius=500000&pageIndex=1&pageSize=8&destName=&lng=" + lng +
                "&lat=" + lat + "&query=%E6%B4%BE%E5%87%BA%E6%89%80&tag=&coord=BD09";
        polices = new ArrayList<>();
        getData(data, "police", polices);
        //银行
        data = "http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=" + lat + "&_userLng=" + lng + "&radius=500000&pageIndex=1&pageSize=8&destName=&lng=" + lng +
                "&lat=" + lat + "&query=%E9%93%B6%E8%A1%8C&tag=&coord=BD09";
        banks = new ArrayList<>();
        getData(data, "bank", banks);
        //药店
        data = "http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=" + lat + "&_userLng=" + lng + "&radius=500000&pageIndex=1&pageSize=8&destName=&lng=" + lng +
                "&lat=" + lat + "&query=%E8%8D%AF%E5%BA%97&tag=&coord=BD09";
        drugs = new ArrayList<>();
        getData(data, "drug", drugs);
        //医院
        data = "http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=" + lat + "&_userLng=" + lng + "&radius=500000&pageIndex=1&pageSize=8&destName=&lng=" + lng +
                "&lat=" + lat + "&query=%E5%8C%BB%E9%99%A2&tag=&coord=BD09";
        hospitals = new ArrayList<>();
        getData(data, "hospital", hospitals);
        //加油站
        data = "http://wlz-api.whlyw.net/bs/api/v1/dev/map/place/default?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=" + lat + "&_userLng=" + lng + "&radius=500000&pageIndex=1&pageSize=8&destName=&lng=" + lng +
                "&lat=" + lat + "&query=%E5%8A%A0%E6%B2%B9%E7%AB%99&tag=&coord=BD09";
        gass = new ArrayList<>();
        getData(data, "gas", gass);

        // The spot page is selected and its button checked before the RadioGroup listener is
        // installed below, so this first check does not scroll the button strip.
        viewPager.setCurrentItem(0);
        radioGroup.check(R.id.spot_btn);

        //获得屏幕宽度
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        //自动居中（一半屏幕宽度）
        int px = display.getWidth() / 2;
        //RadionGroup状态改变监听器
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The strip scrolls by the button's offset from the current scroll minus half the
            // screen width, which puts the checked button's left edge at the screen's centre.
            // Example: a 1080 px screen gives px 540; scrollX 300 and button left 1200 give dis
            // 900 and a scroll of 360 to scrollX 660, leaving the left edge at 1200 minus 660,
            // which is 540. Near either end, smoothScrollBy clamps to the scroll range, so the
            // button may stop short of the centre.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //当前HorizontalScrollView滚动的位置
                int left = HsView.getScrollX();
                //当前被选中按钮的位置与当前滚动的位置的距离差
                int dis = ((RadioButton) findViewById(checkedId)).getLeft() - left;
                //平滑滚动到相应位置
                HsView.smoothScrollBy(dis - px, 0);
                // Button IDs map to the page indices of fragmentList. Selecting a page fires
                // onPageSelected, which checks this same button again; RadioGroup ignores a check
                // of the ID already checked, so the two listeners do not loop.
                if (checkedId == R.id.spot_btn) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.hotel_btn) {
                    viewPager.setCurrentItem(1);
                } else if (checkedId == R.id.restaurant_btn) {
                    viewPager.setCurrentItem(2);
                } else if (checkedId == R.id.park_btn) {
                    viewPager.setCurrentItem(3);
                } else if (checkedId == R.id.toilet_btn) {
                    viewPager.setCurrentItem(4);
                } else if (checkedId == R.id.shop_btn) {
                    viewPager.setCurrentItem(5);
                } else if (checkedId == R.id.police_btn) {
                    viewPager.setCurrentItem(6);
                } else if (checkedId == R.id.bank_btn) {
                    viewPager.setCurrentItem(7);
                } else if (checkedId == R.id.drug_btn) {
                    viewPager.setCurrentItem(8);
                } else if (checkedId == R.id.hospital_btn) {
                    viewPager.setCurrentItem(9);
                } else if (checkedId == R.id.gas_btn) {
                    viewPager.setCurrentItem(10);
                }
            }
        });
        // A swipe checks the matching button, which runs the listener above: the strip scrolls to
        // the button and setCurrentItem is called for the page already shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 10 reach default and leave the buttons unchanged.
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.spot_btn);
                        break;
                    case 1:
                        radioGroup.check(R.id.hotel_btn);
                        break;
                    case 2:
                        radioGroup.check(R.id.restaurant_btn);
                        break;
                    case 3:
                        radioGroup.check(R.id.park_btn);
                        break;
                    case 4:
                        radioGroup.check(R.id.toilet_btn);
                        break;
                    case 5:
                        radioGroup.check(R.id.shop_btn);
                        break;
                    case 6:
                        radioGroup.check(R.id.police_btn);
                        break;
                    case 7:
                        radioGroup.check(R.id.bank_btn);
                        break;
                    case 8:
                        radioGroup.check(R.id.drug_btn);
                        break;
                    case 9:
                        radioGroup.check(R.id.hospital_btn);
                        break;
                    case 10:
                        radioGroup.check(R.id.gas_btn);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    // 根据url和Key去获取相应的数据
    private void getData(String url, String key, ArrayList<Servicefacility> arrayList) {
        // Parses a "data" array into the given list and then posts the category's message code to
        // mHandler. A JSON error is only printed, so that category's page keeps its empty list.
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int code) {
                JSONObject jsonObject = null;
                try {
                    // A response without a 'data' array, or an item lacking address, name or
                    // distanceSn, throws here. Items parsed before the failure stay in the field's
                    // list, but with no message posted they never reach the page.
                    jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("data");
                    Log.i(TAG, "onSuccess: array" + array);
                    for (int i = 0; i < array.length(); ++i) {
                        // Each array element becomes one Servicefacility, kept in response order.
                        JSONObject this_object = array.getJSONObject(i);
                        String address = this_object.getString("address");
                        String name = this_object.getString("name");
                        String dis = this_object.getString("distanceSn");
                        // detailUrl and imgUrl are optional and default to an empty string.
                        // ServiceFacility_Adapter treats an empty image path as no picture.
                        String detailurl = "";
                        if (this_object.has("detailUrl")) {
                            detailurl = this_object.getString("detailUrl");
                        }
                        String imagepath = "";
                        if (this_object.has("imgUrl")) {
                            imagepath = this_object.getString("imgUrl");
                        }
                        arrayList.add(new Servicefacility(name, address, dis, imagepath, detailurl));
                    }
                    // The key picks one code from 1 to 9, in the order the categories are
                    // requested in onCreate. The code is posted only after the loop, so the page
                    // gets the full list at once.
                    if (key == "restaurant") {
                        mHandler.sendEmptyMessage(1);
                    }
                    if (key == "park") {
                        mHandler.sendEmptyMessage(2);
                    }
                    if (key == "toile") {
                        mHandler.sendEmptyMessage(3);
                    }
                    if (key == "shop") {
                        mHandler.sendEmptyMessage(4);
                    }
                    if (key == "police") {
                        mHandler.sendEmptyMessage(5);
                    }
                    if (key == "bank") {
                        mHandler.sendEmptyMessage(6);
                    }
                    if (key == "drug") {
                        mHandler.sendEmptyMessage(7);
                    }
                    if (key == "hospital") {
                        mHandler.sendEmptyMessage(8);
                    }
                    if (key == "gas") {
                        mHandler.sendEmptyMessage(9);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A failed request posts nothing, so that category's page keeps its empty placeholder
            // list.
            @Override
            public void onError(String error, int code) {

            }
        });
    }

    /**
     * Created with no Looper argument while the activity is built on the main thread, so
     * handleMessage runs there and may touch fragments and views whatever thread posted the code.
     */
    Handler mHandler = new Handler() {
        // Message codes 1 to 9 map to restaurant, park, toilet, shop, police, bank, drug,
        // hospital, gas; deliver hands each list to its page.
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            // Any code other than 1 to 9 falls to default and is ignored.
            switch (message.what) {
                case 1:
                    // Each case wraps its field list in a fresh Bundle under 'data'. deliver
                    // merges it into the page's arguments, where it replaces the empty list put
                    // there in onCreate.
                    Bundle res = new Bundle();
                    res.putSerializable("data", restaurants);
                    deliver(resturantFragment, res);
                    Log.i(TAG, "handleMessage: res" + restaurants);

                    break;
                case 2:
                    Bundle par = new Bundle();
                    par.putSerializable("data", parks);
                    deliver(parkFragment, par);

                    break;
                case 3:
                    Bundle toi = new Bundle();
                    toi.putSerializable("data", toiles);
                    deliver(toiletFragment, toi);

                    break;
                case 4:
                    Bundle sh = new Bundle();
                    sh.putSerializable("data", shops);
                    deliver(shopFragment, sh);

                    break;
                case 5:
                    Bundle pol = new Bundle();
                    pol.putSerializable("data", polices);
                    deliver(policeFragment, pol);

                    break;
                case 6:
                    Bundle ba = new Bundle();
                    ba.putSerializable("data", banks);
                    deliver(bankFragment, ba);

                    break;
                case 7:
                    Bundle dr = new Bundle();
                    dr.putSerializable("data", drugs);
                    deliver(drugFragment, dr);

                    break;
                case 8:
                    Bundle ho = new Bundle();
                    ho.putSerializable("data", hospitals);
                    deliver(hospitalFragment, ho);

                    break;
                case 9:
                    Bundle ga = new Bundle();
                    ga.putSerializable("data", gass);
                    deliver(gasFragment, ga);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Puts a list into the arguments its page holds from onCreate on, which is allowed even after
     * the activity saved its state; a page whose view is already built is built again to show it.
     */
    private void deliver(Fragment page, Bundle data) {
        // Relies on the page already having an arguments bundle, which onCreate gives all eleven
        // pages. A page without one would throw NullPointerException here.
        page.getArguments().putAll(data);
        // A page whose view isn't built yet reads the merged list when its onCreateView runs
        // later, so only a built page needs rebuilding.
        if (page.getView() != null) {
            // Detach destroys the page's view, and attach builds it again through onCreateView,
            // which reads the merged arguments. Each commitNow runs at once, so the detach has
            // finished before the attach starts.
            getSupportFragmentManager().beginTransaction().detach(page).commitNowAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().attach(page).commitNowAllowingStateLoss();
        }
    }

    // 获取酒店信息
    private void gethotelData() {
        String url = "http://wlz-api.whlyw.net/bs/api/v1/dev/hotel/wlz/wlz-6d99-944e-49c8-8a07-1b9a1ae87598/poi/page?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat=" + lat + "&_userLng=" + lng + "&radius=500000&pageIndex=1&pageSize=8&destName=&lng=" + lng +
                "&lat=" + lat + "&query=%E4%BD%8F%E5%AE%BF&tag=&coord=BD09";
        GetGETRequest(url, new HttpBackListener() {
            // 获取酒店的名称、价格、评分
            @Override
            public void onSuccess(String response, int code) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject this_object = array.getJSONObject(i);
                        String uid = this_object.getString("uid");
                        String name = this_object.getString("name");
                        String dis = this_object.getString("distanceSn");
                        String imagepath = this_object.getString("imgUrl");
                        String price = this_object.getString("price");
                        String star = this_object.getString("starRateSn");
                        hotels.add(new Hotel(name, uid, dis, imagepath, price, star));
                    }
                    if (hotels.size() == array.length()) {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, int code) {

            }
        });
    }
}
