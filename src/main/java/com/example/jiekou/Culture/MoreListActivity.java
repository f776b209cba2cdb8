/*
 * Shows one list of news, spots, routes or notes, picked by the "key" extra and first filled from
 * a list passed in the intent, and fetches further pages from the server each time the user pulls
 * to load more. Tapping an item fetches its detail JSON, parses it into a model object kept in a
 * field, and posts a message to the handler, which closes the loading dialog and starts the
 * matching detail activity. The page counter is shared: the load-more listener raises it before
 * each request, the fetcher builds pageIndex from it, and a failure message lowers it again. A
 * spot tap starts three requests whose callbacks share spotcount, and only the one that brings it
 * to 3 opens the spot screen.
 */
package com.example.jiekou.Culture;

import android.app.Dialog;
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
import com.example.jiekou.Attractions.Attractionlist;
import com.example.jiekou.Attractions.AttractionlistAdapter;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.Attractions.Attractionsroute;
import com.example.jiekou.Attractions.Notelist;
import com.example.jiekou.Attractions.Routelist;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.News.NewsActivity;
import com.example.jiekou.News.NewsDetial;
import com.example.jiekou.Note.Note;
import com.example.jiekou.Note.NoteAdapter;
import com.example.jiekou.Note.NoteContent;
import com.example.jiekou.Note.NoteDetial;
import com.example.jiekou.Note.NoteShow;
import com.example.jiekou.Note.NoteshowActivity;
import com.example.jiekou.R;
import com.example.jiekou.Route.Detailroute.Detailroute;
import com.example.jiekou.Route.RouteShowActivity;
import com.example.jiekou.Route.Routeinfo;
import com.example.jiekou.Route.Simpleroute.Simpleroute;
import com.example.jiekou.WeiboDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreListActivity extends BasicActivity {
    private RecyclerView recyclerView;
    private String TAG;
    /**
     * 1-based index sent as pageIndex by the four page fetchers; raised by the load-more listener
     * before a request and lowered by handler message 5 after a failed one.
     */
    private int page = 1;
    /**
     * Size threshold for the route, note and spot pages, which also ask for pageSize=5; a page
     * with fewer items, such as 3 < 5, counts as the last and turns load-more off. News pages use
     * 15 instead.
     */
    private int pagesize = 5;
    private RouteAdapter routeAdapter;
    private NewsAdapter newsAdapter;
    private NoteAdapter noteAdapter;
    private Dialog mDialog;
    private String key;
    private SmartRefreshLayout refreshLayout;
    /**
     * Replaced in onCreate by the intent's "news" list; the news click listener registered there
     * looks items up in it by adapter position.
     */
    private ArrayList<News> newsArrayList = new ArrayList<>();
    private ArrayList<Attractionlist> attracionArrayList = new ArrayList<>(); ;
    private AttractionlistAdapter attractionlistAdapter;
    /**
     * Filled by getcontentData for the tapped spot and read by handler message 0 as the "content"
     * extra.
     */
    private Attracion attracion;
    private ArrayList<Route> routeArrayList = new ArrayList<>();
    /**
     * Loading dialog created on every item tap; handler messages 0 to 4 close it, whether the
     * detail loaded or failed.
     */
    private Dialog dialog;
    /**
     * Set by getNews and read by handler message 3; reset to null at the start of each parse.
     */
    private NewsDetial newsDetial;
    private NoteShow noteShow;
    private ArrayList<Note> noteArrayList=new ArrayList<>();
    /**
     * Shared by getnoteData and handler message 0: cleared and refilled with the tapped spot's
     * notes, then put into the spot intent.
     */
    private  ArrayList<Notelist> notelistArrayList=new ArrayList<>();
    /**
     * Shared the same way as notelistArrayList, holding the tapped spot's routes for handler
     * message 0.
     */
    private  ArrayList<Routelist> routelistArrayList=new ArrayList<>();
    private  String id_2;
    /**
     * Set by getRoute and read by handler message 1 as the "routeinfos" extra.
     */
    private Routeinfo routeinfos;
    /**
     * Number of the three spot-detail requests that have succeeded for the current tap; reset to 0
     * on each tap, and message 0 is sent when it reaches 3.
     */
    private  int spotcount=0;
    /**
     * Built once in onCreate and reused for every tap; putExtra with the same key replaces the
     * value from the previous tap.
     */
    private Intent spotintent,intentroute,intentnote,intentnews;
    private Bundle bundlenote,bundleroute;
    /**
     * Default area filter sent as _filterAreaCode on every page request, unless the intent carries
     * a "code" extra.
     */
    private String areacode = "551b421f-6e5a-4580-aac8-f4758c701fb1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide rv_list, srl and back_btn, which are looked up right after this.
        setContentView(R.layout.routelist_activity);
        recyclerView = (RecyclerView)findViewById(R.id.rv_list);
        refreshLayout=(SmartRefreshLayout)findViewById(R.id.srl) ;
        // Vertical, not reversed, so items run top to bottom in adapter order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, // 设置recycleview的布局任务
                LinearLayoutManager.VERTICAL, false));
        Button ret=(Button)findViewById(R.id.back_btn);
        ret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        // The key extra must be present: the switch below on a null String throws
        // NullPointerException, and so does the one in the load-more listener.
        key=getIntent().getStringExtra("key");
        // The caller's cultId ("id") is sent with every paged list request; without it a fixed one.
        id_2=getIntent().getStringExtra("id")!=null?getIntent().getStringExtra("id"):"eff933cb-ee1a-4c4b-a8c1-38367b187d1a";
        Log.i(TAG, "onCreate: id"+id_2);
        Log.i(TAG, "onCreate: key"+key);
        // The "code" extra, when given, replaces the default area filter for all later page
        // requests.
        if(getIntent().getStringExtra("code")!=null){
            areacode=getIntent().getStringExtra("code");
        }
       //spot点击跳转至景点界面
        spotintent=new Intent(MoreListActivity.this,AttractionsActivity.class);
        bundlenote=new Bundle();
        bundleroute=new Bundle();
        intentroute = new Intent(MoreListActivity.this, RouteShowActivity.class);
        intentnote=new Intent(MoreListActivity.this, NoteshowActivity.class);
        intentnews=new Intent(MoreListActivity.this, NewsActivity.class);
        // Picks the intent extra, adapter and click behaviour for the list kind; a key matching
        // none of the four cases sets no adapter.
        switch (key){
            case "news":
                // The list arrives as a Serializable extra and is cast back to ArrayList<News>;
                // the same list object is given to the adapter and read by the listener.
                newsArrayList=(ArrayList<News>) getIntent().getSerializableExtra("news");
                Log.i(TAG, "onCreate: news"+newsArrayList);
                newsAdapter =new NewsAdapter(MoreListActivity.this,newsArrayList);
                recyclerView.setAdapter(newsAdapter);
                newsAdapter.setClickListioner(new NewsAdapter.onClickListener() {
                    @Override
                    public void onClickListener(View v) {
                        //listview点击跳转至详情界面
                        dialog = WeiboDialogUtils.createLoadingDialog(MoreListActivity.this, "加载中");
                        // The tapped view's adapter position is used as an index into
                        // newsArrayList, so the two are expected to share one order.
                        int position = recyclerView.getChildAdapterPosition(v);
                        final News news = newsArrayList.get(position);
                        final String id = news.getId();
                        // The detail request is keyed by the item's acId; getNews parses the reply
                        // and sends message 3 or 4.
                        final String urlnews = "http://wlz-api.whlyw.net/bo/api/v1/arti-culture/detail/res/cult_detail?root=true&acId="+id;
                        getNews(urlnews);
                    }
                });
                break;
            case "spot":
                // Spot lists come in under the "spot" extra as Attractionlist items.
                attracionArrayList=(ArrayList<Attractionlist>) getIntent().getSerializableExtra("spot");
                Log.i(TAG,"onCreate:spot"+attracionArrayList);
                attractionlistAdapter = new AttractionlistAdapter(MoreListActivity.this,attracionArrayList);
                recyclerView.setAdapter(attractionlistAdapter);
                attractionlistAdapter.setClickListioner(new AttractionlistAdapter.onClickListener() {
                    @Override
                    public void onClickListener(View v) {
                        //listview点击跳转至详情界面
                        dialog = WeiboDialogUtils.createLoadingDialog(MoreListActivity.this, "加载中...");
                        int position = recyclerView.getChildAdapterPosition(v);
                        final Attractionlist spot = attracionArrayList.get(position);
                        final String id = spot.getId();
                        // Three requests per spot: its detail, up to 3 routes that pass it and up
                        // to 3 notes about it, each asked for with pageSize=3.
                        final String url="http://wlz-api.whlyw.net/bo/api/v1/dest/detail/res/hot_detail?root=true&destId="+id+"&_cache="+id+"&pageSize=3&objectId="+id;
                        final String url_route="http://wlz-api.whlyw.net/bo/api/v1/route/list/res/spot?root=true&destId="+id+"&_cache=list-0-"+id+"-3&pageSize=3&objectId="+id;;
                        final String url_note="http://wlz-api.whlyw.net/bo/api/v1/arti/list/res/note-spot?root=true&destId="+id+"&_cache=list-0-"+id+"-3&pageSize=3&objectId="+id;;
                        //路线、笔记、详情三个请求都完成后才跳转
                        spotcount=0;
                        // The three requests run at the same time and may finish in any order;
                        // each success adds one to spotcount, and whichever callback reaches 3
                        // sends message 0. A failure sends message 4 and the count stays below 3
                        // for this tap.
                        getrouteData(url_route);
                        getnoteData(url_note);
                       getcontentData(url);
                    }
                });
                break;
            case "route":
                // Route lists come in under the "route" extra; taps look the route up by adapter
                // position in this list.
                routeArrayList=(ArrayList<Route>) getIntent().getSerializableExtra("route");
                routeAdapter = new RouteAdapter(MoreListActivity.this, routeArrayList);
                recyclerView.setAdapter(routeAdapter);
                routeAdapter.setClickListioner(new RouteAdapter.onClickListener() {
                    @Override
                    public void onClickListener(View v) {
                        dialog = WeiboDialogUtils.createLoadingDialog(MoreListActivity.this, "加载中...");
                        int position = recyclerView.getChildAdapterPosition(v);
                        final Route route = routeArrayList.get(position);
                        final String id = route.getId();
                        // Route detail is keyed by grId; getRoute builds the day-by-day model and
                        // sends message 1 or 4.
                        final String url="http://wlz-api.whlyw.net/bo/api/v1/route/detail/res/cult_detail?root=true&grId="+id+"&_cache="+id;
                        getRoute(url);
                    }
                });
                break;
            case "note":

                // Note lists come in under the "note" extra; taps look the note up by adapter
                // position in this list.
                noteArrayList=(ArrayList<Note>)getIntent().getSerializableExtra("note");
                Log.i(TAG, "onCreate: note"+noteArrayList);
                noteAdapter=new NoteAdapter(MoreListActivity.this,noteArrayList);
                recyclerView.setAdapter(noteAdapter);
                noteAdapter.setClickListioner(new NoteAdapter.onClickListener() {
                    @Override
                    public void onClickListener(View v) {
                        dialog = WeiboDialogUtils.createLoadingDialog(MoreListActivity.this, "加载中...");
                        int position = recyclerView.getChildAdapterPosition(v);
                        final Note note = noteArrayList.get(position);
                        final String id = note.getId();
                        // Note detail is keyed by artiId; getNote groups its content by date and
                        // sends message 2 or 4.
                        final String url="http://wlz-api.whlyw.net/bo/api/v1/arti/detail/res/note_detail?root=true&artiId="+id+"&_cache="+id;
                        getNote(url);
                    }
                });
                break;
        }
        /**
         * 需要设置加载更多监听器，否则不能加载更多
         */
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {

            // The page is raised before the fetcher runs so it asks for the next pageIndex; with
            // page starting at 1 the first pull asks for pageIndex 2. Message 5 undoes this step
            // on failure.
            page++;
            // Dispatches to the fetcher for the current list kind; each one ends the load-more
            // state itself or through message 5.
            switch (key) {
                case "news":
                    getNewsDate();
                    break;
                case "spot":
                    getSpotData();
                    break;
                case "route":
                    getRouteData();                    break;
                case "note":
                    getNoteData();
                    break;
            }
            Log.i(TAG, "onCreate: page" + page);
        });
    }
//获取新闻详情
    private void getNews(String url){
        // The reply must hold a "data" object with every key read below; getString throws
        // JSONException on a missing key, and the catch sends message 4 so the dialog closes and a
        // retry toast shows.
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                try{
                    // Cleared first so that a failed parse leaves no detail object from an earlier
                    // tap in the field.
                    newsDetial=null;
                    JSONObject jsonObject=new JSONObject(response);
                    JSONObject result = jsonObject.getJSONObject("data");//data
                    String id = result.getString("acId");//id
                    String title = result.getString("artiName");//标题
                    String img=result.getString("imgUrl");//图片
                    String comfrom = result.getString("comeFrom");//出处
                    String push_date = result.getString("pushDate");//日期
                    String content = result.getString("content");//内容
                    //NewDetail类初始化
                    newsDetial=new NewsDetial(id,title,img,comfrom,push_date,content);
                    // Message 3 makes the handler put newsDetial into the news intent and start it
                    // on the main thread.
                    if (newsDetial != null) handler.sendEmptyMessage(3);
                    Log.i(TAG, "onSuccess: news"+img);
                }catch (Exception e) { e.printStackTrace(); handler.sendEmptyMessage(4); }

            }
            @Override
            public void onError(String errorMsg, int statusCode) {
                handler.sendEmptyMessage(4);
            }
        });

    }

    //获取路线信息
    private void getRouteData( ){
        // Requests pageIndex=page with pageSize=5, matching pagesize, filtered by the cultId in
        // id_2 and by areacode.
        String routeurl1="http://wlz-api.whlyw.net/bo/api/v1/route/page/res/cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex="+page+"&pageSize=5&grName=&cultId="+ id_2+"&_filterAreaCode="+areacode;
        GetGETRequest(routeurl1, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                try{
                    Log.i(TAG, "onSuccess: page" + page);
                    //存储线路信息
                    ArrayList<Route> routeArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int j = 0; j < jsonArray.length(); j++){
                        // 解析每一个对象
                        JSONObject jsonobjectit = jsonArray.getJSONObject(j);
                        String routeid=jsonobjectit.getString("grId");
                        JSONObject usersobject=jsonobjectit.optJSONObject("users");
                        String visit_num=jsonobjectit.getString("showNum");

                        String routename = jsonobjectit.getString("aliasName");//线路名字
                        String routeimgurl=jsonobjectit.getString("imgUrl");//图片
                        // startArea must be an object holding areaName; if it is not, the
                        // JSONException aborts the whole page and message 5 is sent.
                        String beginCity=jsonobjectit.getJSONObject("startArea").getString("areaName");//起点城市
                        String author="";
                        // "users" may not be a JSON object. In that case the author stays empty
                        // instead of throwing.
                        if(jsonobjectit.get("users") instanceof  JSONObject) {
                            JSONObject  userobject = jsonobjectit.getJSONObject("users");
                            if (userobject.has("nikeName")) {
                                author = userobject.getString("nikeName");
                            }
                        }

                        //Route初始化
                        Route route =  new Route(routename,routeid,beginCity,author,visit_num,routeimgurl);
                        routeArrayList.add(route);
                    }
                    // runOnUiThread makes the adapter and refresh-layout changes run on the main
                    // thread, whatever thread this callback runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty page turns load-more off, since the server has nothing
                            // after it.
                            if (routeArrayList != null && routeArrayList.size() > 0) {
                                // On page 1 a new adapter and click listener are bound to this
                                // page's list; on later pages the items are appended to the
                                // existing adapter through addAllData.
                                if (page == 1) {
                                    routeAdapter = new RouteAdapter(MoreListActivity.this,routeArrayList);
                                    recyclerView.setAdapter(routeAdapter);
                                    routeAdapter.setClickListioner(new RouteAdapter.onClickListener() {
                                        @Override
                                        public void onClickListener(View v) {
                                            dialog = WeiboDialogUtils.createLoadingDialog(MoreListActivity.this, "加载中...");
                                            int position = recyclerView.getChildAdapterPosition(v);
                                            Log.i(TAG, "onClickListener: dianle" + position);
                                            final Route route = routeArrayList.get(position);
                                            final String id = route.getId();

                                            final String url = "http://wlz-api.whlyw.net/bo/api/v1/route/detail/res/cult_detail?root=true&grId=" + id + "&_cache=" + id;
                                            getRoute(url);
                                        }
                                    });
                                } else {
                                    if (routeAdapter != null) {
                                        routeAdapter.addAllData(routeArrayList);
                                    }
                                }
                                // A short page ends paging: 3 routes < pagesize 5 turns load-more
                                // off. A full page of 5 keeps it on, and if the next pull returns
                                // 0 items the empty branch turns it off.
                                if (routeArrayList.size() < pagesize) {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            // Both calls run on every path, so the spinner stops whether items
                            // were added or not.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
        });}catch (Exception e) { e.printStackTrace(); handler.sendEmptyMessage(5); }
            }
        @Override
        public void onError(String errorMsg, int statusCode) {
            // Message 5 lowers page by one and stops the spinner, so the next pull asks for the
            // same page again.
            handler.sendEmptyMessage(5);
        };
    });
    }

    //获取笔记信息
    private void getNoteData( ){
        // Same paging as routes: pageSize=5 matching pagesize, filtered by id_2 and areacode.
        String noteurl="http://wlz-api.whlyw.net/bo/api/v1/arti/page/res/note-cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex="+page+"&pageSize=5&artiName=&cultId="+id_2+"&_filterAreaCode="+areacode;
        GetGETRequest(noteurl, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                try {
                    //存储笔记信息
                    ArrayList<Note> noteArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // 解析每一个对象
                        JSONObject jsonobjectit = jsonArray.getJSONObject(i);
                        String visit_num = jsonobjectit.getString("showNum");
                        String notename=jsonobjectit.getString("artiName");
                        String noteimgurl=jsonobjectit.getString("imgUrl");
                        String id=jsonobjectit.getString("artiId");

                        // extend, zan and comment must all be objects; a missing one throws
                        // JSONException, the page is dropped and message 5 is sent.
                        JSONObject jsonUser=jsonobjectit.getJSONObject("extend");
                        String nikename=jsonUser.getString("nikeName");
                        String headimgurl=jsonUser.getString("headIcon");
                        JSONObject jsonlike = jsonobjectit.getJSONObject("zan");
                        String noteheat=jsonlike.getString("total");
                        JSONObject jsoncommet=jsonobjectit.getJSONObject("comment");
                        String comment_num=jsoncommet.getString("total");

                        // Note constructor order: id, name, nickname, like total, view count,
                        // comment total, cover image, avatar.
                        Note note=new Note(id,notename,nikename,noteheat,visit_num,comment_num,noteimgurl,headimgurl);
                        Log.i(TAG, "onSuccess: notelistrcv"+notename+nikename+noteheat+visit_num+comment_num+noteimgurl+headimgurl);
                        noteArrayList.add(note);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same empty, page-1 and append rules as the route fetcher, with the
                            // same pagesize threshold of 5.
                            if (noteArrayList != null && noteArrayList.size() > 0) {
                                if (page == 1) {
                                    noteAdapter = new NoteAdapter(MoreListActivity.this,noteArrayList);
                                    recyclerView.setAdapter(noteAdapter);
                                    noteAdapter.setClickListioner(new NoteAdapter.onClickListener() {
                                        @Override
                                        public  void  onClickListener(View v){
                                            dialog = WeiboDialogUtils.createLoadingDialog(MoreListActivity.this, "加载中...");
                                            int position = recyclerView.getChildAdapterPosition(v);
                                            Log.i(TAG, "onClickListener: dianle" + position);
                                            final Note note = noteArrayList.get(position);
                                            final String id = note.getId();
                                            final String url="http://wlz-api.whlyw.net/bo/api/v1/arti/detail/res/note_detail?root=true&artiId="+id+"&_cache="+id;
                                            getNote(url);
                                        }
                                    });
                                } else {
                                    if (noteAdapter != null) {
                                        noteAdapter.addAllData(noteArrayList);
                                    }
                                }
                                if (noteArrayList.size() < pagesize) {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    });
                }catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(5);
                }


            }

            @Override
            public void onError(String errorMsg, int statusCode) {
                handler.sendEmptyMessage(5);
            }
        });
    }
    //景点

    private void getSpotData(){
        // Spot pages use pageSize=5, matching pagesize, with the same cultId and area filter.
        String spoturl="http://wlz-api.whlyw.net/bo/api/v1/dest/page/res/cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex="+page+"&pageSize=5&destName=&cultId="+ id_2+"&_filterAreaCode="+areacode;
        GetGETRequest(spoturl, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                try {
                    //存储景点信息
                    ArrayList<Attractionlist>  spotbtnlist= new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // 解析每一个对象
                        JSONObject jsonObjectit = jsonArray.getJSONObject(i);
                        String spotId = jsonObjectit.getString("destId");
                        String spotName = jsonObjectit.getString("destName");
                        String spotAddress = jsonObjectit.getString("address");
                        String spotImgUrl =jsonObjectit.getString("imgUrl");
                        // The score comes from the comment object and the like count from zan.num;
                        // either object missing throws and the page is dropped.
                        JSONObject jsonObjectPingfen = jsonObjectit.getJSONObject("comment");
                        String spotScore = jsonObjectPingfen.getString("score");
                        JSONObject jsonObjectDianzan = jsonObjectit.getJSONObject("zan");
                        String spotZan = jsonObjectDianzan.getString("num");
                        // Attractionlist constructor order: name, likes, score, address, image,
                        // id.
                        spotbtnlist.add( new Attractionlist(spotName,spotZan,spotScore,spotAddress,spotImgUrl,spotId));
                        Log.i(TAG, "onSuccess: spot"+spotName);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Same empty, page-1 and append rules as the route fetcher.
                            if (spotbtnlist != null && spotbtnlist.size() > 0)
                            {
                                if(page==1){
                                //存储景点adapter；
                                attractionlistAdapter=new AttractionlistAdapter(MoreListActivity.this,spotbtnlist);
                                recyclerView.setAdapter(attractionlistAdapter);
                                attractionlistAdapter.setClickListioner(new AttractionlistAdapter.onClickListener() {
                                    @Override            public void onClickListener(View v) {
                                        dialog = WeiboDialogUtils.createLoadingDialog(MoreListActivity.this, "加载中...");
                                        int position = recyclerView.getChildAdapterPosition(v);
                                        Log.i(TAG, "onClickListener: dianle" + position);
                                        // Reads spotbtnlist, the page this listener was created
                                        // with, by adapter position.
                                        final Attractionlist spot = spotbtnlist.get(position);
                                        final String id = spot.getId();
                                        final String url="http://wlz-api.whlyw.net/bo/api/v1/dest/detail/res/hot_detail?root=true&destId="+id+"&_cache="+id+"&pageSize=3&objectId="+id;
                                        final String url_route="http://wlz-api.whlyw.net/bo/api/v1/route/list/res/spot?root=true&destId="+id+"&_cache=list-0-"+id+"-3&pageSize=3&objectId="+id;;
                                        final String url_note="http://wlz-api.whlyw.net/bo/api/v1/arti/list/res/note-spot?root=true&destId="+id+"&_cache=list-0-"+id+"-3&pageSize=3&objectId="+id;;
                                        // Reset before the three spot requests so the count starts
                                        // fresh for this tap.
                                        spotcount=0;
                                        getrouteData(url_route);
                                        getnoteData(url_note);
                                        getcontentData(url);
                                    }
                                });}else {
                                    if (attractionlistAdapter != null) {
                                        attractionlistAdapter.addAllData(spotbtnlist);
                                    }}
                                if (spotbtnlist.size() < pagesize) {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                            else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    });
                    }catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(5);
                }
            }

            @Override
            public void onError(String errorMsg, int statusCode) {
                handler.sendEmptyMessage(5);
            }
        });


    }

    //新闻
    private void getNewsDate() {
        // News pages ask for pageSize=15, not pagesize, with the same cultId and area filter.
        String newsurl="http://wlz-api.whlyw.net/bo/api/v1/arti-culture/page/res/cult?_init=false&_loaded=true&_width=200&_height=150&root=true&pageIndex="+page+"&pageSize=15&cultId="+ id_2+"&_filterAreaCode="+areacode;
        GetGETRequest(newsurl, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                try{
                    //存储新闻信息
                    ArrayList<News> newsArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++){
                        // 解析每一个对象
                        JSONObject jsonobjectit = jsonArray.getJSONObject(i);
                        String id = jsonobjectit.getString("acId");//id
                        String title = jsonobjectit.getString("artiName");//标题
                        String img = jsonobjectit.getString("imgUrl");//图片
                        String comfrom = jsonobjectit.getString("comeFrom");//信息来源
                        String push_date =jsonobjectit.getString("pushDate");//推送日期
                        //新闻的类初始化
                        News news = new News(id,title,img,comfrom,push_date);
                        newsArrayList.add(news);
                        Log.i(TAG, "onSuccess: news"+img);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (newsArrayList != null && newsArrayList.size() > 0)
                            {
                                if(page==1){
                                    newsAdapter =new NewsAdapter(MoreListActivity.this,newsArrayList);
                                    recyclerView.setAdapter(newsAdapter);
                                    newsAdapter.setClickListioner(new NewsAdapter.onClickListener() {
                                        @Override
                                        public void onClickListener(View v) {
                                            //listview点击跳转至详情界面
                                            dialog = WeiboDialogUtils.createLoadingDialog(MoreListActivity.this, "加载中");
                                            int position = recyclerView.getChildAdapterPosition(v);
                                            final News news = newsArrayList.get(position);
                                            final String id = news.getId();
                                            final String urlnews = "http://wlz-api.whlyw.net/bo/api/v1/arti-culture/detail/res/cult_detail?root=true&acId="+id;
                                            getNews(urlnews);
                                        }
                                    });
                                }
                                else {
                                    if (newsAdapter != null) {
                                        newsAdapter.addAllData(newsArrayList);
                                    }
                                }
                                // The threshold here is the literal 15, matching the requested
                                // page size: 14 items turn load-more off, while 15 keep it on.
                                if (newsArrayList.size() < 15) {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    });
                } catch (Exception e) { e.printStackTrace(); handler.sendEmptyMessage(5); }


            }

            @Override
            public void onError(String errorMsg, int statusCode) {
                handler.sendEmptyMessage(5);
            }
        });
    }

    /**
     * Fetches up to three notes for the tapped spot into the shared notelistArrayList; one of the
     * three spot callbacks.
     */
    private void getnoteData( String  url){
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                try{
                    // Cleared so the notes of the spot tapped before do not stay in the list.
                    notelistArrayList.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String artiname=object.getString("artiName");
                        String img=object.getString("imgUrl");
                        String date=object.getString("pushDate");
                        String author=object.getString("author");
                        String look=object.getString("showNum");
                        String description=object.getString("description");
                        Log.i(TAG, "onSuccess: description"+description);
                        notelistArrayList.add(new Notelist(artiname,author,date,look,description,img));
                        Log.i(TAG, "onSuccess: note"+notelistArrayList);
                    }
                    // The count is raised once the list holds one entry per array element.
                    if(notelistArrayList.size()==jsonArray.length()){
                    spotcount++;
                        Log.i(TAG, "onSuccess: spot"+spotcount);
                    }
                    // The callback that sees the count reach 3 sends message 0, so the spot screen
                    // opens once, after the last of the three requests.
                    if(spotcount==3){
                        handler.sendEmptyMessage(0);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure closes the dialog through message 4, without adding to
                    // spotcount.
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onError(String errorMsg, int statusCode) {
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Fetches up to three routes for the tapped spot into the shared routelistArrayList; one of
     * the three spot callbacks.
     */
    private void getrouteData(String url){
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                try{
                    routelistArrayList.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        Log.i(TAG, "onSuccess: json"+object);
                        String artiname=object.getString("grName");
                        // Placeholder author, kept when "users" is not an object or has no
                        // nikeName.
                        String  author="作者";
                       if(object.get("users") instanceof  JSONObject) {
                         JSONObject userobject = object.getJSONObject("users");
                             if (userobject.has("nikeName")) {
                                 author = userobject.getString("nikeName");
                             }
                        }
                        // startArea must be an object; if it is not, the JSONException sends
                        // message 4 and the spot screen is not opened for this tap.
                        JSONObject startarea=object.getJSONObject("startArea");
                        String bcity=startarea.getString("areaName");
                       Log.i(TAG, "onSuccess: author"+author);
                       Log.i(TAG, "onSuccess: becity"+bcity);
                       Log.i(TAG, "onSuccess: name"+artiname);
                        String img=object.getString("imgUrl");
                       String look=object.getString("showNum");
                        String date=object.getString("pushDate");
                     // Routelist constructor order: name, author, date, start city, view count,
                     // image.
                     routelistArrayList.add(new Routelist(artiname,author,date,bcity,look,img));
                     }
               // Same rule as for notes: the count is raised once each array element became a
               // Routelist.
               if(routelistArrayList.size()==jsonArray.length()){
                      Log.i(TAG, "onSuccess: spot" + spotcount);
                        spotcount ++;
                    }
                    if(spotcount==3){
                        handler.sendEmptyMessage(0);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }            }

            @Override
            public void onError(String errorMsg, int statusCode) {
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Fetches the tapped spot's detail into attracion; the third of the spot callbacks that share
     * spotcount.
     */
    private void getcontentData(String  url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                try{
                    JSONObject jsonObject=new JSONObject(response);
                    JSONObject object = jsonObject.getJSONObject("data");//data
                    String title = object.getString("destName");//名字
                    String img = object.getString("imgUrl");//图片
                    // 地址
                    String good_address = object.getString("address");
                    // 时间
                    String time=object.getString("openTime");
                    //门票
                    String money=object.getString("price");

                    //地理位置
                    String position = object.getString("geography");
                    String description=object.getString("description");
                    String content=object.getString("content");
                    // Score from comment.score and likes from zan.num; a missing object throws and
                    // message 4 is sent.
                    JSONObject pingfenobject=object.getJSONObject("comment");
                    String pingfen=pingfenobject.getString("score");
                    //点赞
                    JSONObject zanobject =object.getJSONObject("zan");
                    String zannum=zanobject.getString("num");
                    // Attracion constructor order: name, opening time, price, score, likes,
                    // geography, address, description, content, image.
                    attracion=new Attracion(title,time,money,pingfen,zannum,position,good_address,description,content,img);
                    if (attracion != null){
                        spotcount++;
                        Log.i(TAG, "onSuccess: spot"+spotcount);
                    }
                    if(spotcount==3){
                        handler.sendEmptyMessage(0);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onError(String errorMsg, int statusCode) {
                Log.i(TAG, "onError: 获取内容失败");
                handler.sendEmptyMessage(4);
            }
        });
    }
    /**
     * Receives the completion signals from the network callbacks and runs on the main thread, so
     * the dialog is closed and the next screen is started from the UI thread. Message 0 opens the
     * spot screen, 1 the route detail, 2 the note detail and 3 the news detail. Each case reads a
     * field that the matching callback filled just before sending. Message 4 reports a failed
     * detail request and 5 a failed further page.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // The Handler was built on the main thread with no Looper passed, so it is
                    // bound to the main Looper and this code runs on the UI thread.
                    spotintent.putExtra("content",attracion);
                    // The two bundles reuse the same keys on every tap, so each tap replaces the
                    // previous spot's lists before they are copied into the intent.
                    bundleroute.putSerializable("route", routelistArrayList);
                    bundlenote.putSerializable("note", notelistArrayList);
                    Log.i(TAG, "onClickListener: route"+routelistArrayList.size());
                    // putExtras copies the bundle entries into the intent's extras, so the spot
                    // screen receives content, route and note.
                    spotintent.putExtras(bundleroute);
                    spotintent.putExtras(bundlenote);
                    //景点model加载完毕，关闭加载动画
                    WeiboDialogUtils.closeDialog(dialog);
                    startActivity(spotintent);
                    break;
                case 1://route
                    // Carries the Routeinfo built by getRoute, including its day lists.
                    intentroute.putExtra("routeinfos", routeinfos);
                    //路线model加载完毕，关闭加载动画
                    WeiboDialogUtils.closeDialog(dialog);
                    startActivity(intentroute);
                    break;
                case 2://note
                    intentnote.putExtra("note", noteShow);
                    //笔记model加载完毕，关闭加载动画
                    WeiboDialogUtils.closeDialog(dialog);
                    startActivity(intentnote);
                    break;
                case 3://news
                    intentnews.putExtra("news", newsDetial);
                    //新闻model加载完毕，关闭加载动画
                    WeiboDialogUtils.closeDialog(dialog);
                    startActivity(intentnews);
                    break;
                case 4://a detail request failed
                    WeiboDialogUtils.closeDialog(dialog);
                    showToast("请重试");
                    break;
                case 5://a further page failed: the same page is asked for on the next pull
                    // Keeps page pointing at the last page that loaded; the dialog is not touched
                    // because no dialog is opened for paging.
                    page--;
                    refreshLayout.finishLoadMore();
                    break;
                default:
                    break;
            }
        }
    };
    //获取路线详情
    public void getRoute(String  url){

        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                try {
                    // Cleared first so that a failed parse leaves no earlier route in the field.
                    routeinfos=null;
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject result = jsonObject.getJSONObject("data");//data
                    Log.i(TAG, "onSuccess: dataa" + result);
                    // Placeholder author name, replaced when users has a userName; "users" itself
                    // must be an object, or the JSONException sends message 4.
                    String uname = "作者";
                    JSONObject userobject = result.getJSONObject("users");//userID
                    if (userobject.has("userName")) {
                        uname = userobject.getString("userName");//user昵称
                    }
                    String id = result.getString("grId");//id
                    String visit_num = result.getString("showNum");//浏览数
                    String title = result.getString("aliasName");//标题
                    String routedate = result.getString("pushDate");//发布日期
                    JSONObject beginarea = result.getJSONObject("startArea");
                    // The start area shows its shortName here, while the list fetchers read
                    // areaName.
                    String begin_area_desc = beginarea.getString("shortName");//起点边境城市
                    //终点城市
                    JSONArray endarea = result.getJSONArray("endArea");
                    String frontphoto = result.getString("imgUrl");
                    String final_area = null;
                    // Joins the end areas' short names with commas, such as A and B giving "A,B";
                    // an empty endArea leaves final_area null.
                    for (int j = 0; j < endarea.length(); j++) {
                        // 解析每一个对象
                        JSONObject areaobject = endarea.getJSONObject(j);
                        String areaname = areaobject.getString("shortName");
                        if (final_area == null) {
                            final_area = areaname;
                        } else {
                            final_area = final_area + "," + areaname;
                        }
                    }
                    //简单路线和详细线路
                    ArrayList<Simpleroute> simpleroutelists = new ArrayList<>();
                    ArrayList<Detailroute> detailroutelists = new ArrayList<>();
                    ArrayList<Attractionsroute> attractionsroutelists = null;

                    JSONArray dayarray = result.getJSONArray("days");
                    // j is the 1-based day number shown for each day: i=0 gives j=1, stored as the
                    // text "1".
                    int j = 0;
                    for (int i = 0; i < dayarray.length(); i++) {
                        // A new list per day, so each Detailroute keeps only its own spots.
                        attractionsroutelists = new ArrayList<>();
                        j++;
                        JSONObject weekobject = dayarray.getJSONObject(i);
                        //Day model
                        JSONArray json_sportarray = weekobject.getJSONArray("spot");
                        // The last spot's city stands for the whole day's city; a day with an
                        // empty spot array makes getJSONObject(-1) throw, and message 4 is sent.
                        JSONObject sportlastobject = json_sportarray.getJSONObject(json_sportarray.length() - 1);
                        String sportcity = sportlastobject.getString("city");
                        //Spot model
                        String str2 = null;

                        for (int k = 0; k < json_sportarray.length(); k++) {
                            JSONObject sportobject = json_sportarray.getJSONObject(k);
                            String sportname = sportobject.getString("destName");
                            String sportposition = sportobject.getString("address");
                            String sport_imgurl = sportobject.getString("imgUrl");
                            String sportdescription = sportobject.getString("description");
                            String destid = sportobject.getString("destId");
                            Attractionsroute attractionsroute = new Attractionsroute(sportname, sportposition, sport_imgurl, sportdescription, destid);
                            attractionsroutelists.add(attractionsroute);
                            // Builds the day's summary by joining spot names with "-": spots X, Y,
                            // Z give "X-Y-Z".
                            if (str2 == null) {
                                str2 = sportname;
                            } else {
                                str2 = str2 + "-" + sportname;
                            }
                        }

                        // Each day adds one entry to both lists: a one-line summary and the full
                        // spot list, sharing the same day number and city.
                        Simpleroute simpleroutelist = new Simpleroute(String.valueOf(j), str2, sportcity);
                        simpleroutelists.add(simpleroutelist);
                        Detailroute detailroutelist = new Detailroute(String.valueOf(j), sportcity, attractionsroutelists);
                        detailroutelists.add(detailroutelist);
                        Log.i(TAG, "onSuccess: size" + detailroutelists.size());
                    }

                    //Routeinfo model
                    routeinfos = new Routeinfo(id, title, begin_area_desc, final_area,
                            uname, visit_num, routedate, frontphoto, simpleroutelists, detailroutelists);
                    if (routeinfos != null){
                        // Message 1 makes the handler start RouteShowActivity with routeinfos.
                        handler.sendEmptyMessage(1);
                    }}catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }

            }

            @Override
            public void onError(String errorMsg, int statusCode) {
                handler.sendEmptyMessage(4);
            }
        });
    }


    //获取笔记详情
    private void getNote(String url){
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                try{
                    // Cleared first so that a failed parse leaves no earlier note in the field.
                    noteShow=null;

                    JSONObject jsonobjectit =new JSONObject(response);
                    JSONObject result = jsonobjectit.getJSONObject("data");//data

                    String title=result.getString("artiName");
                    String background=result.getString("imgUrl");
                    String authorName=result.getString("author");
                    JSONObject userobject =result.getJSONObject("extend");
                    String icon=userobject.getString("headIcon");
                    JSONObject commen_num=result.getJSONObject("comment");
                    String comment_num=commen_num.getString("total");
                    String noteheat=result.getString("showNum");
                    //点赞
                    JSONObject get_num=result.getJSONObject("zan");
                    String likenum=get_num.getString("total");
                    JSONArray json_contentarray = result.getJSONArray("content");
                    // The content array must have at least one entry; its first entry's pushDateSn
                    // seeds the grouping, and an empty array throws, sending message 4.
                    JSONObject notetimeobject=json_contentarray.getJSONObject(0);
                    String notedate=notetimeobject.getString("pushDateSn");
                    ArrayList<NoteDetial> noteDetials=new ArrayList<>();
                    ArrayList<NoteContent> noteContents=new ArrayList<>();
                    // Groups consecutive entries that share a pushDateSn into one NoteDetial.
                    // Dates d1, d1, d2: entries 0 and 1 join the d1 list; at entry 2 the d1 group
                    // is closed, a new list starts with entry 2, and since it is the last entry a
                    // d2 group is added, giving 2 groups.
                    for (int l = 0; l < json_contentarray.length(); l++) {
                        // 解析每一个对象
                        JSONObject notecontentobject = json_contentarray.getJSONObject(l);
                        String notetime= notecontentobject.getString("pushDateSn");
                        String content =notecontentobject.getString("description");
                        String contentphoto=notecontentobject.getString("imgUrl");
                        String spot=notecontentobject.getString("spot");
                        // Only neighbouring entries are compared, so a date that comes back after
                        // another date starts a new group instead of joining the earlier one.
                        if(notedate.equals(notetime)){
                            NoteContent noteContent=new NoteContent(contentphoto,content,notetime,spot);
                            noteContents.add(noteContent);
                            // The last entry has no later entry to close its group, so the open
                            // group is added here.
                            if (l == json_contentarray.length() - 1) {
                                NoteDetial noteDetial=new NoteDetial(notetime,noteContents);
                                noteDetials.add(noteDetial);
                            }
                        }else{
                            // A new date closes the group of the previous date; its list is then
                            // replaced, not cleared, so the group just added keeps its entries.
                            NoteDetial noteDetial=new NoteDetial(notedate,noteContents);
                            noteDetials.add(noteDetial);
                            noteContents=new ArrayList<>();
                            NoteContent noteContent=new NoteContent(contentphoto,content,notetime,spot);
                            noteContents.add(noteContent);
                            notedate=notetime;
                            if (l == json_contentarray.length() - 1) {
                                noteDetials.add(new NoteDetial(notetime,noteContents));
                            }
                        }

                    }
                    // The number of date groups is passed as text; the other counts come from the
                    // reply as strings.
                    noteShow=new NoteShow(title,authorName,icon,background,String.valueOf(noteDetials.size()),likenum,noteheat,comment_num,noteDetials);
                    if (noteShow != null){
                        handler.sendEmptyMessage(2);

                    }}catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onError(String errorMsg, int statusCode) {
                handler.sendEmptyMessage(4);
            }
        });

    }
}
