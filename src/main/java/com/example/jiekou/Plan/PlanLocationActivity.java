/*
 * Lets the user pick a city and returns its area code to the caller. onCreate reads the city list
 * from the city.txt asset, and getCity parses it into City entries, sorts them by pinyin and wires
 * up the list and the letter index bar. Tapping a city sends its name to the area lookup in
 * getLoctaiontcode. The first result's id and name are stored in areaCode and scity, and handler
 * then returns them as "code" and "city" with result code 1 and closes the screen.
 */
package com.example.jiekou.Plan;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.jiekou.BasicActivity;
import com.example.interfacetestp.Location.City;
import com.example.interfacetestp.Location.CityAdapter;
import com.example.interfacetestp.Location.QuickIndexBar;
import com.example.jiekou.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanLocationActivity extends BasicActivity {
    private ArrayList<City> cities;
    private boolean mFlag;
    private Handler mHandler = new Handler();
    private String TAG;
    private Location location;
    private String cityname;
    private ListView listView;
    private QuickIndexBar quickIndexBar;
    private TextView windowtv;
    private String areaCode;
    private String scity;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planlocationactivity);
        String json = getJson("city.txt");
        cities = new ArrayList<>();
        quickIndexBar = findViewById(R.id.my_quickIndexbar);
        listView = findViewById(R.id.lv);
        Button back = findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getCity(json);
    }
    /**
     * Parsing stops at the first bad entry and keeps the cities read before it. Unreadable text
     * leaves the list empty, and the screen still shows whatever was parsed.
     */
    private void getCity(String json) {
        try {
            cities.clear();
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String pinyin = object.getString("pinyin");
                String name = object.getString("name");

                cities.add(new City(name,pinyin));
                Log.i(TAG, "getCity: "+ object);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // getCity is called from onCreate on the main thread, so this Runnable runs at once rather
        // than being queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // String.compareTo orders by character codes, so "beijing" comes before
                // "shanghai", and the index bar lookup below relies on this order.
                Collections.sort(cities, new Comparator<City>() {
                    @Override
                    public int compare(City o1, City o2) {
                        return o1.getPinyin().compareTo(o2.getPinyin());
                    }
                });
                CityAdapter cityAdapter = new CityAdapter(PlanLocationActivity.this,cities);
                listView.setAdapter(cityAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        cityname = cities.get(position).getName();
                        Log.i(TAG, "onItemClick: name"+ cityname);
                        getLoctaiontcode(cityname);
                    }
                });
                quickIndexBar.setOnItemtClickListenner(new QuickIndexBar.onItemClickListenner() {

                    @Override
                    public void getOnImtemPosition(String text) {
                       // Scans for the first city whose pinyin starts with the tapped text. With
                       // the list sorted, that is the top of that letter's group, so "s" jumps to
                       // the first pinyin starting with s. If none matches, the list does not
                       // move.
                       for (int i = 0; i < cities.size(); i++) {
                            String py = cities.get(i).getPinyin().charAt(0)+"";
                            if (text.equals(py)){
                                listView.setSelection(i);
                                break;
                            }
                        }
                    }
                });
            }
        });
    }
    private void getLoctaiontcode(String cityname) {
        String url = "http://wlz-api.whlyw.net/bo/api/v1/common-area/page/res/basis?areaName="+cityname;
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String result, int status) {
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("data");
                    Log.i(TAG, "onSuccess: jsonarry"+array);
                    // Only the first entry of data is used. An empty array makes getJSONObject(0)
                    // throw, which the catch only logs, so no result is returned and the screen
                    // stays open.
                    areaCode = array.getJSONObject(0).getString("id");
                    scity = array.getJSONObject(0).getString("name");
                    if (areaCode != null && scity != null){
                        handler.sendEmptyMessage(0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result, int status) {

            }
        });
    }
    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so
     * setResult and finish run there.
     */
    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                Intent intent = new Intent();
                intent.putExtra("city",scity);
                intent.putExtra("code",areaCode);
                setResult(1,intent);
                finish();
            }
        }

    };
    /**
     * Reads the asset line by line and joins the lines with no separators. If opening or reading
     * fails, whatever was read so far, possibly an empty string, is returned.
     */
    private String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
            String line;
            while ((line = bf.readLine()) != null){
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getJson: "+stringBuilder.toString());
        return stringBuilder.toString();
    }
}
