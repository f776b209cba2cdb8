/*
 * Shows the culture themes passed in under the "theme" extra as a list, and when one is tapped
 * loads four related lists for it (news, scenic spots, notes and routes) before opening
 * CultureDetialActivity with them. A tap clears the four shared lists and fires four GET requests
 * through GetGETRequest, and each success callback parses the JSON "data" array into its own list.
 * The callback that brings count to 4 posts message 0 to mHandler, which packs all four lists plus
 * the chosen Culture into the reused intent and starts the detail screen. The lists, intent,
 * bundles and culture field are shared between the click listener, the callbacks and the handler.
 */
package com.example.jiekou.Culture;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.Attractions.Attractionlist;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.Note.Note;
import com.example.jiekou.R;
import com.example.jiekou.Route.MyLayoutManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CultureActivity extends BasicActivity {
    private String TAG;
    /**
     * These four lists are filled in place by the request callbacks and later put into the intent;
     * they are never reassigned, only cleared, so the null checks in the click listener always
     * pass.
     */
    private ArrayList<News> newsArrayList=new ArrayList<>();
    private ArrayList<Attractionlist> attractionlistArrayList=new ArrayList<>();
    private ArrayList<Note> noteArrayList = new ArrayList<>();
    private ArrayList<Route> routeArrayList = new ArrayList<>();
    private Intent intent;
    private Bundle bundlenews;
    private Bundle bundlespot;
    private Bundle bundleroute;
    private Bundle bundlenote;
    private Culture culture;
    /**
     * Reset to 0 on each tap; each callback adds one when its list holds exactly as many items as
     * the array it just parsed.
     */
    private int count;
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread while the activity is constructed, so the intent is built and started on the main
     * thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                // Each list goes into its own Bundle under its own key, and putExtras merges all
                // four into the one intent, so the detail screen reads "news", "note", "route" and
                // "spot" from the same extras.
                bundlenews.putSerializable("news", newsArrayList);
                bundlenote.putSerializable("note", noteArrayList);
                bundleroute.putSerializable("route", routeArrayList);
                bundlespot.putSerializable("spot", attractionlistArrayList);
                intent.putExtras(bundlenews);
                intent.putExtras(bundlenote);
                intent.putExtras(bundleroute);
                intent.putExtras(bundlespot);
                // culture is the item picked on the latest tap, set in the click listener before
                // the requests go out.
                intent.putExtra("culture", culture);
                startActivity(intent);
            } else if (msg.what == 1) {
                // A failed request: the detail screen can't open, so ask to try again.
                showToast("请重试");
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cultureactivity);
        Intent intentrcv = getIntent();
        // The caller must put an ArrayList of Culture under "theme"; a missing extra gives null
        // here, which CultureAdapter would then dereference in getItemCount.
        ArrayList<Culture> cultureArrayList=(ArrayList<Culture>) intentrcv.getSerializableExtra("theme");
        Log.i(TAG, "onCreate: culture"+cultureArrayList);
        RecyclerView rcv = findViewById(R.id.culture_rcv);
        MyLayoutManager myLayoutManager = new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        CultureAdapter cultureAdapter=new CultureAdapter(this,cultureArrayList);
        Button btn_back = findViewById(R.id.back_btn);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcv.setLayoutManager(myLayoutManager);
        // One intent and four bundles are created once and reused for every tap, so each later tap
        // overwrites the same extra keys with the new lists.
        intent = new Intent(CultureActivity.this, CultureDetialActivity.class);
        bundlenews = new Bundle();
        bundlespot=new Bundle();
        bundlenote = new Bundle();
        bundleroute = new Bundle();
        cultureAdapter.setClickListioner(new CultureAdapter.onClickListener() {
            @Override
            public void onClickListener(View v) {
                // A tap restarts the count for its new set of four requests.
                count=0;
                // The tapped row view is mapped back to its adapter position, which indexes the
                // same list the adapter shows.
                int position = rcv.getChildAdapterPosition(v);
                culture = cultureArrayList.get(position);
                String cult=culture.getId();
                Log.i(TAG, "onClickListener: position"+position+cult);
                // All four requests ask for page 1 with three items each and differ only in path;
                // the tapped theme's id is appended as cultId.
                String getnewsurl="https://wlz-api.whlyw.net/bo/api/v1/arti-culture/list/res/cult-index?root=true&cultId="+cult+"&pageIndex=1&pageSize=3&_filterAreaCode=551b421f-6e5a-4580-aac8-f4758c701fb1";
                String getattractionsurl ="http://wlz-api.whlyw.net/bo/api/v1/dest/list/res/cult-index?root=true&cultId="+cult+"&pageIndex=1&pageSize=3&_filterAreaCode=551b421f-6e5a-4580-aac8-f4758c701fb1";
                String getnotesurl="https://wlz-api.whlyw.net/bo/api/v1/arti/list/res/note-cult-index?root=true&cultId="+cult+"&pageIndex=1&pageSize=3&_filterAreaCode=551b421f-6e5a-4580-aac8-f4758c701fb1";
                String getroutesurl="https://wlz-api.whlyw.net/bo/api/v1/route/list/res/cult-index?root=true&cultId="+cult+"&pageIndex=1&pageSize=3&_filterAreaCode=551b421f-6e5a-4580-aac8-f4758c701fb1";
                // Clearing before the requests keeps items from an earlier tap out of the new
                // lists, because the callbacks append rather than replace.
                if(newsArrayList!=null&&attractionlistArrayList!=null&&noteArrayList!=null&&routeArrayList!=null){
                    newsArrayList.clear();
                    attractionlistArrayList.clear();
                    noteArrayList.clear();
                    routeArrayList.clear();
                }
                getNewsDate(getnewsurl);
                getSpotData(getattractionsurl);
                getNoteData(getnotesurl);
                getRouteData(getroutesurl);
            }
        });
        rcv.setAdapter(cultureAdapter);
    }

    /**
     * Parses route items; each entry needs grId, aliasName, showNum, imgUrl, users.nikeName and
     * startArea.areaName. A missing key throws, the catch below asks to try again (message 1), the
     * items added so far stay in the list, and the count and message 0 are skipped.
     */
    private void getRouteData(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String backInfo, final int requestCode) {
                try {
                    JSONObject routeobj=new JSONObject(backInfo);
                    JSONArray data=routeobj.getJSONArray("data");
                    for (int i=0;i<data.length();i++){
                        JSONObject object=data.getJSONObject(i);
                        String id=object.getString("grId");
                        String author=object.getJSONObject("users").getString("nikeName");
                        String snum = object.getString("showNum");
                        String title = object.getString("aliasName");
                        String imgurl = object.getString("imgUrl");
                        String city = object.getJSONObject("startArea").getString("areaName");
                        // Argument order follows Route's constructor, with the title before the
                        // id.
                        routeArrayList.add(new Route(title, id, city, author, snum, imgurl));
                    }
                    // Example: three entries parsed into the emptied list give size 3, equal to
                    // data.length() 3, so count rises; an empty array also matches, 0 equals 0.
                    if (routeArrayList.size() == data.length()) {
                        count += 1;
                    }
                    // The callback that brings count to 4 sends message 0, so the detail screen
                    // opens once all four lists are filled.
                    if (count == 4) {
                        mHandler.sendEmptyMessage(0);
                    }
                }catch (Exception e){e.printStackTrace(); mHandler.sendEmptyMessage(1);}
            }
            @Override
            public void onError(String errorInfo, int requestCode) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Parses notes; the user name and head icon come from the nested "extend" object, and the
     * comment and like totals from "comment.total" and "zan.total". Only JSONException is caught
     * here, while the other three parsers catch any Exception.
     */
    private void getNoteData(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String backInfo, final int requestCode) {
                try {
                    JSONObject notelistobj=new JSONObject(backInfo);
                    JSONArray data =notelistobj.getJSONArray("data");
                    for (int i=0;i<data.length();i++){
                        JSONObject object=data.getJSONObject(i);
                        String show=object.getString("showNum");
                        String noteid=object.getString("artiId");
                        String notename=object.getString("artiName");
                        String notebgpath=object.getString("imgUrl");
                        JSONObject users=object.getJSONObject("extend");
                        String username=users.getString("nikeName");
                        String headicon=users.getString("headIcon");
                        String comment=object.getJSONObject("comment").getString("total");
                        String zan=object.getJSONObject("zan").getString("total");
                        Log.i(TAG, "onSuccess: notelistrcv"+notename+username+zan+show+comment+notebgpath+headicon);
                        noteArrayList.add(new Note(noteid,notename,username,zan,show,comment,notebgpath,headicon));
                    }
                    if (noteArrayList.size() == data.length()) {
                        count += 1;
                    }
                    if (count == 4) {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String errorInfo, int requestCode) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Parses scenic spots from destId, destName, address, imgUrl, comment.score and zan.num into
     * Attractionlist objects.
     */
    private void getSpotData(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String backInfo, final int requestCode) {
                try {
                    JSONObject spotobj=new JSONObject(backInfo);
                    JSONArray data=spotobj.getJSONArray("data");
                    for (int i=0;i<data.length();i++){
                        JSONObject object=data.getJSONObject(i);
                        String spotid=object.getString("destId");
                        String spotname=object.getString("destName");
                        String address=object.getString("address");
                        String imgpath=object.getString("imgUrl");
                        String score=object.getJSONObject("comment").getString("score");
                        String upnum=object.getJSONObject("zan").getString("num");
                        // The spot name is passed first and the id last, the reverse of the order
                        // they are read.
                        attractionlistArrayList.add(new Attractionlist(spotname, upnum, score, address, imgpath, spotid));
                    }
                    if (attractionlistArrayList.size() == data.length()) {
                        count += 1;
                    }
                    if (count == 4) {
                        mHandler.sendEmptyMessage(0);
                    }
                }catch (Exception e){e.printStackTrace();}
            }
            @Override
            public void onError(String errorInfo, int requestCode) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Parses news from acId, artiName, imgUrl, comeFrom and pushDate; pushDate is kept as the
     * server's string without any date parsing.
     */
    private void getNewsDate(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String backInfo, final int requestCode) {
                try {
                    JSONObject newsobj=new JSONObject(backInfo);
                    JSONArray data=newsobj.getJSONArray("data");
                    for(int i=0;i<data.length();i++){
                        JSONObject object=data.getJSONObject(i);
                        String id=object.getString("acId");
                        String title=object.getString("artiName");
                        String imgpath=object.getString("imgUrl");
                        String authors=object.getString("comeFrom");
                        String date = object.getString("pushDate");
                        newsArrayList.add(new News(id, title, imgpath, authors, date));
                        Log.i(TAG, "onSuccess: news"+imgpath);
                    }
                    if (newsArrayList.size() == data.length()) {
                        count += 1;
                    }
                    if (count == 4) {
                        mHandler.sendEmptyMessage(0);
                    }

                }catch (Exception e){e.printStackTrace();}
            }

            // On an error message 1 asks to try again.
            @Override
            public void onError(String errorInfo, int requestCode) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

}
