/*
 * Shows one culture item passed in by the starting intent, with its image, title and description,
 * plus four lists (news, spots, notes, routes) that arrive as intent extras. Tapping a row opens a
 * loading dialog and starts an HTTP request for that item's detail; the callback parses the JSON
 * into a model object and posts a message number to the handler, which closes the dialog and
 * starts the matching detail activity with that model as an extra. Tapping a spot fires three
 * requests whose callbacks share a counter, and only the third to finish triggers the launch. The
 * "more" buttons fetch a larger page into a separate list and launch MoreListActivity through the
 * shared `more` runnable once message 8 arrives. Any failed request posts message 9, which closes
 * the dialog and shows a retry toast.
 */
package com.example.jiekou.Culture;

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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetGETRequest, HttpBackListener and showToast used below come from BasicActivity; every network
 * result returns through its onSuccess or onError callbacks.
 */
public class CultureDetialActivity extends BasicActivity {
    /**
     * One intent per detail screen, created once in onCreate and reused for every tap; the handler
     * adds the fetched model as an extra just before starting it, so each launch overwrites the
     * extra set by the previous one.
     */
    private Intent newsintent, spotintent,intentroute,intentnote;
    /**
     * newsArrayList is assigned in onCreate from the "news" extra and backs the news RecyclerView;
     * newsmoreArrayList is the page that getNewsDate fills for the "more" screen.
     */
    private ArrayList<News> newsArrayList,newsmoreArrayList=new ArrayList<>();
    /**
     * attractionlistArrayList comes from the "spot" extra and backs the spot list;
     * attractionlistmoreArrayList is refilled by getSpotData.
     */
    private ArrayList<Attractionlist> attractionlistArrayList,attractionlistmoreArrayList=new ArrayList<>();
    /**
     * noteArrayList comes from the "note" extra and backs the note list; notemoreArrayList is
     * refilled by getNoteData.
     */
    private ArrayList<Note> noteArrayList,notemoreArrayList=new ArrayList<>();
    /**
     * Up to three notes for the tapped spot, filled by getnoteSpot, cleared at each spot tap and
     * sent to AttractionsActivity under "note" by message 6.
     */
    private ArrayList<Notelist> notelistArrayList=new ArrayList<>();
    /**
     * Up to three routes for the tapped spot, filled by getrouteSpot, cleared at each spot tap and
     * sent under "route" by message 6.
     */
    private ArrayList<Routelist> routelistArrayList=new ArrayList<>();
    /**
     * The *more lists are cleared and refilled by the paged requests on each "more" tap.
     */
    private ArrayList<Route> routeArrayList,routemoreArrayList=new ArrayList<>();
    /**
     * Built by getRoute and sent to RouteShowActivity by message 5; it is set to null at each
     * route tap before the request starts.
     */
    private Routeinfo routeinfos;
    /**
     * Built by getcontentSpot; it is set to null at each spot tap, and a non-null value counts as
     * one of the three spot results.
     */
    private Attracion attracion;
    /**
     * Built by getNews and read by message 0.
     */
    private NewsDetial newsDetial;
    /**
     * Built by getNoteDetial and read by message 7.
     */
    private NoteShow noteShow;
    private Bundle bundlenote,bundleroute;
    /**
     * The loading dialog of the latest tap; each tap replaces it, and the handler closes whichever
     * dialog is current when the message is handled.
     */
    private Dialog mDialog;
    /**
     * Id of the culture item from the intent; it is put into every page request and passed to
     * MoreListActivity as "id".
     */
    private String id_2;
    private String TAG;
    /**
     * Number of the three spot requests that have succeeded since the last spot tap; message 6 is
     * sent only when it reaches exactly 3.
     */
    private int scount;
    /**
     * Set by the last "more" tap: starts MoreListActivity with the page its request has filled.
     * Message 8 runs it once that page has arrived.
     */
    private Runnable more;
    /**
     * Built with the looper of the thread that constructs the activity, so handleMessage runs
     * there whatever thread the HTTP callbacks run on; this is how the callbacks hand back to it
     * for dialog and startActivity work.
     */
    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // From getNews once newsDetial has been built.
                case 0:
                    newsintent.putExtra("news", newsDetial);
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(newsintent);
                    break;
                // From getRoute once routeinfos has been built.
                case 5:
                    intentroute.putExtra("routeinfos",routeinfos);
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intentroute);
                    break;
                // From whichever of the three spot requests brings scount to 3. The route and note
                // lists go in as Serializable extras through two bundles; putExtras merges each
                // into the intent's extras, so both keys end up on it.
                case 6:
                    spotintent.putExtra("content", attracion);
                    Bundle bundle = new Bundle();
                    Bundle bundleroute = new Bundle();
                    bundleroute.putSerializable("route", routelistArrayList);
                    bundle.putSerializable("note", notelistArrayList);
                    spotintent.putExtras(bundleroute);
                    spotintent.putExtras(bundle);
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(spotintent);
                    break;
                // From getNoteDetial once noteShow carries the parsed title.
                case 7:
                    intentnote.putExtra("note",noteShow);
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intentnote);
                    break;
                // Sent by the four "more" page requests once their answer is in.
                case 8:
                    more.run();
                    break;
                // Sent by a failed request: closes the loading dialog and asks to try again.
                case 9:
                    WeiboDialogUtils.closeDialog(mDialog);
                    showToast("请重试");
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.culturedetial_activity);
        //获取详情传递值
        Culture culture = (Culture) getIntent().getSerializableExtra("culture");
        Log.i(TAG, "onCreate: culture");
        Button back_btn=findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView bg_imv = (ImageView) findViewById(R.id.bg_imv);
        // Glide loads the image path into the header view asynchronously, bound to this activity's
        // lifecycle.
        Glide.with(CultureDetialActivity.this).load(culture.getImgpath()).into(bg_imv);
        TextView titletv=(TextView)findViewById(R.id.title_tv);
        titletv.setText(culture.getName());
        TextView describetv=(TextView)findViewById(R.id.describe_tv);
        describetv.setText(culture.getDescription());
        RecyclerView newsrcv=(RecyclerView) findViewById(R.id.news_rcv);
        RecyclerView spotrcv=(RecyclerView)findViewById(R.id.spot_rcv);
        RecyclerView routercv=(RecyclerView)findViewById(R.id.route_rcv);
        RecyclerView notercv=(RecyclerView)findViewById(R.id.note_rcv);
        // The four lists must all be present as extras, because each one has size() called on it
        // or is handed to an adapter and later indexed by a tapped position.
        newsArrayList = (ArrayList<News>) getIntent().getSerializableExtra("news");
        attractionlistArrayList = (ArrayList<Attractionlist>) getIntent().getSerializableExtra("spot");
        noteArrayList = (ArrayList<Note>) getIntent().getSerializableExtra("note");
        routeArrayList = (ArrayList<Route>) getIntent().getSerializableExtra("route");
        //适配器获取层级列表以及RV点击跳转
        //新闻
        Log.i(TAG, "onCreate: newssize"+newsArrayList.size());
        // The adapter is built on the same list object the click handler indexes, so a row's
        // adapter position is also its index in newsArrayList.
        NewsAdapter newsadapter=new NewsAdapter(CultureDetialActivity.this,newsArrayList);
        newsrcv.setLayoutManager(new LinearLayoutManager(CultureDetialActivity.this,RecyclerView.VERTICAL,false));
        newsrcv.setAdapter(newsadapter);
        newsintent = new Intent(CultureDetialActivity.this, NewsActivity.class);
        newsadapter.setClickListioner(new NewsAdapter.onClickListener() {
            @Override
            public void onClickListener(View view) {
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                int index = newsrcv.getChildAdapterPosition(view);//获取点击的item位置
                // The detail request takes the clicked news item's id as its acId parameter.
                String contentpath="http://wlz-api.whlyw.net/bo/api/v1/arti-culture/detail/res/cult_detail?root=true&acId="+newsArrayList.get(index).getId();
                getNews(contentpath);
            }
        });
        //景点
        AttractionlistAdapter spotadapter=new AttractionlistAdapter(CultureDetialActivity.this,attractionlistArrayList);
        spotrcv.setLayoutManager(new LinearLayoutManager(CultureDetialActivity.this,RecyclerView.VERTICAL,false));
        spotrcv.setAdapter(spotadapter);
        spotintent = new Intent(CultureDetialActivity.this, AttractionsActivity.class);
        bundlenote=new Bundle();
        bundleroute=new Bundle();
        spotadapter.setClickListioner(new AttractionlistAdapter.onClickListener() {
            @Override
            public void onClickListener(View view) {
                // Resets the state shared by the three spot callbacks before starting them.
                // Without this, scount would carry over from an earlier tap and the lists would
                // keep earlier results, so message 6 could fire early or too late.
                scount=0;
                routelistArrayList.clear();
                notelistArrayList.clear();
                attracion=null;
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                int index = spotrcv.getChildAdapterPosition(view);//获取点击的item位置
                String destid=attractionlistArrayList.get(index).getId();
                // The three requests share the spot's destId; the two list requests ask for
                // pageSize=3, so each list holds at most three items.
                String contentspath="http://wlz-api.whlyw.net/bo/api/v1/dest/detail/res/hot_detail?root=true&destId="+destid+"&_cache="+destid+"&pageSize=3&objectId="+destid;
                String routepath="http://wlz-api.whlyw.net/bo/api/v1/route/list/res/spot?root=true&destId="+destid+"&_cache=list-0-"+destid+"-3&pageSize=3&objectId="+destid;
                String notepath="http://wlz-api.whlyw.net/bo/api/v1/arti/list/res/note-spot?root=true&destId="+destid+"&_cache=list-0-"+destid+"-3&pageSize=3&objectId="+destid;
                // The three requests may complete in any order. Each success adds one to scount,
                // and the callback that brings it to 3 posts message 6. For example, routes arrive
                // first (1), then content (2), then notes (3), and that notes callback triggers
                // the launch.
                getrouteSpot(routepath);
                getnoteSpot(notepath);
                getcontentSpot(contentspath);

            }
        });
        //游记
        NoteAdapter noteAdapter=new NoteAdapter(CultureDetialActivity.this,noteArrayList);
        Log.i(TAG, "onCreate: note"+noteArrayList.size());
        notercv.setLayoutManager(new LinearLayoutManager(CultureDetialActivity.this,RecyclerView.VERTICAL,false));
        notercv.setAdapter(noteAdapter);
        intentnote=new Intent(CultureDetialActivity.this,NoteshowActivity.class);
        noteAdapter.setClickListioner(new NoteAdapter.onClickListener() {
            @Override
            public void onClickListener(View view) {
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                int index = notercv.getChildAdapterPosition(view);
                // The clicked note's id becomes the artiId of the detail request.
                String noteid=noteArrayList.get(index).getId();
                String notepath="http://wlz-api.whlyw.net/bo/api/v1/arti/detail/res/note_detail?root=true&artiId="+noteid+"&_cache="+noteid;
                getNoteDetial(notepath);
            }
        });
        //路线
        RouteAdapter routeAdapter=new RouteAdapter(CultureDetialActivity.this,routeArrayList);
        routercv.setLayoutManager(new LinearLayoutManager(CultureDetialActivity.this,RecyclerView.VERTICAL,false));
        routercv.setAdapter(routeAdapter);
        intentroute = new Intent(CultureDetialActivity.this, RouteShowActivity.class);
        routeAdapter.setClickListioner(new RouteAdapter.onClickListener() {
            @Override
            public void onClickListener(View view) {
                // Cleared first so this tap's result is the only one stored in the field until
                // getRoute fills it.
                routeinfos=null;
                int index=routercv.getChildAdapterPosition(view);
                String id=routeArrayList.get(index).getId();
                String routepath="http://wlz-api.whlyw.net/bo/api/v1/route/detail/res/cult_detail?root=true&grId="+id+"&_cache="+id;
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                getRoute(routepath);
            }
        });

        //更多
        //根据id作请求数据
        id_2=culture.getId();
        String newspath = "http://wlz-api.whlyw.net/bo/api/v1/arti-culture/page/res/cult?_init=false&_loaded=true&_width=200&_height=150&root=true&pageIndex=1&pageSize=15&cultId="+id_2+"&_filterAreaCode=551b421f-6e5a-4580-aac8-f4758c701fb1";
        String routepath="http://wlz-api.whlyw.net/bo/api/v1/route/page/res/cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex=1&pageSize=5&grName=&cultId="+id_2+"&_filterAreaCode=551b421f-6e5a-4580-aac8-f4758c701fb1";
        String spotpath="http://wlz-api.whlyw.net/bo/api/v1/dest/page/res/cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex=1&pageSize=5&destName=&cultId="+id_2+"&_filterAreaCode=551b421f-6e5a-4580-aac8-f4758c701fb1";
        String notepath="http://wlz-api.whlyw.net/bo/api/v1/arti/page/res/note-cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex=1&pageSize=5&artiName=&cultId="+id_2+"&_filterAreaCode=551b421f-6e5a-4580-aac8-f4758c701fb1";

        // One intent and one bundle shared by all eight "more" handlers; each runnable puts its
        // own list, sets "key" to the section name and "id" to id_2, then starts the intent.
        Intent intent=new Intent(CultureDetialActivity.this,MoreListActivity.class);
        Bundle bundle=new Bundle();
         TextView newmorebtn=(TextView)findViewById(R.id.news_more);
        Button newsbtn=(Button)findViewById(R.id.news_btn);
        // The news_btn button and the news_more text below run the same request and build the same
        // runnable.
        newsbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                //获取的数据是news->newsmoreArrayList
                getNewsDate(newspath);
                // The intent is started once the response has arrived (message 8), carrying
                // newsmoreArrayList as that response filled it.
                more = () -> {
                    bundle.putSerializable("news", newsmoreArrayList);
                    intent.putExtras(bundle);
                    intent.putExtra("id",id_2);
                    intent.putExtra("key","news");
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intent);
                };

            }
        });
        // Same pattern for routes: getRouteData fills routemoreArrayList and message 8 runs this
        // runnable.
        Button routebtn=(Button)findViewById(R.id.route_btn);
        routebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                //获取的数据是route->routemoreArrayList
                getRouteData(routepath);
                more = () -> {
                    bundle.putSerializable("route", routemoreArrayList);
                    intent.putExtras(bundle);
                    intent.putExtra("id",id_2);
                    intent.putExtra("key","route");
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intent);
                };

            }
        });
        // Same pattern for spots with attractionlistmoreArrayList under "spot".
        Button spotbtn=(Button)findViewById(R.id.spot_btn);
        spotbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                //获取的数据是spot->attractionlistmoreArrayList
                getSpotData(spotpath);
                more = () -> {
                    bundle.putSerializable("spot",attractionlistmoreArrayList);
                    Log.i(TAG, "onClick: spot not intent"+attractionlistmoreArrayList);
                    intent.putExtras(bundle);
                    intent.putExtra("id",id_2);
                    intent.putExtra("key","spot");
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intent);
                };

            }
        });
        // Same pattern for notes with notemoreArrayList under "note".
        Button notebtn=(Button)findViewById(R.id.note_btn);
        notebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                getNoteData(notepath);
                more = () -> {
                    bundle.putSerializable("note", notemoreArrayList);
                    intent.putExtras(bundle);
                    intent.putExtra("id",id_2);
                    intent.putExtra("key","note");
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intent);
                };

            }
        });

        //更多
        newmorebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                //获取的数据是news->newsmoreArrayList
                getNewsDate(newspath);
                more = () -> {
                    bundle.putSerializable("news", newsmoreArrayList);
                    intent.putExtras(bundle);
                    intent.putExtra("id",id_2);
                    intent.putExtra("key","news");
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intent);
                };
            }
        });
        TextView routemorebtn=(TextView)findViewById(R.id.route_more);
        routemorebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                //获取的数据是route->routemoreArrayList
                getRouteData(routepath);
                more = () -> {
                    bundle.putSerializable("route", routemoreArrayList);
                    intent.putExtras(bundle);
                    intent.putExtra("id",id_2);
                    intent.putExtra("key","route");
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intent);
                };
            }
        });
        TextView spotmorebtn=(TextView)findViewById(R.id.spot_more);
        spotmorebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                //获取的数据是spot->attractionlistmoreArrayList
                getSpotData(spotpath);
                more = () -> {
                    bundle.putSerializable("spot",attractionlistmoreArrayList);
                    Log.i(TAG, "onClick: spot not intent"+attractionlistmoreArrayList);
                    intent.putExtras(bundle);
                    intent.putExtra("id",id_2);
                    intent.putExtra("key","spot");
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intent);
                };
            }
        });
        TextView notemorebtn=(TextView)findViewById(R.id.note_more);
        notemorebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog = WeiboDialogUtils.createLoadingDialog(CultureDetialActivity.this,"加载中");
                getNoteData(notepath);
                more = () -> {
                    bundle.putSerializable("note", notemoreArrayList);
                    intent.putExtras(bundle);
                    intent.putExtra("id",id_2);
                    intent.putExtra("key","note");
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intent);
                };
            }
        });
    }

    //获取游记详情
    private void getNoteDetial(String url) {
        // Fetches one note and turns its "content" array into day groups for NoteShow, then posts
        // message 7. The title, author, cover, counts and the first entry's pushDateSn are read
        // before the loop; if any key is missing, getString throws JSONException, the catch below
        // logs it, and no message is sent.
        GetGETRequest(url,new BasicActivity.HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
                try {
                    JSONObject jsonObject=new JSONObject(http);
                    JSONObject jsonObject2=jsonObject.getJSONObject("data");
                    String title=jsonObject2.getString("artiName");
                    String headimg=jsonObject2.getString("imgUrl");
                    String username=jsonObject2.getString("author");
                    JSONObject jsonObject5=jsonObject2.getJSONObject("extend");
                    String protrit=jsonObject5.getString("headIcon");
                    JSONObject jsonObject3=jsonObject2.getJSONObject("comment");
                    String conum=jsonObject3.getString("total");
                    String vc=jsonObject2.getString("showNum");
                    JSONObject jsonObject4=jsonObject2.getJSONObject("zan");
                    String zannum=jsonObject4.getString("total");
                    // Entries are grouped by pushDateSn, and the grouping assumes that entries of
                    // the same day sit next to each other in this array.
                    JSONArray jsonArray1=jsonObject2.getJSONArray("content");
                    // The first entry's date starts the first group; an empty array makes
                    // getJSONObject(0) throw into the catch below.
                    JSONObject jsonObject1=jsonArray1.getJSONObject(0);
                    String tag=jsonObject1.getString("pushDateSn");
                    String description;
                    String imgpath;
                    String pushDateSn;
                    String spot;
                    ArrayList<NoteContent> noteContents=new ArrayList<>();
                    ArrayList<NoteDetial> noteDetials=new ArrayList<>();
                    // A group is closed when the date changes and again at the last entry. For
                    // dates A, A, B: q=0 and q=1 add to the A list; q=2 closes A with 2 items,
                    // starts a B list, and because it is the last entry it also closes B, giving 2
                    // groups. The dates A, B, A give 3 groups, since only consecutive entries are
                    // merged.
                    for(int q=0;q<jsonArray1.length();q++){
                        Log.i(TAG, "onSuccess: tag"+tag);
                        jsonObject1=jsonArray1.getJSONObject(q);
                        pushDateSn=jsonObject1.getString("pushDateSn");
                        description=jsonObject1.getString("description");
                        imgpath=jsonObject1.getString("imgUrl");
                        spot=jsonObject1.getString("spot");
                        // Same day as the open group: the entry is appended, and the group is
                        // closed only if this is the final entry.
                        if(tag.equals(pushDateSn)){
                            noteContents.add(new NoteContent(imgpath,description,pushDateSn,spot));
                            //如果q==有效长度
                            if(q==jsonArray1.length()-1){
                                Log.i(TAG, "onSuccess: 2 "+noteContents.size());
                                noteDetials.add(new NoteDetial(pushDateSn, noteContents));
                            }
                        }else {
                            noteDetials.add(new NoteDetial(tag, noteContents));
                            Log.i(TAG, "onSuccess: 1 "+noteContents.size());
                            noteContents=new ArrayList<>();
                            noteContents.add(new NoteContent(imgpath,description,pushDateSn,spot));
                            tag=pushDateSn;
                            //最后一条开始新的一天时也要收尾
                            if(q==jsonArray1.length()-1){
                                noteDetials.add(new NoteDetial(pushDateSn, noteContents));
                            }
                        }
                    }
                    Log.i(TAG, "onSuccess: size"+noteDetials.size());
                    // The number of day groups becomes the day count shown by NoteShow.
                    noteShow=new NoteShow(title, username, protrit, headimg,String.valueOf(noteDetials.size()), zannum, vc,conum, noteDetials);
                    //通过判断title是否传值成功来选择是否继续执行意图
                    if(noteShow!=null&&noteShow.getTitle()==title){
                        handler.sendEmptyMessage(7);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On error message 9 closes the loading dialog opened by the click and asks to retry.
            @Override
            public void onError(String http, int code) {
                handler.sendEmptyMessage(9);
            }
        });

    }

    //获取新闻详情
    private void getNews(String url){
        // Fetches one news item's detail, builds newsDetial and posts message 0; a parse failure
        // is caught and logged and posts nothing.
        GetGETRequest(url,new BasicActivity.HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
                try {
                    // Cleared before parsing so a failed parse leaves no stale object from an
                    // earlier tap.
                    newsDetial=null;
                    JSONObject jsonObject=new JSONObject(http);
                    JSONObject jsonObject2=jsonObject.getJSONObject("data");
                    String id=jsonObject2.getString("acId");
                    String title=jsonObject2.getString("artiName");
                    String headimg=jsonObject2.getString("imgUrl");
                    String from=jsonObject2.getString("comeFrom");
                    String date=jsonObject2.getString("pushDate");
                    String detial=jsonObject2.getString("content");
                    // The constructor always returns an object, so once parsing reaches this point
                    // message 0 is sent.
                    newsDetial=new NewsDetial(id, title, headimg, from, date, detial);
                    if(newsDetial!=null){
                        handler.sendEmptyMessage(0);
                    }
                    Log.i(TAG, "onSuccess: news"+headimg);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String http, int code) {
                handler.sendEmptyMessage(9);
            }
        });

    }

    /**
     * First of the three spot requests: collects the spot's notes into notelistArrayList and adds
     * one to scount when every array entry was parsed.
     */
    private void getnoteSpot(String url){
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
               try {
                   JSONObject jsonObject=new JSONObject(http);
                   JSONArray jsonArray=jsonObject.getJSONArray("data");
                   for (int i=0;i<jsonArray.length();i++){
                       jsonObject=jsonArray.getJSONObject(i);
                       String title=jsonObject.getString("artiName");
                       String imgpath=jsonObject.getString("imgUrl");
                       String date=jsonObject.getString("pushDate");
                       String author=jsonObject.getString("author");
                       String like=jsonObject.getString("showNum");
                       String description=jsonObject.getString("description");
                       Log.i(TAG, "onSuccess: description"+description);
                       // Each entry needs all six keys; a missing key throws before the add, so
                       // the list stays shorter than the array and scount is not raised.
                       notelistArrayList.add(new Notelist(title,author,date,like,description,imgpath));
                       Log.i(TAG, "onSuccess: note"+notelistArrayList);
                   }
                   // The list was cleared at the tap, so its size equals the array length only
                   // when every entry parsed; an empty array also counts, since 0 equals 0.
                   if(notelistArrayList.size()==jsonArray.length()){
                       scount++;
                   }
                   // Only the callback that sees exactly 3 posts the launch, so the three requests
                   // together send message 6 once.
                   if(scount==3){
                       handler.sendEmptyMessage(6);
                   }

               }catch (JSONException e){
                   e.printStackTrace();
               }
            }

            @Override
            public void onError(String http, int code) {
                handler.sendEmptyMessage(9);
            }
        });
    }
    /**
     * Second spot request: collects the spot's routes into routelistArrayList and raises scount in
     * the same way as getnoteSpot.
     */
    private void getrouteSpot(String url){
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
               try {
                   JSONObject jsonObject=new JSONObject(http);
                   JSONArray jsonArray=jsonObject.getJSONArray("data");
                   Log.i(TAG, "onSuccess: jsonarray"+jsonArray);
                   String name,author,imgpath,like,date,bcity;
                   Log.i(TAG, "onSuccess: jsonarraysize"+jsonArray.length());
                   for (int b=0;b<jsonArray.length();b++){
                       jsonObject=jsonArray.getJSONObject(b);
                       Log.i(TAG, "onSuccess: json"+jsonObject);
                       name=jsonObject.getString("grName");
                       // "users" may be something other than an object for some routes; in that
                       // case, or when "nikeName" is absent, the author falls back to "作者".
                       if(jsonObject.get("users") instanceof JSONObject){
                           JSONObject object=jsonObject.getJSONObject("users");
                           if(object.has("nikeName")){
                               author=object.getString("nikeName");
                           }
                           else {
                               author="作者";
                           }
                       }else {
                           author="作者";
                       }

                       // "startArea" and the keys read after it are required; a missing one throws
                       // and stops the loop, which leaves scount unchanged.
                       JSONObject jsonObject3=jsonObject.getJSONObject("startArea");
                       bcity=jsonObject3.getString("areaName");
                       Log.i(TAG, "onSuccess: author"+author);
                       Log.i(TAG, "onSuccess: becity"+bcity);
                       Log.i(TAG, "onSuccess: name"+name);
                       imgpath=jsonObject.getString("imgUrl");
                       like=jsonObject.getString("showNum");
                       date=jsonObject.getString("pushDate");
                       routelistArrayList.add(new Routelist(name,author,date,bcity,like,imgpath));
                   }
                   // Counts this request only when every route was added, so a partial list never
                   // triggers the launch.
                   if(routelistArrayList.size()==jsonArray.length()){
                       scount++;
                   }
                   if(scount==3){
                       handler.sendEmptyMessage(6);
                   }
               }catch (JSONException e){
                   e.printStackTrace();
               }
            }

            @Override
            public void onError(String http, int code) {
                handler.sendEmptyMessage(9);
            }
        });
    }
    /**
     * Third spot request: parses the spot's own detail into attracion and raises scount.
     */
    private void getcontentSpot(String url){
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
                try {
                    JSONObject jsonObject=new JSONObject(http);
                    JSONObject jsonObject2=jsonObject.getJSONObject("data");
                    String name=jsonObject2.getString("destName");
                    String imgpath=jsonObject2.getString("imgUrl");
                    String address=jsonObject2.getString("address");
                    String timeopen=jsonObject2.getString("openTime");
                    String price=jsonObject2.getString("price");
                    String distance=jsonObject2.getString("geography");
                    String description=jsonObject2.getString("description");
                    String detial=jsonObject2.getString("content");
                    JSONObject jsonObject3=jsonObject2.getJSONObject("comment");
                    String score=jsonObject3.getString("score");
                    JSONObject jsonObject4=jsonObject2.getJSONObject("zan");
                    String like=jsonObject4.getString("num");
                    // The constructor always yields an object, so reaching this line counts the
                    // content request as done.
                    attracion=new Attracion(name, timeopen, price, score, like, distance, address, description, detial,imgpath);
                    if(attracion!=null){
                        scount++;
                    }
                    // Shares the check with the two list callbacks; whichever of them runs last
                    // sends message 6.
                    if(scount==3){
                        handler.sendEmptyMessage(6);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String http, int code) {
                Log.i(TAG, "onError: 获取内容失败");
                handler.sendEmptyMessage(9);
            }
        });
    }
    //获取游记打包类
    private void getNote(String url) {
        GetGETRequest(url,new BasicActivity.HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
                try {
                    JSONObject jsonObject=new JSONObject(http);
                    JSONObject jsonObject2=jsonObject.getJSONObject("data");
                    String title=jsonObject2.getString("artiName");
                    String headimg=jsonObject2.getString("imgUrl");
                    String username=jsonObject2.getString("author");
                    JSONObject jsonObject5=jsonObject2.getJSONObject("extend");
                    String protrit=jsonObject5.getString("headIcon");
                    JSONObject jsonObject3=jsonObject2.getJSONObject("comment");
                    String conum=jsonObject3.getString("total");
                    String vc=jsonObject2.getString("showNum");
                    JSONObject jsonObject4=jsonObject2.getJSONObject("zan");
                    String zannum=jsonObject4.getString("total");
                    JSONArray jsonArray1=jsonObject2.getJSONArray("content");
                    JSONObject jsonObject1=jsonArray1.getJSONObject(0);
                    String tag=jsonObject1.getString("pushDateSn");
                    String description;
                    String imgpath;
                    String pushDateSn;
                    String spot;
                    ArrayList<NoteContent> noteContents=new ArrayList<>();
                    ArrayList<NoteDetial> noteDetials=new ArrayList<>();
                    for(int q=0;q<jsonArray1.length();q++){
                        Log.i(TAG, "onSuccess: tag"+tag);
                        jsonObject1=jsonArray1.getJSONObject(q);
                        pushDateSn=jsonObject1.getString("pushDateSn");
                        description=jsonObject1.getString("description");
                        imgpath=jsonObject1.getString("imgUrl");
                        spot=jsonObject1.getString("spot");
                        if(tag.equals(pushDateSn)){
                            noteContents.add(new NoteContent(imgpath,description,pushDateSn,spot));
                            //如果q==有效长度
                            if(q==jsonArray1.length()-1){
                                Log.i(TAG, "onSuccess: 2 "+noteContents.size());
                                noteDetials.add(new NoteDetial(pushDateSn, noteContents));
                            }
                        }else {
                            noteDetials.add(new NoteDetial(tag, noteContents));
                            Log.i(TAG, "onSuccess: 1 "+noteContents.size());
                            noteContents=new ArrayList<>();
                            noteContents.add(new NoteContent(imgpath,description,pushDateSn,spot));
                            tag=pushDateSn;
                            //最后一条开始新的一天时也要收尾
                            if(q==jsonArray1.length()-1){
                                noteDetials.add(new NoteDetial(pushDateSn, noteContents));
                            }
                        }
                    }
                    Log.i(TAG, "onSuccess: size"+noteDetials.size());
                    noteShow=new NoteShow(title, username, protrit, headimg,String.valueOf(noteDetials.size()), zannum, vc,conum, noteDetials);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String http, int code) {

            }
        });
    }

    //获取路线打包类
    private void getRouteData(String url) {
        // Fills routemoreArrayList with the culture's first page of routes for the "more" screen,
        // then posts message 8 to run the runnable set by the tap.
        GetGETRequest(url,new BasicActivity.HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
                try {
                    // Cleared at the start of each response so the page replaces the previous one
                    // instead of adding to it.
                    routemoreArrayList.clear();
                    JSONObject jsonObject=new JSONObject(http);
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    for (int n=0;n<jsonArray.length();n++){
                        jsonObject=jsonArray.getJSONObject(n);
                        String id=jsonObject.getString("grId");
                        // Unlike getrouteSpot, "users" must be an object with "nikeName" here;
                        // otherwise the loop stops and only the routes before it are sent.
                        JSONObject jsonObject2=jsonObject.getJSONObject("users");
                        String luthor=jsonObject2.getString("nikeName");
                        String like=jsonObject.getString("showNum");
                        String title=jsonObject.getString("aliasName");
                        String imgpath=jsonObject.getString("imgUrl");
                        JSONObject jsonObject1=jsonObject.getJSONObject("startArea");
                        String address=jsonObject1.getString("areaName");
                        // The Route is built from aliasName as its title and grId as its id; the
                        // same Route type backs routeArrayList on this screen.
                        routemoreArrayList.add(new Route(title,id,address,luthor,like,imgpath));
                }

                }catch (Exception e){
                 e.printStackTrace();
                }

                // The page has arrived, parsed in full or in part: open the list now.
                handler.sendEmptyMessage(8);
            }

            @Override
            public void onError(String http, int code) {
                handler.sendEmptyMessage(9);
            }
        });

    }
    //获取打包游记
    private void getNoteData(String url) {
        // Fills notemoreArrayList with the first page of notes, then posts message 8.
        GetGETRequest(url,new BasicActivity.HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
                try {
                    // Replacing the page on each response keeps repeated taps from stacking
                    // duplicates.
                    notemoreArrayList.clear();
                    JSONObject jsonObject=new JSONObject(http);
                    JSONArray jsonArray=jsonObject.getJSONArray("data");

                    for (int p=0;p<jsonArray.length();p++){
                        jsonObject=jsonArray.getJSONObject(p);
                        String like=jsonObject.getString("showNum");
                        String title=jsonObject.getString("artiName");
                        String id=jsonObject.getString("artiId");
                        String imgpath=jsonObject.getString("imgUrl");
                        // Author name and avatar come from the "extend" object, while like, zan
                        // and comment counts come from their own keys or sub-objects.
                        JSONObject jsonObject1=jsonObject.getJSONObject("extend");
                        String author=jsonObject1.getString("nikeName");
                        String avatar=jsonObject1.getString("headIcon");
                        JSONObject jsonObject2=jsonObject.getJSONObject("zan");
                        String zan=jsonObject2.getString("total");
                        JSONObject jsonObject3=jsonObject.getJSONObject("comment");
                        String conum=jsonObject3.getString("total");
                        Log.i(TAG, "onSuccess: notelistrcv"+title+author+zan+like+conum+imgpath+avatar);
                        notemoreArrayList.add(new Note(id,title,author,zan,like,conum,imgpath,avatar));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(8);
            }

            @Override
            public void onError(String http, int code) {
                handler.sendEmptyMessage(9);
            }
        });

    }
    //获取打包景点
    private void getSpotData(String url) {
        // Fills attractionlistmoreArrayList with the first page of spots, then posts message 8.
        GetGETRequest(url,new BasicActivity.HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
                try {
                    // Cleared before parsing, as in the other page requests.
                    attractionlistmoreArrayList.clear();
                    JSONObject jsonObject=new JSONObject(http);
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    for (int m=0;m<jsonArray.length();m++){
                        jsonObject=jsonArray.getJSONObject(m);
                        String id=jsonObject.getString("destId");
                        String name=jsonObject.getString("destName");
                        String address=jsonObject.getString("address");
                        String imgpath=jsonObject.getString("imgUrl");
                        JSONObject jsonObject1=jsonObject.getJSONObject("comment");
                        String score=jsonObject1.getString("score");
                        JSONObject jsonObject2=jsonObject.getJSONObject("zan");
                        String zan=jsonObject2.getString("num");
                        // Argument order is name, zan, score, address, image and id, so a new
                        // field must be inserted where Attractionlist expects it.
                        attractionlistmoreArrayList.add(new Attractionlist(name,zan,score,address,imgpath,id));

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(8);
            }

            @Override
            public void onError(String http, int code) {
                handler.sendEmptyMessage(9);
            }
        });

    }


    //获取打包新闻
    private void getNewsDate(String url){
        // Fills newsmoreArrayList with up to 15 news items, then posts message 8.
        GetGETRequest(url, new BasicActivity.HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
                try {
                    // Replaces the previous page so the runnable always sends only this response's
                    // items.
                    newsmoreArrayList.clear();
                    JSONObject jsonObject=new JSONObject(http);
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    for (int o=0;o<jsonArray.length();o++){
                        jsonObject=jsonArray.getJSONObject(o);
                        String id=jsonObject.getString("acId");
                        String title=jsonObject.getString("artiName");
                        String imgpath=jsonObject.getString("imgUrl");
                        String from=jsonObject.getString("comeFrom");
                        String date=jsonObject.getString("pushDate");
                        // Each News keeps its acId so the next screen can request the detail for
                        // it.
                        newsmoreArrayList.add(new News(id,title,imgpath,from,date));
                        Log.i(TAG, "onSuccess: news"+imgpath);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(8);
            }

            @Override
            public void onError(String http, int code) {
                handler.sendEmptyMessage(9);
            }
        });
    }

    private void getnoteData(String url) {
        GetGETRequest(url,new BasicActivity.HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
                try {
                    JSONObject jsonObject=new JSONObject(http);
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    for (int i=0;i<jsonArray.length();i++){
                        jsonObject=jsonArray.getJSONObject(i);
                        String title=jsonObject.getString("artiName");
                        String imgpath=jsonObject.getString("imgUrl");
                        String date=jsonObject.getString("pushDate");
                        String author=jsonObject.getString("author");
                        String like=jsonObject.getString("showNum");
                        String description=jsonObject.getString("description");
                        Log.i(TAG, "onSuccess: description"+description);
                        notelistArrayList.add(new Notelist(title,author,date,like,description,imgpath));
                        Log.i(TAG, "onSuccess: note"+notelistArrayList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String http, int code) {

            }
        });

    }

    private void getrouteData(String url){
        GetGETRequest(url, new BasicActivity.HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
               try {
                   JSONObject jsonObject=new JSONObject(http);
                   JSONArray jsonArray=jsonObject.getJSONArray("data");
                   String name,author,imgpath,like,date,bcity;
                   for (int b=0;b<jsonArray.length();b++){
                       jsonObject=jsonArray.getJSONObject(b);
                       Log.i(TAG, "onSuccess: json"+jsonObject);
                       name=jsonObject.getString("grName");
                       JSONObject object=jsonObject.getJSONObject("users");
                       if(object.has("nikeName")){
                           author=object.getString("nikeName");
                       }
                       else {
                           author="作者";
                       }
                       JSONObject jsonObject3=jsonObject.getJSONObject("startArea");
                       bcity=jsonObject3.getString("areaName");
                       Log.i(TAG, "onSuccess: author"+author);
                       Log.i(TAG, "onSuccess: becity"+bcity);
                       Log.i(TAG, "onSuccess: name"+name);
                       imgpath=jsonObject.getString("imgUrl");
                       like=jsonObject.getString("showNum");
                       date=jsonObject.getString("pushDate");
                       routelistArrayList.add(new Routelist(name,author,date,bcity,like,imgpath));
                   }
               }catch (JSONException e){
                   e.printStackTrace();
               }
            }

            @Override
            public void onError(String http, int code) {

            }
        });
    }

    private void getcontentData(String url){
        GetGETRequest(url, new BasicActivity.HttpBackListener() {
            @Override
            public void onSuccess(String http, int code) {
                try {
                    JSONObject jsonObject=new JSONObject(http);
                    JSONObject jsonObject2=jsonObject.getJSONObject("data");
                    String name=jsonObject2.getString("destName");
                    String imgpath=jsonObject2.getString("imgUrl");
                    String address=jsonObject2.getString("address");
                    String timeopen=jsonObject2.getString("openTime");
                    String price=jsonObject2.getString("price");
                    String distance=jsonObject2.getString("geography");
                    String description=jsonObject2.getString("description");
                    String detial=jsonObject2.getString("content");
                    JSONObject jsonObject3=jsonObject2.getJSONObject("comment");
                    String score=jsonObject3.getString("score");
                    JSONObject jsonObject4=jsonObject2.getJSONObject("zan");
                    String like=jsonObject4.getString("num");
                    attracion=new Attracion(name, timeopen, price, score, like, distance, address, description, detial,imgpath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String http, int code) {
                Log.i(TAG, "onError: 获取内容失败");
            }
        });
    }


    /**
     * Fetches one route's full detail, builds routeinfos with a per-day summary and a per-day spot
     * list, then posts message 5.
     */
    public void getRoute(String url) {
       GetGETRequest(url, new HttpBackListener() {
           @Override
           public void onSuccess(String http, int code) {
               try {
                   /*一条长的路线*/
                   JSONObject jsonObject=new JSONObject(http);
                   JSONObject jsonObject7=jsonObject.getJSONObject("data");
                   JSONObject jsonObject3=jsonObject7.getJSONObject("users");
                   String grId=jsonObject7.getString("grId");
                   String usename=jsonObject3.getString("userName");
                   String like=jsonObject7.getString("showNum");
                   String title=jsonObject7.getString("aliasName");
                   String time=jsonObject7.getString("pushDate");
                   JSONObject jsonObject2=jsonObject7.getJSONObject("startArea");
                   String address=jsonObject2.getString("shortName");
                   JSONArray endareaArray=jsonObject7.getJSONArray("endArea");
                   String imgpath=jsonObject7.getString("imgUrl");
                   //目的地值
                   String end=null;
                   for (int w=0;w<endareaArray.length();w++){
                       JSONObject object=endareaArray.getJSONObject(w);
                       String e=object.getString("shortName");
                       end=end==null? e: end+","+e;
                   }
                   ArrayList<Detailroute> detailroutes=new ArrayList<>();
                   ArrayList<Simpleroute> simpleroutes=new ArrayList<>();
                   JSONObject jsonObject1;
                   JSONArray spotArray;
                   JSONObject jsonObject2_1;
                   // Day number starting at 1, used as the label of both the Simpleroute and the
                   // Detailroute for that day.
                   int g=0;
                   // Each element is one day with its own "spot" array.
                   JSONArray daysArray=jsonObject7.getJSONArray("days");//多少天数
                   for (int p=0;p<daysArray.length();p++){
                       /*一条短的路线*/
                       jsonObject1=daysArray.getJSONObject(p);
                       g++;
                       spotArray=jsonObject1.getJSONArray("spot");
                       String shortarea;
                       //最后一个地点的小标题
                       JSONObject jsonObject6=spotArray.getJSONObject(spotArray.length()-1);
                       shortarea=jsonObject6.getString("city");
                       //每天单独的景点列表
                       ArrayList<Attractionsroute> attractionsroutes=new ArrayList<>();
                       String vur=null;
                       // Collects each spot as an Attractionsroute with its destId and joins the
                       // spot names with "-": for spots P, Q and R, vur becomes "P-Q-R".
                       for (int s=0;s<spotArray.length();s++){
                           /*路线中的村存放在spot中*/
                           jsonObject2_1=spotArray.getJSONObject(s);
                           String addr=jsonObject2_1.getString("destName");
                           String addr2=jsonObject2_1.getString("address");
                           String imgpath_1=jsonObject2_1.getString("imgUrl");
                           String addr3=jsonObject2_1.getString("description");
                           String destId=jsonObject2_1.getString("destId");
                           /*路线中的详细内容，一条长的路线*/
                           attractionsroutes.add(new Attractionsroute(addr,addr2,imgpath_1,addr3,destId));
                           vur= vur==null? addr:vur+"-"+addr;
                       }
                       /*路线中的一段路*/
                       simpleroutes.add(new Simpleroute(String.valueOf(g),vur,shortarea));
                       detailroutes.add(new Detailroute(String.valueOf(g),shortarea,attractionsroutes));
                       Log.i(TAG, "onSuccess: size"+detailroutes.size());

                   }
                   // The constructor always returns an object, so a fully parsed response always
                   // leads to message 5.
                   routeinfos = new Routeinfo(grId, title, address, end, usename, like, time,imgpath,simpleroutes,detailroutes);
                   if (routeinfos!=null){
                       Log.i(TAG, "onSuccess: rouinfo"+routeinfos.getDetailroutes().size());
                       handler.sendEmptyMessage(5);
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }

           }

           // On error message 9 closes the loading dialog opened by the click and asks to retry.
           @Override
           public void onError(String http, int code) {
               handler.sendEmptyMessage(9);
           }
       });

    }
}
