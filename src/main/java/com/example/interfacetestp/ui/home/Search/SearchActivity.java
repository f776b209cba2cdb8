/*
 * Searches a remote travel API by a submitted keyword, lists matching spots, notes and routes in
 * three RecyclerViews, and loads detail data for a tapped result before opening its detail screen.
 * A query starts three GET requests through GetGETRequest; each success callback refills its own
 * list field and posts a message whose handler case binds an adapter and its click listener. A
 * tapped spot starts three requests that fill shared fields and count completions in scount; a
 * tapped note or route starts one request. Detail screens are opened, and the loading dialog
 * closed, only from the handler.
 */
package com.example.interfacetestp.ui.home.Search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.R;
import com.example.interfacetestp.WeiboDialogUtils;
import com.example.jiekou.Attractions.Attracion;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.Attractions.Attractionsroute;
import com.example.jiekou.Attractions.Notelist;
import com.example.jiekou.Attractions.Routelist;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.Note.NoteContent;
import com.example.jiekou.Note.NoteDetial;
import com.example.jiekou.Note.NoteShow;
import com.example.jiekou.Note.NoteshowActivity;
import com.example.jiekou.Route.Detailroute.Detailroute;
import com.example.jiekou.Route.RouteShowActivity;
import com.example.jiekou.Route.Routeinfo;
import com.example.jiekou.Route.Simpleroute.Simpleroute;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
根据关键词搜索内容返回结果展示出来
* */

public class SearchActivity extends BasicActivity {
    /**
     * Loading dialog of the latest result tap; each click listener stores a new one here, and
     * handler cases 5, 6, 7 and 8 close it through this field.
     */
    private Dialog mDialog;
    private  String TAG;
    /**
     * Messages 0, 1 and 2 bind the spot, note and route search results. Messages 5, 6 and 7 open
     * the route, spot and note detail screens once their data is ready. Message 8 is a failed detail
     * request: it closes the dialog and asks to try again.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is the only part of the message used; the callbacks below send 0, 1, 2, 5,
            // 6, 7 or 8, and any other value matches no case and does nothing.
            switch (msg.what){
                case 0:
                    Log.i(TAG, "handleMessage: spot"+searchSpotArrayList);
                    // A new adapter is built over the shared searchSpotArrayList each time a spot
                    // result arrives, so the list shown and the list the click listener indexes
                    // are the same object.
                    SearchAdapter searchAdapter=new SearchAdapter(searchSpotArrayList,getApplicationContext());
                    spotrcv.setAdapter(searchAdapter);
                   LinearLayoutManager manager=new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false);
                   spotrcv.setLayoutManager(manager);
                   //对adapter接口实现  重写方法
                    searchAdapter.setClickListioner(new SearchAdapter.onClickListener() {
                        @Override
                        public void onClickListener(View i) {
                            // The counter restarts at zero because getrouteSpot, getnoteSpot and
                            // getcontentSpot each add one on success, and the spot screen opens
                            // only when it reaches exactly 3 for this tap.
                            scount=0;
                            //attracion路线  note文章路线 攻略
                            routelistArrayList.clear();
                            // Both related lists are emptied before the requests because
                            // getrouteSpot and getnoteSpot append to them and then compare the
                            // list size with the response length. For example, 3 leftover notes
                            // plus a new response of 2 would give 5, not 2, and scount would not
                            // rise.
                            notelistArrayList.clear();
                            // The previous spot's content is dropped here; getcontentSpot sets
                            // attracion again when its request succeeds.
                            attracion=null;
                            mDialog= WeiboDialogUtils.createLoadingDialog(SearchActivity.this,"加载中");
                           // getChildAdapterPosition maps the tapped row view to its adapter
                           // index, which is also the index into searchSpotArrayList because the
                           // adapter was built from that list.
                           int position=spotrcv.getChildAdapterPosition(i);
                           //根据景点id查找数据
                           String destId=searchSpotArrayList.get(position).getId();
                           Log.i(TAG, "onClickListener: 点了"+position);
                            //景点详细内容
                            String contentip="https://wlz-api.whlyw.net/bo/api/v1/dest/detail/res/hot_detail?root=true&destId="+destId+"&_cache="+destId+"&pageSize=3&objectId="+destId;
                            //路线
                            String routeip="https://wlz-api.whlyw.net/bo/api/v1/route/list/res/spot?root=true&destId="+destId+"&_cache=list-0-"+destId+"-3&pageSize=3&objectId="+destId;
                            //文章路线
                            String noteip="https://wlz-api.whlyw.net/bo/api/v1/arti/list/res/note-spot?root=true&destId="+destId+"&_cache=list-0-"+destId+"-3&pageSize=3&objectId="+destId;
                            // The three requests start together and may finish in any order. Each
                            // success adds one to scount, and the callback that makes it 3 posts
                            // message 6, so the spot screen opens only after all three have stored
                            // their data.
                            getrouteSpot(routeip);
                            getnoteSpot(noteip);
                            getcontentSpot(contentip);

                        }
                    });
                    break;
                case 1:
                    Log.i(TAG, "handleMessage: note");
                    SearchAdapter searchAdapter1=new SearchAdapter(searchNoteArrayList,getApplicationContext());
                    notercv.setAdapter(searchAdapter1);
                    LinearLayoutManager managerNote=new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false);
                    notercv.setLayoutManager(managerNote);
                    searchAdapter1.setClickListioner(new SearchAdapter.onClickListener() {
                        @Override
                        public void onClickListener(View i) {
                            // Note taps use no counter: one request is enough, and getNoteDetial
                            // posts 7 on success or 8 on failure, either of which closes this
                            // dialog.
                            mDialog=WeiboDialogUtils.createLoadingDialog(SearchActivity.this,"加载中");
                            int position=notercv.getChildAdapterPosition(i);
                            // The id slot of a note result holds the artiId read in getNote, which
                            // becomes both the artiId parameter and the _cache value of the detail
                            // URL.
                            String artiId=searchNoteArrayList.get(position).getId();
                            String noteDetialip="https://wlz-api.whlyw.net/bo/api/v1/arti/detail/res/note_detail?root=true&artiId="+artiId+"&_cache="+artiId;
                            //进入笔记界面
                            getNoteDetial(noteDetialip);
                        }
                    });
                    break;
                case 2:
                    SearchAdapter searchAdapter2=new SearchAdapter(searchRouteArrayList,getApplicationContext());
                    routercv.setAdapter(searchAdapter2);
                    LinearLayoutManager managerRoute=new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false);
                    routercv.setLayoutManager(managerRoute);
                    searchAdapter2.setClickListioner(new SearchAdapter.onClickListener() {
                        @Override
                        public void onClickListener(View i) {
                            // routeinfos is cleared before the request so that case 5 sends a
                            // Routeinfo built from this tap's response; getRouteDetail sets it
                            // before posting 5.
                            routeinfos=null;
                            mDialog=WeiboDialogUtils.createLoadingDialog(SearchActivity.this,"加载中");
                            int position=routercv.getChildAdapterPosition(i);
                            // The id slot of a route result holds the grId read in getRoute.
                            String grId=searchRouteArrayList.get(position).getId();
                            //景区攻略详情
                            String RouterouteipDetial="https://wlz-api.whlyw.net/bo/api/v1/route/detail/res/cult_detail?root=true&grId="+grId+"&_cache="+grId;

                            getRouteDetail(RouterouteipDetial);
                        }
                    });
                        break;
                case 5:
                    // The same Intent object, created in onCreate, is reused for every route tap,
                    // and putExtra replaces the earlier routeinfos value under the same key.
                    // Passing Routeinfo through putExtra needs it to be Serializable or
                    // Parcelable.
                    intentroutedetial.putExtra("routeinfos",routeinfos);
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intentroutedetial);

                    break;
                case 6:
                    Log.i(TAG, "handleMessage: 这里");
                    // attracion and the two related lists were filled by the three spot requests,
                    // and this case is reached from those callbacks only when scount has reached
                    // 3.
                    spotintent.putExtra("content",attracion);
                    Bundle notebundle=new Bundle();
                    Bundle routebundle=new Bundle();
                    // ArrayList is Serializable, so each list goes into a Bundle as it is. The two
                    // bundles use different keys, and putExtras merges both into spotintent's
                    // extras, overwriting the values left by an earlier tap.
                    routebundle.putSerializable("route",routelistArrayList);
                    notebundle.putSerializable("note",notelistArrayList);
                    spotintent.putExtras(routebundle);
                    spotintent.putExtras(notebundle);
                     // The dialog opened on click is closed here just before the spot screen
                     // starts. If a request fails, message 8 closes it instead.
                     WeiboDialogUtils.closeDialog(mDialog);                               //进入景区界面
                    startActivity(spotintent);
                    break;
                case 7:
                    // intentnote is reused like the other intents, so the note key carries the
                    // NoteShow of the latest successful note request.
                    intentnote.putExtra("note",noteShow);
                    WeiboDialogUtils.closeDialog(mDialog);
                    //进入笔记界面
                    startActivity(intentnote);
                    break;
                case 8:
                    // For a spot tap, a failing request does not add to scount, so message 6 is
                    // not sent for that tap and only this dialog close and retry toast happen.
                    WeiboDialogUtils.closeDialog(mDialog);
                    showToast("请重试");
                    break;

            }
        }
    };
    /**
     * Result lists for the three searches. All hold SearchSpot, whose id slot holds a destId,
     * artiId or grId depending on the list. Each is cleared at the start of its success callback
     * and read by the handler and the click listeners.
     */
    private ArrayList<SearchSpot> searchSpotArrayList;
    private ArrayList<SearchSpot> searchNoteArrayList;
    private ArrayList<SearchSpot> searchRouteArrayList;

    private RecyclerView spotrcv,notercv,routercv;
    private ArrayList<Notelist> notelistArrayList;   //景区笔记list集合
    /**
     * Related routes and notes of the tapped spot, requested with pageSize=3. They are cleared on
     * each spot tap and sent to the spot screen in case 6.
     */
    private ArrayList<Routelist> routelistArrayList;
    /**
     * Last submitted query text as typed; only its URL-encoded form goes into the request URLs.
     */
    private String word;
    private Routeinfo routeinfos;
    private Attracion attracion;
    /**
     * The three detail intents are created once in onCreate and reused, so extras set for one tap
     * stay on the intent until the same key is written again.
     */
    private Intent spotintent;
    /**
     * Number of spot detail requests that have succeeded for the current tap. It is reset to 0 on
     * a spot tap and compared with 3 by each of the three callbacks.
     */
    private int scount;
    private NoteShow noteShow;
    private Intent intentnote;
    private Intent intentroutedetial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.searchactivity);
        SearchView searchView=findViewById(R.id.DestinationSV);
        //实现回退销毁
        ImageView back=findViewById(R.id.back_img);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //景区界面
        notelistArrayList=new ArrayList<>();
        // The lists and intents are created before the query listener is installed, and requests
        // start only from that listener, so every callback finds these fields already set.
        routelistArrayList=new ArrayList<>();
        spotintent=new Intent(SearchActivity.this, AttractionsActivity.class);
        intentnote=new Intent(SearchActivity.this, NoteshowActivity.class);
        intentroutedetial=new Intent(SearchActivity.this, RouteShowActivity.class);
        //实现搜索查询
        word="";
        //搜索展示数据
        searchSpotArrayList=new ArrayList<>();
        searchNoteArrayList=new ArrayList<>();
        searchRouteArrayList=new ArrayList<>();

        // The three RecyclerViews get their adapters and layout managers only in the handler, once
        // a search result arrives.
        spotrcv=findViewById(R.id.spot_rcv);
        notercv=findViewById(R.id.note_rcv);
        routercv=findViewById(R.id.route_rcv);
        //设置查询提交回调
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                word=query;
                // Encoding keeps the keyword a single query parameter: for example, west lake
                // becomes west+lake, and non-ASCII characters become percent-encoded UTF-8 bytes.
                String encodedWord=encodeQueryParam(word);
                //景点搜索
            String spotip="https://wlz-api.whlyw.net/bo/api/v1/dest/page/res/search?destName="+encodedWord+"&pageIndex=1&pageSize=5";
            // The three searches run independently with pageIndex=1 and pageSize=5, so each list
            // shows the first page of its kind and the three lists may update in any order.
            getSpot(spotip);
                 String NoteIp="https://wlz-api.whlyw.net/bo/api/v1/arti/page/res/search?artiName="+encodedWord+"&pageIndex=1&pageSize=5";
            //攻略
            getNote(NoteIp);
            String RouteIp="https://wlz-api.whlyw.net/bo/api/v1/route/page/res/search?grName="+encodedWord+"&pageIndex=1&pageSize=5";
            getRoute(RouteIp);
                // Returning true tells SearchView that the submit was handled, so it does not run
                // its own default search action.
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView; no request starts until the
                // query is submitted.
                return false;
            }
        });
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the catch is not expected to run.
     * Wrapping the checked exception keeps the callers free of try blocks.
     */
    private static String encodeQueryParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    //实现点击景区显示景区详情   点击路线 获取相关路线并展示
    public void getRouteDetail(String RouteIp) {
        // Parses a route detail response into one Routeinfo, stores it in routeinfos and posts 5.
        // A missing required key or malformed JSON posts 8 instead, as does a failed request.
        GetGETRequest(RouteIp, new HttpBackListener() {
            @Override
            public void onSuccess(String msg, int type) {
                try {
                    JSONObject routedetialjson=new JSONObject(msg);
                    Log.i(TAG, "onSuccess: json"+routedetialjson.toString());
                    //路线详情
                    JSONObject data = routedetialjson.getJSONObject("data");
                    String grId = data.getString("grId");
                    JSONObject users = data.getJSONObject("users");
                    String nickName = "";
                    // userName is optional inside users; without it the author stays an empty
                    // string, while a missing users object itself throws.
                    if (users.has("userName")) {
                        nickName = users.getString("userName");
                    }
                    String showNum = data.getString("showNum");
                    String aliasName = data.getString("aliasName");
                    String pushDate = data.getString("pushDate");
                    JSONObject startArea = data.getJSONObject("startArea");
                    String startPlace = startArea.getString("shortName");
                    JSONArray endArea = data.getJSONArray("endArea");
                    String imgUrl = data.getString("imgUrl");
                    // endPlace starts null and collects the shortName of every end area joined by
                    // commas. For areas A and B it becomes A,B, and an empty endArea array leaves
                    // it null.
                    String endPlace = null;
                    for (int i = 0; i < endArea.length(); i++) {
                        JSONObject endlocal = endArea.getJSONObject(i);
                        String endplace = endlocal.getString("shortName");
                        if (endPlace != null) {
                            endplace = endPlace + "," + endplace;
                        }
                        endPlace = endplace;
                    }
                    ArrayList<Simpleroute> simpleroutes=new ArrayList<>();  //攻略简介数据集合
                    ArrayList<Detailroute> detailroutes=new ArrayList<>();//攻略详细集合
                    ArrayList<Attractionsroute> attractionsroutes=new ArrayList<>(); //景店详情集合
                    String description = null;   //简介
                    String spotname = "";  //景点名字
                    String address = "";  //景点地址
                    String spotimg;  //景区图片地址
                    String desdetial = "";  //景区描述
                    String spotid = ""; //点击获取景区详情使用
                    // Counts days in JSON order starting from 1; its text form labels both the
                    // Simpleroute and the Detailroute of each day.
                    int day = 0; //游玩天数
                    //获取路线详情展示
                    //获取路线天数
                    JSONArray daydetial = data.getJSONArray("days");
                    for (int i = 0; i < daydetial.length(); i++) {
                        JSONObject indexday=daydetial.getJSONObject(i);
                        String city = "";  //城市
                        day++;
                        //第几天的景点
                        JSONArray spots=indexday.getJSONArray("spot");
                        // The day's city is taken from its last spot. A day with an empty spot
                        // array makes getJSONObject(-1) throw, and the request ends with message
                        // 8.
                        JSONObject lastSpot = spots.getJSONObject(spots.length() - 1);
                        city = lastSpot.getString("city");
                        for (int j=0;j<spots.length();j++){
                            JSONObject spot=spots.getJSONObject(j);
                            spotname=spot.getString("destName");
                            address=spot.getString("address");
                            spotimg=spot.getString("imgUrl");
                            desdetial=spot.getString("description");
                            spotid=spot.getString("destId");
                            // The Attractionsroute gets the plain spot name; only after it is
                            // built is spotname reused for the joined day summary.
                            Attractionsroute attractionsroute=new Attractionsroute(spotname,address,spotimg,desdetial,spotid);
                            attractionsroutes.add(attractionsroute);
                            // description chains the day's spot names with hyphens: for spots X, Y
                            // and Z it holds X, then X-Y, then X-Y-Z.
                            if (description != null) {
                                spotname = description + "-" + spotname;
                            }
                            description = spotname;
                        }
                        Simpleroute simpleroute=new Simpleroute(String.valueOf(day),description,city);
                        simpleroutes.add(simpleroute);
                        // Reset so that the next day's chain does not start with this day's names.
                        description = null;
                        // This day's spot list is handed to Detailroute and then replaced by a new
                        // list rather than cleared, so each stored day keeps its own spots.
                        Detailroute detailroute=new Detailroute(String.valueOf(day),city,attractionsroutes);
                        detailroutes.add(detailroute);
                        Log.i(TAG, "onSuccess: size"+detailroutes.size());
                        //清空景区集合
                        attractionsroutes= new ArrayList<>();
                    }
                   Routeinfo routeinfo=new Routeinfo(grId,aliasName,startPlace,endPlace,nickName,showNum,pushDate,imgUrl,simpleroutes,detailroutes);
                    // Stored in the field so that handler case 5 can attach it to
                    // intentroutedetial.
                    routeinfos=routeinfo;
                    if (routeinfo!= null) {
                        Log.i(TAG, "onSuccess: rouinfo"+routeinfos.getDetailroutes().size());
                        handler.sendEmptyMessage(5);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(8);
                }
            }

            @Override
            public void onError(String msg, int type) {
                // Transport failures and JSON errors both end in message 8, which closes the
                // loading dialog of the route tap.
                handler.sendEmptyMessage(8);
            }
        });
    }

    //    景点搜索请求后台数据
    private void getSpot(String IP) {
        // Spot search callback: it reads destId, destName and imgUrl from each data entry into
        // searchSpotArrayList and posts 0.
        GetGETRequest(IP, new HttpBackListener() {
            @Override
            public void onSuccess(String msg, int type) {
                try {
                    //清空之前的结果
                    searchSpotArrayList.clear();
                    JSONObject jsonObject=new JSONObject(msg);
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    if (jsonArray.length()!=0){
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject spot=jsonArray.getJSONObject(i);
                            Log.i(TAG, "onSuccess: spot"+spot);
                            String destId=spot.getString("destId");
                            String destName=spot.getString("destName");
                            String imgUrl=spot.getString("imgUrl");
                            searchSpotArrayList.add(new SearchSpot(destId,destName,imgUrl));
                        }
                    }
                    // Also sent for an empty result, so message 0 clears the visible list.
                    if (searchSpotArrayList.size()==jsonArray.length()){
                        handler.sendEmptyMessage(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A failed spot search posts nothing, so the spot list keeps showing its previous
            // results and no toast appears.
            @Override
            public void onError(String msg, int type) {
            }
        });

    }
    // 攻略搜索请求后台数据
    private void getNote(String IP) {
        GetGETRequest(IP, new HttpBackListener() {
            @Override
            public void onSuccess(String msg, int type) {
                try {
                    // Note results reuse SearchSpot: artiId goes into the id slot and artiName
                    // into the name slot, and the note click listener reads them back from there.
                    searchNoteArrayList.clear();
                    JSONObject jsonObject=new JSONObject(msg);
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    if (jsonArray.length()!=0){
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject spot=jsonArray.getJSONObject(i);
                            Log.i(TAG, "onSuccess: note"+spot);
                            String destId=spot.getString("artiId");
                            String destName=spot.getString("artiName");
                            String imgUrl=spot.getString("imgUrl");
                            searchNoteArrayList.add(new SearchSpot(destId,destName,imgUrl));
                        }
                    }
                    Log.i(TAG, "onSuccess: note"+searchNoteArrayList.size());
                    // As with spots, this check also passes for an empty result, so message 1
                    // rebinds the note list to an empty adapter.
                    if (searchNoteArrayList.size()==jsonArray.length()){
                        handler.sendEmptyMessage(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // As with spots, a failed note search posts nothing and the note list keeps its last
            // adapter.
            @Override
            public void onError(String msg, int type) {

            }
        });
    }
    //    路线搜索请求后台数据
    private void getRoute(String IP) {
        GetGETRequest(IP, new HttpBackListener() {
            @Override
            public void onSuccess(String msg, int type) {
                try {
                    searchRouteArrayList.clear();
                    JSONObject jsonObject=new JSONObject(msg);
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    if (jsonArray.length()!=0){
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject spot=jsonArray.getJSONObject(i);
                            Log.i(TAG, "onSuccess: route"+spot);
                            // grId and aliasName fill the id and name slots; the route click
                            // listener reads the grId back through getId.
                            String destId=spot.getString("grId");
                            String destName=spot.getString("aliasName");
                            String imgUrl=spot.getString("imgUrl");
                            searchRouteArrayList.add(new SearchSpot(destId,destName,imgUrl));
                        }
                    }
                    Log.i(TAG, "onSuccess: route"+searchRouteArrayList.size());
                    // The list was cleared at the start and gets one item per entry, so the sizes
                    // match whenever the loop completes, including for an empty result; message 2
                    // then rebinds the route list.
                    if(searchRouteArrayList.size()==jsonArray.length()){
                        handler.sendEmptyMessage(2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String msg, int type) {
            }
        });

    }
    //根据攻略id  获取攻略内容 用作展示攻略详情使用
    private void getNoteDetial (String IP) {
        // Builds a NoteShow from a note detail response: header fields come from data, and the
        // content entries are grouped by pushDateSn into NoteDetial day groups. Success posts 7;
        // malformed JSON or a failed request posts 8.
        GetGETRequest(IP, new HttpBackListener() {
            @Override
            public void onSuccess(String msg, int type) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String title = data.getString("artiName");
                    String imgUrl = data.getString("imgUrl");
                    String username = data.getString("author");
                    // headIcon sits under extend, and comment and zan hold totals. If any of these
                    // objects is missing, the read throws and the request ends in message 8.
                    String userimg = data.getJSONObject("extend").getString("headIcon");
                    String commentnum = data.getJSONObject("comment").getString("total");
                    //浏览量
                    String showNum = data.getString("showNum");
                    //点赞量
                    String likeNum = data.getJSONObject("zan").getString("total");
                    JSONArray content = data.getJSONArray("content");
                    // The first entry's pushDateSn seeds the current day tag, so the first
                    // iteration falls into the same-day branch and the first group starts without
                    // an empty flush. An empty content array makes getJSONObject(0) throw a
                    // JSONException, and message 8 asks to retry.
                    String pushSnTag=content.getJSONObject(0).getString("pushDateSn");
                    // Entries of the day group being built. The list is replaced rather than
                    // cleared when a day ends, because the NoteDetial just added keeps a reference
                    // to it.
                    ArrayList<NoteContent> noteContentArrayList=new ArrayList<>();//普通数据
                    ArrayList<NoteDetial> notedetialArrayList=new ArrayList<>();
                    // Grouping follows consecutive runs of equal pushDateSn values, so tags A, B,
                    // A give three groups (A, B and A) rather than two.
                    for(int i=0;i< content.length();i++){
                        Log.i(TAG, "onSuccess: tag"+pushSnTag);
                        JSONObject index=content.getJSONObject(i);
                        //天数
                        String pushdatasn=index.getString("pushDateSn");
                        //内容
                        String description=index.getString("description");
                        //图片
                        String noteimg=index.getString("imgUrl");
                        //景点
                        String spot=index.getString("spot");
                       // When the day tag changes, the finished group of the previous day is
                       // stored under its own pushDateSn, and a fresh list is started with
                       // the current entry. For tags A, A, B, B the result is two NoteDetial
                       // groups, labelled A and B.
                       if (!pushSnTag.equals(pushdatasn)){
                           notedetialArrayList.add(new NoteDetial(pushSnTag,noteContentArrayList));
                           //当是第2天添加第一天的所有数据
                           Log.i(TAG, "onSuccess: 1 "+noteContentArrayList.size());
                           noteContentArrayList=new ArrayList<>();
                           noteContentArrayList.add(new NoteContent(noteimg,description,pushdatasn,spot));
                           pushSnTag=pushdatasn;
                           //最后一条开始新的一天时也要收尾
                           if (i==content.length()-1){
                               // Example for tags A, B: at i = 1 group A is stored and a list
                               // holding only B is started. Since i is the last index, that
                               // one-entry group B is stored too.
                               notedetialArrayList.add(new NoteDetial(pushdatasn,noteContentArrayList));
                           }

                       }else if ((pushSnTag.equals(pushdatasn))){
                           //同一天的数据 直接添加
                           noteContentArrayList.add(new NoteContent(noteimg,description,pushdatasn,spot));
                           // The last group is stored when the loop reaches the final entry.
                           if (i==content.length()-1){
                               //                           当是循环到最后一条数据时 添加当前的
                               Log.i(TAG, "onSuccess: 2 "+noteContentArrayList.size());
                               notedetialArrayList.add(new NoteDetial(pushdatasn,noteContentArrayList));
                           }

                       }
                    }

                    Log.i(TAG, "onSuccess: size"+notedetialArrayList.size());
                    // The fifth argument is the number of day groups as text; for example, tags A,
                    // A, B, B give 2.
                    noteShow=new NoteShow(title,username,userimg,imgUrl,String.valueOf(notedetialArrayList.size()),likeNum,showNum,commentnum,notedetialArrayList);
                    if (noteShow!=null&&noteShow.getTitle()==title){
                        handler.sendEmptyMessage(7);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(8);
                }


            }
            @Override
            public void onError(String msg, int type) {
                handler.sendEmptyMessage(8);
            }
        });
    }
    /**
     * Appends the tapped spot's related notes to notelistArrayList and counts one completed
     * request in scount. A full parse always counts, even for an empty data array, because the
     * list was emptied on the tap.
     */
    private  void getnoteSpot(String IP){
        GetGETRequest(IP, new HttpBackListener() {
            @Override
            public void onSuccess(String msg, int type) {
                try {
                    JSONObject jsonObject=new JSONObject(msg);
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject1=jsonArray.getJSONObject(i);
                        String title=jsonObject1.getString("artiName");
                        String imgUrl=jsonObject1.getString("imgUrl");
                        String pushDate=jsonObject1.getString("pushDate");
                        String username=jsonObject1.getString("author");
                        String Num=jsonObject1.getString("showNum");
                        String description=jsonObject1.getString("description");
                        Log.i(TAG, "onSuccess: description"+description);
                        notelistArrayList.add(new Notelist(title,username,pushDate,Num,description,imgUrl));
                        Log.i(TAG, "onSuccess: note"+notelistArrayList);
                    }
                    // Example: a response with 3 notes leaves 3 items in the emptied list, 3
                    // equals 3, and scount rises by one.
                    if(notelistArrayList.size()==jsonArray.length()){
                        scount++;
                    }
                    //三个请求都拿到数据之后  进入景区界面
                    if (scount==3){
                        //进入景区界面
                        handler.sendEmptyMessage(6);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(8);
                }
            }
            @Override
            public void onError(String msg, int type) {
                handler.sendEmptyMessage(8);
            }
        });
    }
    /**
     * Same pattern as getnoteSpot, but for routes: each entry becomes a Routelist in
     * routelistArrayList, and a full parse adds one to scount.
     */
    private  void getrouteSpot(String IP){
        GetGETRequest(IP, new HttpBackListener() {
            @Override
            public void onSuccess(String msg, int type) {
                try {
                    JSONObject jsonObject=new JSONObject(msg);
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    Log.i(TAG, "onSuccess: jsonarray"+jsonArray);
                    Log.i(TAG, "onSuccess: jsonarraysize"+jsonArray.length());
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject1=jsonArray.getJSONObject(i);
                        Log.i(TAG, "onSuccess: json"+jsonObject1);
                        String title=jsonObject1.getString("grName");
                        // An entry without nikeName keeps this default author.
                        String username="作者";
                        //判断有没有用户信息
                       Object  jsonpeo=jsonObject1.get("users");
                        // users may hold a value that is not an object, such as JSON null; only an
                        // object is searched for nikeName. A missing users key makes get throw,
                        // and the request reports failure through message 8.
                        if (jsonpeo instanceof JSONObject){
                            JSONObject user=jsonObject1.getJSONObject("users");
                           if (user.has("nikeName")){
                               username=user.getString("nikeName");
                           }

                        }
                       //出发城市
                       JSONObject startArea=jsonObject1.getJSONObject("startArea");
                       // The start city comes from areaName here, while getRouteDetail reads the
                       // shortName of startArea.
                       String becity=startArea.getString("areaName");
                        Log.i(TAG, "onSuccess: author"+username);
                        Log.i(TAG, "onSuccess: becity"+becity);
                        Log.i(TAG, "onSuccess: name"+title);
                        String imgUrl=jsonObject1.getString("imgUrl");
                        String num=jsonObject1.getString("showNum");
                        String pushDate=jsonObject1.getString("pushDate");
                        routelistArrayList.add(new Routelist(title,username,pushDate,becity,num,imgUrl));
                    }

                    if(routelistArrayList.size()==jsonArray.length()){
                        scount++;
                    }
                    //三个请求都拿到数据之后  进入景区界面
                    if (scount==3){
                        //进入景区界面
                        handler.sendEmptyMessage(6);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(8);
                }
            }
            @Override
            public void onError(String msg, int type) {
                handler.sendEmptyMessage(8);
            }
        });
    }
    /**
     * Reads the tapped spot's detail fields into attracion and then counts itself in scount. It is
     * the one spot request whose result is a single object rather than a list.
     */
    private void getcontentSpot(String IP){
        GetGETRequest(IP, new HttpBackListener() {
            @Override
            public void onSuccess(String msg, int type) {
                try {
                    JSONObject responses=new JSONObject(msg);
                    JSONObject json = responses.getJSONObject("data");
                    //获取内容放入
                    String title = json.getString("destName");
                    String imgUrl = json.getString("imgUrl");
                    String address = json.getString("address");
                    String opentime = json.getString("openTime");
                    String price = json.getString("price");
                    String geography = json.getString("geography");
                    String intrdos = json.getString("description");
                    String baseintr = json.getString("content");
                    //评分
                    JSONObject comment=json.getJSONObject("comment");
                    String score=comment.getString("score");
                    //点赞数量
                    JSONObject zan=json.getJSONObject("zan");
                    // The like count is read from zan.num here, while getNoteDetial reads
                    // zan.total.
                    String zannum=zan.getString("num");
                  attracion=new Attracion(title,opentime,price,score,zannum,geography,address,intrdos,baseintr,imgUrl);
                    if(attracion!=null){
                        // When all three spot requests succeed, the one that finishes last sees
                        // scount equal to 3 and posts 6; the earlier two see 1 or 2 and post
                        // nothing.
                        scount++;
                    }
                    //三个请求都拿到数据之后  进入景区界面
                  if (scount==3){
                //进入景区界面
                      handler.sendEmptyMessage(6);
                  }




                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(8);
                }

            }

            @Override
            public void onError(String msg, int type) {
                Log.i(TAG, "onError: 获取内容失败");
                // A failure here ends the spot tap with message 8; scount stays below 3, so case 6
                // is not reached for this tap.
                handler.sendEmptyMessage(8);
            }
        });
    }
}
