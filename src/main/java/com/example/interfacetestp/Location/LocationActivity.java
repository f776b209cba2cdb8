/*
 * Shows a list of cities read from a JSON asset, sorted by pinyin, with a letter index bar that
 * jumps the list and briefly pops up the chosen letter. Tapping a city opens a loading dialog and
 * chains two GET requests. The first looks up the area by name and stores its code and a Location.
 * The second loads that area's scenic spots into hotspots. The request callbacks report only by
 * posting a message to handler: message 0 returns areaCode, location and hotspots to the caller
 * and finishes, and message 1 closes the dialog and asks for a retry.
 */
package com.example.interfacetestp.Location;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.interfacetestp.MainActivity;
import com.example.interfacetestp.R;
import com.example.interfacetestp.WeiboDialogUtils;
import com.example.interfacetestp.ui.home.NoteUI;
import com.example.interfacetestp.ui.home.ThemeUI;
import com.example.interfacetestp.ui.home.vrUI;
import com.example.jiekou.BasicActivity;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the picked city back through setResult and finish, so the caller gets it as an activity
 * result with result code 1 rather than this screen starting another one.
 */
public class LocationActivity extends BasicActivity {
    private QuickIndexBar quickIndexBar;
    private ListView listView;
    private TextView windowtv;
    /**
     * Filled by getCity and then sorted by pinyin; list positions from the adapter and the index
     * from the index bar both refer to this sorted order.
     */
    private ArrayList<City> cities;
    private String TAG;
    private String areaCode;
    private Handler mHandler = new Handler();
    private Dialog dialog;
    /**
     * Written by the area lookup callback and read only when handler builds the result intent.
     */
    private Location location;
    private String cityname;

    //默认 动画显示 false 默认
    private boolean mFlag;
    private ArrayList<vrUI> vRs;
    private ArrayList<NoteUI> noteArrayList;
    private ArrayList<ThemeUI> hotspots;
    /**
     * Created with the looper of the thread that builds the activity, so the result and retry
     * steps run there whatever thread the request callbacks use.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                Intent intent = new Intent(LocationActivity.this, MainActivity.class);

                // The caller reads the extras "code" and "location" and the bundle entry "spot",
                // so these keys must match on both sides.
                intent.putExtra("code", areaCode);
                intent.putExtra("location", location);
                Bundle bundle = new Bundle();
                bundle.putSerializable("spot",hotspots);
                intent.putExtras(bundle);
                // Both message branches close the dialog that the item click opened and stored in
                // the dialog field.
                WeiboDialogUtils.closeDialog(dialog);
                Log.i(TAG, "handleMessage: zhege");
                // setResult is called before finish, because Android only delivers a result that
                // was set before the activity finishes.
                setResult(1,
                        intent);


                count = 0;
                LocationActivity.this.finish();

            }
            // Message 1 means the lookup or the spot request failed: the dialog closes and the user
            // can tap a city again.
            if (msg.what == 1) {
                WeiboDialogUtils.closeDialog(dialog);
                showToast("请重试");
            }
        }
    };
    int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationactivity);
        // The whole city file is read before the views are looked up, but getCity runs last
        // because its UI step wires quickIndexBar, listView and windowtv.
        String city = getJson("city.txt");
        cities = new ArrayList<>();
        quickIndexBar = (QuickIndexBar) findViewById(R.id.my_quickIndexbar);
        windowtv = (TextView) findViewById(R.id.tv_window);
        listView = (ListView) findViewById(R.id.lv);
        vRs = new ArrayList<>();
        noteArrayList = new ArrayList<>();
        hotspots = new ArrayList<>();
        ImageView back = findViewById(R.id.back_img);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getCity(city);

    }


    /**
     * The letter popup scales to full size only when it is hidden (mFlag false), then changes its
     * text and restarts a 500 ms timer that shrinks it back to 0 over 450 ms. For letter taps at 0
     * ms and 300 ms, the first hide is cancelled and the popup starts shrinking at 800 ms.
     */
    private void showCurrentTvWindow(String letter) {
        if (mFlag == false) {
            mFlag = true;//恢复true
            ViewPropertyAnimator.animate(windowtv).setDuration(450).scaleX(1f).start();
            ViewPropertyAnimator.animate(windowtv).setDuration(450).scaleY(1f).start();
        }
        windowtv.setText(letter);//更新部分能够更改 利用字母作参数
        //清除发送的所有消息和回调
        mHandler.removeCallbacksAndMessages(null);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlag = false;
                ViewPropertyAnimator.animate(windowtv).setDuration(450).scaleX(0f).start();
                ViewPropertyAnimator.animate(windowtv).setDuration(450).scaleY(0f).start();
            }
        }, 500);

    }

    /**
     * Parses entries of the form {name, pinyin} into cities. A malformed entry ends the loop
     * there, and the cities added before it stay in the list. The sort, the adapter, both
     * listeners and the hidden popup are then set up in one UI-thread step.
     */
    private void getCity(String s) {

        try {
            cities.clear();
            JSONArray jsonArray = new JSONArray(s);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String pinyin = jsonObject.getString("pinyin");
                String name = jsonObject.getString("name");
                City city = new City(name, pinyin);
                cities.add(city);

                Log.i(TAG, "getCity: " + jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // getCity is called from onCreate on the UI thread, and there runOnUiThread runs the block
        // at once rather than queueing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //对地点数组进行排序
                Collections.sort(cities, new Comparator<City>() {

                    @Override
                    public int compare(City o1, City o2) {//两个参数 第一个减第二个是正序
                        String py1 = o1.getPinyin();
                        String py2 = o2.getPinyin();
                        return py1.compareTo(py2);

                    }
                });
                CityAdapter cityAdapter = new CityAdapter(LocationActivity.this, cities);
                listView.setAdapter(cityAdapter);


                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // The dialog is kept in a field so handler can close it when the chained
                        // requests end.
                        dialog = WeiboDialogUtils.createLoadingDialog(LocationActivity.this, "加载中");
                        // i indexes the same sorted list that the adapter was given, so it names
                        // the tapped row.
                        cityname = cities.get(i).getName();

                        Log.i(TAG, "onItemClick: name" + cityname);
                        getLoctaiontcode(cityname);

                    }
                });

                quickIndexBar.setOnItemtClickListenner(new QuickIndexBar.onItemClickListenner() {
                    @Override
                    public void getOnImtemPosition(String letter) {

                        // The list jumps to the first city whose pinyin starts with exactly this
                        // letter, case included. If no city matches, the list stays where it is,
                        // but the popup still shows the letter.
                        for (int i = 0; i < cities.size(); i++) {
                            String pinyin = cities.get(i).getPinyin();
                            String s = pinyin.charAt(0) + "";
                            if (letter.equals(s)) {
                                int top = i;
                                //置顶
                                listView.setSelection(top);
                                break;

                            }

                        }
                        //弹出显示
                        showCurrentTvWindow(letter);

                    }
                });

                // The popup starts at scale 0, which matches mFlag starting false, so the first
                // letter tap animates it open.
                ViewHelper.setScaleX(windowtv, 0);
                ViewHelper.setScaleY(windowtv, 0);


            }
        });
    }

    /**
     * Takes the first entry of the reply's "data" array as the area and builds a Location from its
     * id, name and geography. The areaCode and location fields are set before the spot request
     * starts, because message 0 later reads them from the fields.
     */
    private void getLoctaiontcode(String city) {
        final String urlcode = "http://api.travel.example/bo/api/v1/common-area/page/res/basis?areaName=" + city;


        GetGETRequest(urlcode, new HttpBackListener() {
            @Override
            public void onSuccess(String str, int code) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    Log.i(TAG, "onSuccess: jsonarry" + jsonArray);
                    // An empty "data" array throws here, so no spot request is made and message 1
                    // asks for a retry.
                    areaCode = jsonArray.getJSONObject(0).getString("id");
                    String name = jsonArray.getJSONObject(0).getString("name");
                    String geography = jsonArray.getJSONObject(0).getString("geography");
                    location = new Location(areaCode, name, geography);


                    if (location != null) {
                        String spotUrl = "http://api.travel.example/bo/api/v1/dest/page/res/cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex=1&pageSize=5&destName=&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a&_filterAreaCode=" + areaCode;
                        // The spot request is filtered by the area code just found, so the spots
                        // and the returned code always refer to the same area.
                        getSpotData(spotUrl);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without a "data" array, or without id, name or geography in its
                    // first entry, lands here and asks the user to retry.
                    handler.sendEmptyMessage(1);
                }


            }

            @Override
            public void onError(String error, int code) {
                // A failed area lookup ends the same way as a parse error: the dialog closes and a
                // retry message is shown.
                handler.sendEmptyMessage(1);
            }
        });


    }


    /**
     * 请求景区网址
     */
    private void getSpotData(String surl) {

        GetGETRequest(surl, new HttpBackListener() {
            @Override
            public void onSuccess(String str, int code) {
                try {
                    // Emptied first, so a reply after an earlier partial one is compared alone.
                    hotspots.clear();
                    JSONObject jsonObject = new JSONObject(str);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String id = object.getString("destId");
                        String name = object.getString("aliasName");
                        String img = "";
                        // imgUrl is optional: an entry without it keeps an empty image string
                        // instead of throwing and failing the whole reply.
                        if (object.has("imgUrl")) {
                            img = object.getString("imgUrl");
                        }

                        ThemeUI data = new ThemeUI(id, name, img);
                        hotspots.add(data);

                    }
                    // Any entry that fails to parse throws before this point, so a partial list
                    // never produces a result; message 1 asks for a retry instead.
                    if (hotspots.size() == jsonArray.length()) {
                        handler.sendEmptyMessage(0);
                        Log.i(TAG, "onSuccess: spotcout" + count);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onError(String error, int code) {
                // A failed spot request sends message 1, so the dialog closes and this screen
                // stays open for another tap.
                handler.sendEmptyMessage(1);
            }
        });

    }

    /*获取游记*/
    private void getNoteData(String surl) {
        GetGETRequest(surl, new HttpBackListener() {
            @Override
            public void onSuccess(String str, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String showNum = object.getString("showNum");
                        String artiName = object.getString("artiName");
                        String imgurl = object.getString("imgUrl");
                        JSONObject extend = object.getJSONObject("extend");
                        String nickName = "";
                        if (extend.has("nikeName")) {
                            nickName = extend.getString("nikeName");
                        }
                        String artiId = object.getString("artiId");
                        String headIcon = extend.getString("headIcon");

                        JSONObject zan = object.getJSONObject("zan");
                        String like = zan.getString("total");
                        JSONObject comment = object.getJSONObject("comment");
                        String comment1 = comment.getString("total");

                        Log.i(TAG, "onSuccess: notercv" + artiName + nickName + like + showNum + comment1 + imgurl + headIcon);
                        NoteUI noteUI = new NoteUI(artiId, artiName, nickName, like, showNum, comment1, imgurl, headIcon);
                        noteArrayList.add(noteUI);

                    }
                    if (noteArrayList.size() == jsonArray.length()) {
                        count++;
                        Log.i(TAG, "onSuccess: notecout" + count);
                    }
                    if (count == 3) {

                        handler.sendEmptyMessage(0);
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

    /*vr信息*/
    private void getVRdata(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String str, int code) {
                try {

                    vRs.clear();
                    JSONObject jsonObject = new JSONObject(str);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String id = object.getString("destId");
                        String name = object.getString("aliasName");

                        String imgurl = object.getString("imgUrl");
                        String url = object.getString("sceneImgs");

                        vrUI vrUI = new vrUI(id, imgurl, name, url);
                        vRs.add(vrUI);


                    }
                    if (vRs.size() == jsonArray.length()) {
                        count++;
                    }
                    if (count == 3) {

                        handler.sendEmptyMessage(0);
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


    /**
     * Joins the asset's lines without separators, which leaves JSON valid as long as no line break
     * falls inside a string value. Try-with-resources closes the reader on both paths. On an
     * IOException the text read so far is returned, and getCity then parses that.
     */
    private String getJson(String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                getAssets().open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "getJson: " + stringBuilder.toString());

        return stringBuilder.toString();
    }

}
