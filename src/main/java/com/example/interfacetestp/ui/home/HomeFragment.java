/*
 * Shows a home screen of content and sends each tap to a detail or list screen. onAttach copies
 * prepared lists and the area from the host MainActivity. onCreateView binds them to a banner and
 * recycler views, and starts background requests whose callbacks fill fields and raise the ready
 * flags that the hotel, spot, plan and service buttons check. Most item taps, and the route, news
 * and culture buttons, fetch on demand; their callbacks store the result in a field and post a
 * code to the handler, which attaches it to an intent and starts the screen. onActivityResult
 * applies a newly picked location, resets the flags, rebinds the spot list and repeats the
 * area-dependent requests.
 */
package com.example.interfacetestp.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.BasicFragment;
import com.example.interfacetestp.Location.Location;
import com.example.interfacetestp.Location.LocationActivity;
import com.example.interfacetestp.LoginActivity;
import com.example.interfacetestp.MainActivity;
import com.example.interfacetestp.R;
import com.example.interfacetestp.VRDestinationShowActivity;
import com.example.interfacetestp.WeiboDialogUtils;
import com.example.interfacetestp.adapter.Home.NoteAdapter;
import com.example.interfacetestp.adapter.Home.RouteAdapter;
import com.example.interfacetestp.adapter.Home.ThemeAdapter;
import com.example.interfacetestp.adapter.Home.VRAdapter;
import com.example.interfacetestp.ui.home.Search.SearchActivity;
import com.example.interfacetestp.ui.home.looper.PaperItem;
import com.example.interfacetestp.ui.home.looper.looper_pager;
import com.example.jiekou.Attractions.Attracion;
import com.example.jiekou.Attractions.Attractionlist;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.Attractions.Attractionsroute;
import com.example.jiekou.Attractions.Notelist;
import com.example.jiekou.Attractions.Related.AttractionrelatedSpot;
import com.example.jiekou.Attractions.Related.Hotel.Class.Hotel;
import com.example.jiekou.Attractions.Routelist;
import com.example.jiekou.Culture.Culture;
import com.example.jiekou.Culture.CultureActivity;
import com.example.jiekou.Culture.MoreListActivity;
import com.example.jiekou.Culture.News;
import com.example.jiekou.Culture.NewsAdapter;
import com.example.jiekou.Culture.Route;
import com.example.jiekou.News.NewsActivity;
import com.example.jiekou.News.NewsDetial;
import com.example.jiekou.NoDoubleClickListener;
import com.example.jiekou.Note.NoteContent;
import com.example.jiekou.Note.NoteDetial;
import com.example.jiekou.Note.NoteShow;
import com.example.jiekou.Note.Noteactivity;
import com.example.jiekou.Note.NoteshowActivity;
import com.example.jiekou.Plan.PlanActicity;
import com.example.jiekou.Plan.PlanWord;
import com.example.jiekou.Route.Detailroute.Detailroute;
import com.example.jiekou.Route.RouteShowActivity;
import com.example.jiekou.Route.Routeinfo;
import com.example.jiekou.Route.Simpleroute.Simpleroute;
import com.example.jiekou.Service.ServiceActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State moves between lifecycle calls, click listeners, network callbacks and the handler only
 * through the fields of this class; the fetch methods take nothing but a URL. Intent fields are
 * built in onCreateView, or again in onActivityResult, and receive their extras only at the moment
 * a screen is opened.
 */
public class HomeFragment extends BasicFragment {
    /**
     * Network callbacks post these empty messages so the dialog and navigation run on the thread
     * that created this handler. Codes: 0 is news detail, 3 is route list, 4 is news list, 5 is
     * route detail, 6 is spot detail, 7 is note detail, 8 is culture themes. Each case fills its
     * intent from a field set by the callback, closes the loading dialog, then starts the screen.
     * 9 is a failed detail or list request: it closes the dialog and asks to try again. Messages
     * that arrive after the fragment has left its activity are dropped.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!isAdded()){
                return;
            }
            switch (msg.what){
                case 0:
                    // newsintent is built once in onCreateView and reused for every news tap, so
                    // putExtra under the same key replaces the detail left by the previous tap.
                    newsintent.putExtra("news",newsDetial);
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(newsintent);
                    break;
                case 3:
                    // A fresh bundle per message; putExtras merges it into intentroute, whose key
                    // and code extras were already set when the intent was built.
                    Bundle routelist=new Bundle();
                    routelist.putSerializable("route", routeArrayList);
                    intentroute.putExtras(routelist);
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intentroute);
                    break;
                case 4:
                    Bundle newslist=new Bundle();
                    newslist.putSerializable("news",newsArrayList);
                    intentnews.putExtras(newslist);
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intentnews);
                    break;
                case 5:
                    // routeinfos was cleared to null by the tap that started this request, and
                    // getRoute set it just before posting 5.
                    intentroutedetial.putExtra("routeinfos",routeinfos);
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intentroutedetial);
                    break;
                case 6:
                    Log.i(TAG, "handleMessage: 这里");
                    // attracion and both lists come from the three-way join started by a hot spot
                    // tap. putExtras runs twice because the route and note lists travel in
                    // separate bundles under separate keys, and both end up merged into
                    // spotintent.
                    spotintent.putExtra("content",attracion);
                    Bundle noteBundle=new Bundle();
                    Bundle routeBundle=new Bundle();
                    routeBundle.putSerializable("route",routelistArrayList);
                    noteBundle.putSerializable("note",notelistArrayList);
                    spotintent.putExtras(routeBundle);
                    spotintent.putExtras(noteBundle);
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(spotintent);
                    break;
                case 7:
                    intentnote.putExtra("note",noteShow);
                    WeiboDialogUtils.closeDialog(mDialog);
                    startActivity(intentnote);
                    break;
                case 8:
                    // A new intent is built here instead of a stored one; the theme list from
                    // getCulture is an ArrayList and so goes in as a Serializable extra.
                    startActivity(new Intent(getActivity(), CultureActivity.class).putExtra("theme", cultureArrayList));
                    break;
                case 9:
                    // Sent by getNews, getRoute, getRouteData and getNoteDetial, and by each of
                    // the three hot spot join callbacks, whenever their request or parse fails.
                    WeiboDialogUtils.closeDialog(mDialog);
                    showToast("请重试");
                    break;
            }
        }
    };
    private int attachCount=0;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachCount++;
        Log.i(TAG, "onAttach: a"+attachCount);
        Log.i(TAG, "onAttach: onattach");
        MainActivity mainActivity=(MainActivity)context;
        looper=mainActivity.getLooper();
        classic=mainActivity.getClassic();
        route=mainActivity.getRoute();
        note=mainActivity.getNote();
        news=mainActivity.getNews();
        spot=mainActivity.getSpot();
        vr=mainActivity.getVR();
        // ares is the selected area. When it is non-null, onCreateView takes the city name, area
        // id and coordinates from it; otherwise the field defaults for areaid, lng and lat stay in
        // use.
        ares=mainActivity.getArea();
        Log.i(TAG, "onAttach: loop"+looper);
        Log.i(TAG, "onAttach:vr"+vr);
        Log.i(TAG, "onAttach: spot"+spot);
        Log.i(TAG, "onAttach: route"+route);
        Log.i(TAG, "onAttach: news"+news);
        Log.i(TAG, "onAttach:classic"+classic);
        Log.i(TAG, "onAttach: note"+note);
        Log.i(TAG, "onAttach: areaid"+areaid);
    }

    /**
     * The loading dialog of the current on-demand fetch: each tap that fetches creates it, and the
     * handler closes it on the success code or on 9.
     */
    private Dialog mDialog;
    private looper_pager mlooperpager;
    private RecyclerView classicrcv;
    private RecyclerView specialrcv;
    private RecyclerView hotrcv;
    private RecyclerView notercv;
    private RecyclerView newsrcv;
    private RecyclerView themercv;
    private RecyclerView vrrcv;
    private RecyclerView vrrvc;
    private ThemeAdapter hotadapter;
    private NoteAdapter noteAdapter;
    private VRAdapter vrAdapter;
    private Intent intent;
    /**
     * Intents for the screens opened by the handler and the buttons. Each is created in
     * onCreateView, and the spot, service and route ones again in onActivityResult; extras are
     * attached only when a screen is about to open.
     */
    private Intent spotintent;
    private Intent newsintent;
    private Intent intentroute;
    private Intent intentnews;
    private Intent intentroutedetial;
    private Intent intentnote;
    private Intent intentservice;
    private Intent intentspot;
    private Intent intentplan;
    private Routeinfo routeinfos;//行程基本信息
    private NewsDetial newsDetial;
    private NoteShow noteShow;
    private Location ares;
    private String cityname;
    /**
     * Lists taken from MainActivity in onAttach and shown by the adapters; spot is replaced by the
     * list that LocationActivity returns with a new area.
     */
    private ArrayList<ThemeUI> spot;
    private ArrayList<RouteUI> classic;
    private ArrayList<RouteUI> route;
    private ArrayList<Looper> looper;
    private ArrayList<NoteUI> note;
    private ArrayList<News> news;
    /**
     * Results of on-demand requests: newsArrayList for the news button, and the route and note
     * lists filled by the hot spot join. Each is created once per view and cleared before it is
     * refilled.
     */
    private ArrayList<News> newsArrayList;
    private ArrayList<Routelist> routelistArrayList;
    private ArrayList<Notelist> notelistArrayList;
    private TextView loctv;
    /**
     * The area id as it stood when the view was created; onActivityResult compares the picked area
     * against it before rebuilding the screen.
     */
    private String fistid;
    private ArrayList<Route> routeArrayList;
    private Attracion attracion;
    private static final String TAG = "ContentValues";
    private boolean isFirstLoading;
    private ArrayList<vrUI> vr;
    private Button culturebtn;
    private ArrayList<Culture> cultureArrayList;
    private Button spotbtn;
    private Button servicebtn;
    private Button routebtn;
    private Button hotelbtn;
    private String userJsonBean;
    private SharedPreferences sharedPreferences;
    /**
     * Plan button flag: getWord sets it to 1 once the word response parses, and nothing in this
     * class sets it back.
     */
    private  int plantag;
    /**
     * Spot button flag: 1 once getSpotData has parsed every entry. It is reset to 0 in
     * onCreateView and on each new location, so a new view or area starts in the retry state.
     */
    private int tagspot;
    /**
     * Hotel button flag, kept like tagspot by getDatahotel, which also drops it to 0 at the start
     * of each parse.
     */
    private int hoteltag;
    private int servicecount=0;
    /**
     * Join counter for a hot spot tap: set to 0 by the tap, and each of the three spot callbacks
     * adds one on a full parse.
     */
    private  int scount;
    private ArrayList<PlanWord> planWordArrayList;
    /**
     * Spot list for the spot button. The field is replaced before each request, and the callback
     * clears and fills whichever list the field holds when the response arrives.
     */
    private  ArrayList<Attractionlist> spotbtnlist;
    /**
     * Default area id and coordinates, used in the request URLs until ares supplies its own. lng
     * and lat stay strings because they are only concatenated into URLs, log lines and intent
     * extras.
     */
    private  String areaid= "551b421f-6e5a-4580-aac8-f4758c701fb1";
    private  String lng = "119.303339";
    private String lat= "26.080461";
    /**
     * Data for the service screen: serviceSpots comes from getServieceSpot, and hotel from
     * getDatahotel, which the hotel button also uses.
     */
    private ArrayList<AttractionrelatedSpot> serviceSpots;
    private ArrayList<Hotel> hotel;
    private int resumeCount=0;
    private int activityResultCount=0;
    private int viewCreateCount=0;
    /**
     * Service readiness: hotelservice and spotservice record which of the two responses has fully
     * parsed, and servicetag becomes true only in a callback that finds the other flag already
     * set. All three are cleared on a new location.
     */
    private  boolean hotelservice=false;
    private  boolean servicetag=false;
    private  boolean spotservice=false;
    @Override
    public void onResume() {
        super.onResume();
        resumeCount++;
        Log.i(TAG, "onResume: "+resumeCount);
    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        viewCreateCount++;
        Log.i(TAG, "onCreateView: "+viewCreateCount);
        // A non-empty user entry in this preferences file marks a signed-in user; the plan and
        // note buttons send users with an empty value to LoginActivity.
        sharedPreferences=getActivity().getSharedPreferences("user",Context.MODE_PRIVATE);
        Log.i(TAG, "onCreateView: bundle"+getArguments());
        spotbtn=(Button) root.findViewById(R.id.spot_btn);
        Button planbtn=(Button)root.findViewById(R.id.plan_btn) ;
        Button notebtn=(Button)root.findViewById(R.id.note_btn) ;
        servicebtn=(Button)root.findViewById(R.id.service_btn) ;
        routebtn=(Button)root.findViewById(R.id.route_btn) ;
        Button newsbtn=(Button)root.findViewById(R.id.news_btn) ;
        Button vrbtn=(Button)root.findViewById(R.id.virtual_btn) ;
        hotelbtn=(Button) root.findViewById(R.id.hotel_btn);
        EditText searchet=(EditText) root.findViewById(R.id.search_et);
        loctv=(TextView) root.findViewById(R.id.loc_tv);
        // Flags start at 0 for each new view, so the hotel and spot buttons show the retry toast
        // until their own requests complete.
        servicecount=0;
        hoteltag=0;
        tagspot=0;
        Log.i(TAG, "onCreateView: are"+ares);
        if(ares!=null){
           cityname=ares.getName();
            loctv.setText(cityname);
           areaid= ares.getId();
           // geography has the form POINT (lng lat). With the defaults, POINT (119.303339
           // 26.080461) loses its prefix and closing bracket to give 119.303339 26.080461, which
           // splits on the space into lng then lat. A value with no space leaves a single element,
           // and reading leng[1] throws ArrayIndexOutOfBoundsException.
           String geo=ares.getGeography();
           String replace1 = geo.replace("POINT (", "");
           String replace2 = replace1.replace(")", "");
           String[] leng =replace2.split(" ");
           lng=leng[0];
            lat=leng[1];
           Log.i(TAG, "onCreateView: lng"+lng+lat);
        }
        isFirstLoading=true;
        fistid=areaid;
        // Request code 1 matches the check in onActivityResult; LocationActivity must also answer
        // with result code 1 for the picked area to be applied.
        Intent intentloc = new Intent(getActivity(), LocationActivity.class);
        loctv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivityForResult(intentloc,1);
            }
        });
        searchet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: dianle");
                HomeFragment.this.navigateTo(SearchActivity.class);
            }

        });
        // Built after lng and lat are settled for this view, so the hotel search is centred on the
        // selected area.
        String hotel_url="https://wlz-api.whlyw.net/bs/api/v1/dev/hotel/wlz/wlz-6d99-944e-49c8-8a07-1b9a1ae87598/list?_init=false&root=true&starRate=3,4&pageIndex=1&pageSize=6&cityAreaCode=&areaCode=&lng="+lng+"&lat="+lat+"&_userLng="+lng+"&_userLat="+lat+"&radius=2000&productAttr=";
        // The callback reads the field hotel when the response arrives, so the new list is made
        // before the request goes out and the answer fills it.
        hotel=new ArrayList<>();
        getDatahotel(hotel_url);
        // The listener keeps this intent, and each click puts the current hotel list under the
        // hotel key, replacing the list from an earlier click.
        Intent intenthotel=new Intent(getActivity(), HotelActivity.class);
        hotelbtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Log.i(TAG, "onNoDoubleClick: diane"+hoteltag);
                // Opens the hotel screen only after getDatahotel has parsed every entry; otherwise
                // the user is asked to retry.
                if(hoteltag==1){
                    Bundle hotelbundle=new Bundle();
                    hotelbundle.putSerializable("hotel",hotel);
                    intenthotel.putExtras(hotelbundle);
                    startActivity(intenthotel);
                }else {
                    showToast("请重试");
                }

            }
        });
        Intent intentvr = new Intent(getActivity(), VRlistActivity.class);
        Bundle bundle1=new Bundle();
        // No network call here: the VR list came from MainActivity, and it is read at click time,
        // so the bundle carries the field as it stands then.
        vrbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle1.putSerializable("vr", vr);
                intentvr.putExtras(bundle1);
                startActivity(intentvr);
            }
        });
        // areaid is read now, at view creation; after a new location, onActivityResult builds its
        // own URL with the new id.
        String pathspot= "https://wlz-api.whlyw.net/bo/api/v1/dest/page/res/cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex=1&pageSize=5&destName=&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a&_filterAreaCode="+areaid;
        // getSpotData clears and fills whatever list this field holds when its response arrives,
        // so the new list is made before the request goes out.
        spotbtnlist=new ArrayList<>();
        getSpotData(pathspot);
        intentspot = new Intent(getActivity(), MoreListActivity.class);
        spotbtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(tagspot==1){
                    Bundle bundle2=new Bundle();
                    Log.i(TAG, "onNoDoubleClick: code"+areaid);
                    bundle2.putSerializable("spot", spotbtnlist);
                    intentspot.putExtra("code",areaid);
                    intentspot.putExtra("key","spot");
                    intentspot.putExtras(bundle2);
                    startActivity(intentspot);
                }
                else {
                    showToast("请重试");
                }

            }
        });
        intentplan = new Intent(getActivity(), PlanActicity.class);

        String pathplan="http://wlz-api.whlyw.net/bo/api/v1/cult-new-spot/list/res/word?cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a";
        planWordArrayList=new ArrayList<>();
        // Plan words are fetched once per view, and getWord keeps only words counted at least ten
        // times.
        getWord(pathplan);
        planbtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Log.i(TAG, "onNoDoubleClick: share"+sharedPreferences);
                Log.i(TAG, "onClick: plan"+plantag);
                 // Signed-out users go to login first. A signed-in user whose plantag is still 0
                 // gets no response from this tap.
                 if(sharedPreferences.getString("user","").isEmpty()){
                     HomeFragment.this.navigateTo(LoginActivity.class);

                 }else {
                     if(plantag==1){
                         Bundle bundleword=new Bundle();
                         bundleword.putSerializable("words", planWordArrayList);
                         intentplan.putExtras(bundleword);
                         startActivity(intentplan);
                     }
                 }
            }
        });
        notebtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same sign-in check as the plan button, but opening the note screen needs no
                // loaded data.
                if(sharedPreferences.getString("user","").isEmpty()){
                    HomeFragment.this.navigateTo(LoginActivity.class);

                }else {
                    HomeFragment.this.navigateTo(Noteactivity.class);
                }
            }
        });
        serviceSpots=new ArrayList<>();
        // Searches around lng and lat, so like the hotel URL it depends on ares having been parsed
        // above.
        String servicepath ="http://wlz-api.whlyw.net/bo/api/v1/dest/page/res/map-poi?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat="+lat+"&_userLng="+lng+"&radius=500000&pageIndex=1&pageSize=8&destName=&lng="+lng+"&lat="+lat+"&query=%E6%99%AF%E7%82%B9&tag=&coord=BD09";
        getServieceSpot(servicepath);
        intentservice= new Intent(getActivity(), ServiceActivity.class);
        servicebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             Log.i(TAG, "onClick: service"+servicecount);
                Log.i(TAG, "onClick: hoservice"+hotelservice);
                Log.i(TAG, "onClick: sertag"+servicetag);
            // servicetag becomes true once both the hotel and the service responses have parsed,
            // in either order. Until then this shows the retry toast.
            if(servicetag){
                // The service screen receives both lists and the coordinates as separate extras.
                Bundle servicebundle=new Bundle();
                servicebundle.putSerializable("spot",serviceSpots);
                Bundle hotelbundle=new Bundle();
                hotelbundle.putSerializable("hotel",hotel);
                intentservice.putExtra("lat",lat);
                intentservice.putExtra("lng",lng);
                intentservice.putExtras(servicebundle);
                intentservice.putExtras(hotelbundle);
                startActivity(intentservice);
            }else {
                showToast("请重试");
            }
            }
        });
        // This URL and the code extra are fixed to the area at view creation. The button requests
        // the list again on each tap, and getRouteData clears routeArrayList before refilling it.
        String routepath="https://wlz-api.whlyw.net/bo/api/v1/route/page/res/cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex=1&pageSize=5&grName=&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a&_filterAreaCode="+areaid;
        intentroute=new Intent(getActivity(), MoreListActivity.class);
        intentroute.putExtra("key","route");
        intentroute.putExtra("code",areaid);
        routeArrayList=new ArrayList<>();
        routebtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                 // The route list is fetched on each click. Message 3 closes this dialog when
                 // parsing succeeds, message 9 when the request fails.
                 mDialog= WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中");
                getRouteData(routepath);

            }
        });
        String newspath="http://wlz-api.whlyw.net/bo/api/v1/arti-culture/page/res/cult?_init=false&_loaded=true&_width=200&_height=150&root=true&pageIndex=1&pageSize=15&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a&_filterAreaCode="+areaid;
        intentnews=new Intent(getActivity(), MoreListActivity.class);
        intentnews.putExtra("key","news");
        intentnews.putExtra("code",areaid);
        newsArrayList =new ArrayList<>();
        newsbtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // No loading dialog is shown for news. getNewsDate posts 4 only when every entry
                // parses; a failed request or parse leaves the tap with no visible result.
                getNewsDate(newspath);
            }
        });
        culturebtn=(Button)root.findViewById(R.id.culture_btn);
        culturebtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The theme list is fetched on each click, and message 8 opens it.
                getCulture("http://wlz-api.whlyw.net/bo/api/v1/arti-culture/list/res/cult-theme");
            }
        });
        // Banner with three fixed items whose images come from app resources and whose titles come
        // from the items themselves, not from the network.
        mlooperpager=(looper_pager)root.findViewById(R.id.loop_paper);
        final List<PaperItem> paperItemList=new ArrayList<>();
        paperItemList.add(new PaperItem("中国革命的伟大历史转折—遵义会议旧址",  R.mipmap.lun1,"96746b55-01e6-437f-b764-bd5ac7a68df8"));
        paperItemList.add(new PaperItem("”三军过后尽开颜，红色精神永相传“。会宁欢迎您",  R.mipmap.lun2,"dbd116b1-091c-4475-841f-883c92679d35"));
        paperItemList.add(new PaperItem("湘江血战连天浪,泸定飞行绝地风--血战湘江旧址", R.mipmap.lun3,"70f939ee-e005-4dc1-bf60-e59bd319bf5a"));
        looper_pager.InnerAdapter paperadapter=new looper_pager.InnerAdapter() {

            @Override
            protected int getDataSize() {
                return paperItemList.size();
            }

            @Override
            protected View setSubView(ViewGroup parent, int position) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setImageResource(paperItemList.get(position).getPicResId());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }
        };
        // The title listener reads the same list by position, so titles stay paired with their
        // images.
        mlooperpager.setData(paperadapter, new looper_pager.BindTitleListener() {
            @Override
            public String getTitle(int position) {
                return paperItemList.get(position).getTitle();
            }
        });
        intentroutedetial=new Intent(getActivity(),RouteShowActivity.class);
        specialrcv=(RecyclerView)root.findViewById(R.id.special_rcv);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        specialrcv.setLayoutManager(layoutManager);
        // The adapter and the click listener share the route field; the listener maps the tapped
        // view back to an index with getChildAdapterPosition and reads the id at that index.
        RouteAdapter adapter=new RouteAdapter(getActivity(),route);
        specialrcv.setAdapter(adapter);
        adapter.setClickListioner(new RouteAdapter.onClickListener() {
            @Override
            public void onClickListener(View v) {
                // Clears the previous route before the dialog opens and the detail request goes
                // out; getRoute sets the field again and posts 5.
                routeinfos=null;
               mDialog= WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中");
                int position=specialrcv.getChildAdapterPosition(v);
                String routeid=route.get(position).getId();
                // The route id goes into the URL twice, once as grId and once as _cache.
                String path="http://wlz-api.whlyw.net/bo/api/v1/route/detail/res/cult_detail?root=true&grId="+routeid+"&_cache="+routeid;
                getRoute(path);

            }
        });
        classicrcv=(RecyclerView)root.findViewById(R.id.classic_rcv);
        classicrcv.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
        RouteAdapter classicadapter=new RouteAdapter(getActivity(),classic);
        classicrcv.setAdapter(classicadapter);
        // Same flow as the special routes above, reading ids from the classic list.
        classicadapter.setClickListioner(new RouteAdapter.onClickListener() {
            @Override
            public void onClickListener(View v) {
                routeinfos=null;
                mDialog= WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中");
                String routeid=classic.get(classicrcv.getChildAdapterPosition(v)).getId();
                getRoute("http://wlz-api.whlyw.net/bo/api/v1/route/detail/res/cult_detail?root=true&grId="+routeid+"&_cache="+routeid);
            }
        });
        hotrcv=(RecyclerView)root.findViewById(R.id.hot_rcv);
        LinearLayoutManager hotlayoutManager=new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        hotrcv.setLayoutManager(hotlayoutManager);
        hotadapter=new ThemeAdapter(getActivity(),spot);
        hotrcv.setAdapter(hotadapter);
        // The join lists and spotintent are created once per view and shared by every hot spot
        // tap; each tap clears the lists instead of replacing them.
        notelistArrayList=new ArrayList<>();
        routelistArrayList=new ArrayList<>();
        spotintent=new Intent(getActivity(), AttractionsActivity.class);
        hotadapter.setClickListioner(new ThemeAdapter.onClickListener() {
            @Override
            public void onClickListener(View v) {
                // Starts a three-way join. The content, route and note callbacks each add one to
                // scount when they parse fully, and message 6 is sent when the count reaches 3.
                // The lists and attracion are cleared first so earlier results do not mix in. A
                // failed or unparsed request never counts and sends message 9 instead.
                scount=0;
                routelistArrayList.clear();
                notelistArrayList.clear();
                attracion=null;
                mDialog= WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中");
                int position=hotrcv.getChildAdapterPosition(v);
                String spotid=spot.get(position).getId();
                Log.i(TAG, "onClickListener: 点了"+position);
                String pathcontent="http://wlz-api.whlyw.net/bo/api/v1/dest/detail/res/hot_detail?root=true&destId="+spotid+"&_cache="+spotid+"&pageSize=3&objectId="+spotid;
                 String pathroute="http://wlz-api.whlyw.net/bo/api/v1/route/list/res/spot?root=true&destId="+spotid+"&_cache=list-0-"+spotid+"-3&pageSize=3&objectId="+spotid;
                String pathnote= "http://wlz-api.whlyw.net/bo/api/v1/arti/list/res/note-spot?root=true&destId="+spotid+"&_cache=list-0-"+spotid+"-3&pageSize=3&objectId="+spotid;
                // The three requests go out together and may answer in any order; only the count
                // in scount decides when message 6 is posted.
                getrouteSpot(pathroute);
                getnoteSpot(pathnote);
                getcontentSpot(pathcontent);


            }
        });
        notercv=(RecyclerView)root.findViewById(R.id.note_rcv);
        LinearLayoutManager notelayoutManager=new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false);
        notercv.setLayoutManager(notelayoutManager);
        noteAdapter=new NoteAdapter(getActivity(),note);
        notercv.setAdapter(noteAdapter);
        intentnote=new Intent(getActivity(),NoteshowActivity.class);
        noteAdapter.setClickListioner(new NoteAdapter.onClickListener() {
            @Override
            public void onClickListener(View v) {
                // getNoteDetial turns this note's detail into message 7, or 9 on failure, and
                // either closes the dialog opened here.
                mDialog= WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中");
                int position=notercv.getChildAdapterPosition(v);
                String noteid=note.get(position).getId();
                String pathnote="http://wlz-api.whlyw.net/bo/api/v1/arti/detail/res/note_detail?root=true&artiId="+noteid+"&_cache="+noteid;
                getNoteDetial(pathnote);

            }
        });
        newsrcv=(RecyclerView)root.findViewById(R.id.news_rcv);
        LinearLayoutManager newslayoutManager=new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false);
        newsrcv.setLayoutManager(newslayoutManager);
        NewsAdapter newsAdapter=new NewsAdapter(getActivity(),news);
        newsrcv.setAdapter(newsAdapter);
        newsintent=new Intent(getActivity(),NewsActivity.class);
        newsAdapter.setClickListioner(new NewsAdapter.onClickListener() {
            @Override
            public void onClickListener(View view) {
                mDialog= com.example.jiekou.WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中");
                int position=newsrcv.getChildAdapterPosition(view);
                String id=news.get(position).getId();
                String newsdetial="http://wlz-api.whlyw.net/bo/api/v1/arti-culture/detail/res/cult_detail?root=true&acId="+id;
                // getNews posts 0 on success and 9 on failure; both cases close the dialog opened
                // for this tap.
                getNews(newsdetial);
            }
        });
        vrrcv=(RecyclerView)root.findViewById(R.id.vr_rcv);
        LinearLayoutManager vrlayoutManager=new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        vrrcv.setLayoutManager(vrlayoutManager);
        vrAdapter=new VRAdapter(getActivity(),vr);
        vrrcv.setAdapter(vrAdapter);
        intent = new Intent(getActivity(), VRDestinationShowActivity.class);
        vrAdapter.setClickListioner(new VRAdapter.onClickListener() {
            @Override
            public void onClickListener(View v) {
                int position=vrrcv.getChildAdapterPosition(v);
                String path=vr.get(position).getVrpath();
                Log.i(TAG, "onClick: vr");
                // The scene address comes from the tapped VR item; the shared intent's sceneUrl
                // extra is overwritten on each tap.
                intent.putExtra("sceneUrl",path);
                HomeFragment.this.startActivity(intent);
            }
        });
        return root;
    }
    /**
     * Fetches the culture themes into a new list per response. A missing key in any entry throws
     * JSONException, which is only logged, so no message is posted; onError does nothing, so a
     * failed request opens nothing either.
     */
    private void getCulture(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                try {
                    cultureArrayList=new ArrayList<>();
                    JSONArray data=new JSONObject(response).getJSONArray("data");
                    for(int a=0;a<data.length();a++){
                        JSONObject object=data.getJSONObject(a);
                        cultureArrayList.add(new Culture(object.getString("cultId"),object.getString("cultName"),object.getString("imgUrl"),object.getString("cultDesc")));
                    }
                    handler.sendEmptyMessage(8);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response, int errCode) {
            }
        });
    }
    private void getNews(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                try {
                    // Cleared first so that a failed parse leaves no detail from an earlier tap in
                    // the field.
                    newsDetial=null;
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data=jsonObject.getJSONObject("data");
                    String artiId=data.getString("acId");
                    String artiName=data.getString("artiName");
                    String imgurl=data.getString("imgUrl");
                    String comefrom=data.getString("comeFrom");
                    String pushday=data.getString("pushDate");
                    String content=data.getString("content");
                     newsDetial=new NewsDetial(artiId,artiName,imgurl,comefrom,pushday,content);
                    if(newsDetial!=null){
                    handler.sendEmptyMessage(0);
                  }
                     Log.i(TAG, "onSuccess: news"+imgurl);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(9);
                }
            }

            @Override
            public void onError(String response, int errCode) {
                handler.sendEmptyMessage(9);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultCount++;
        Log.i(TAG, "onActivityResult: "+activityResultCount);
        Log.i(TAG, "onActivityResult: zhege");
        Log.i(TAG, "onActivityResult: name"+areaid);
        if (requestCode == 1 && resultCode == 1) {
            Log.i(TAG, "onActivityResult: code"+data.getStringExtra("code"));
            ares= (Location) data.getSerializableExtra("location");
            areaid=ares.getId();
            // Same POINT (lng lat) parsing as in onCreateView, so lng and lat are updated before
            // the URLs below are rebuilt.
            String geo=ares.getGeography();
            String replace1 = geo.replace("POINT (", "");
            String replace2 = replace1.replace(")", "");
            String[] leng =replace2.split(" ");
            lng=leng[0];
            lat=leng[1];
          cityname=ares.getName();
            Log.i(TAG, "onActivityResult: code"+areaid);
            Log.i(TAG, "onActivityResult: first"+fistid);
            if(fistid!=areaid){
            // Resetting the flags first makes the hotel, spot and service buttons show the retry
            // toast until the new area's responses parse, instead of opening data for the previous
            // area.
            loctv.setText(ares.getName());
            tagspot=0;
            hoteltag=0;
            hotelservice=false;
            servicetag=false;
            spotservice=false;
                // The spot extra replaces the hot list. A new adapter and listener are bound
                // because the previous adapter was built with the old list.
                spot = (ArrayList<ThemeUI>) data.getSerializableExtra("spot");
                LinearLayoutManager hotlayoutManager=new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
                hotrcv.setLayoutManager(hotlayoutManager);
                hotadapter=new ThemeAdapter(getActivity(),spot);
                hotrcv.setAdapter(hotadapter);
                hotadapter.setClickListioner(new ThemeAdapter.onClickListener() {
                    @Override
                    public void onClickListener(View v) {
                        // Same join as in onCreateView, now reading ids from the new spot list.
                        scount=0;
                        routelistArrayList.clear();
                        notelistArrayList.clear();
                        attracion=null;
                        mDialog= WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中");
                        int position=hotrcv.getChildAdapterPosition(v);
                        String spotid=spot.get(position).getId();
                        Log.i(TAG, "onClickListener: 点了"+position);
                        String pathcontent="http://wlz-api.whlyw.net/bo/api/v1/dest/detail/res/hot_detail?root=true&destId="+spotid+"&_cache="+spotid+"&pageSize=3&objectId="+spotid;
                        String pathroute="http://wlz-api.whlyw.net/bo/api/v1/route/list/res/spot?root=true&destId="+spotid+"&_cache=list-0-"+spotid+"-3&pageSize=3&objectId="+spotid;
                        String pathnote= "http://wlz-api.whlyw.net/bo/api/v1/arti/list/res/note-spot?root=true&destId="+spotid+"&_cache=list-0-"+spotid+"-3&pageSize=3&objectId="+spotid;
                        getrouteSpot(pathroute);
                        getnoteSpot(pathnote);
                        getcontentSpot(pathcontent);


                    }
                });
                String hotel_url="https://wlz-api.whlyw.net/bs/api/v1/dev/hotel/wlz/wlz-6d99-944e-49c8-8a07-1b9a1ae87598/list?_init=false&root=true&starRate=3,4&pageIndex=1&pageSize=6&cityAreaCode=&areaCode=&lng="+lng+"&lat="+lat+"&_userLng="+lng+"&_userLat="+lat+"&radius=2000&productAttr=";
                // A new hotel list for the new coordinates; the listener below also gets a new
                // intent to fill.
                hotel=new ArrayList<>();
                getDatahotel(hotel_url);
                Intent intenthotel=new Intent(getActivity(), HotelActivity.class);
                hotelbtn.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Log.i(TAG, "onNoDoubleClick: diane"+hoteltag);
                        if(hoteltag==1){
                            Bundle bundle2=new Bundle();
                            bundle2.putSerializable("hotel",hotel);
                            intenthotel.putExtras(bundle2);
                            startActivity(intenthotel);
                        }else {
                            showToast("请重试");
                        }

                    }
                });

            String pathspot= "https://wlz-api.whlyw.net/bo/api/v1/dest/page/res/cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex=1&pageSize=5&destName=&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a&_filterAreaCode="+areaid;
            // The spot list field is replaced before the request, as in onCreateView, and the
            // button is rebound to a new intent.
            spotbtnlist =new ArrayList<>();
            getSpotData(pathspot);
            intentspot = new Intent(getActivity(), MoreListActivity.class);
            spotbtn.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if(tagspot==1){
                        Bundle bundle2=new Bundle();
                        Log.i(TAG, "onNoDoubleClick: code"+areaid);
                        bundle2.putSerializable("spot", spotbtnlist);
                        intentspot.putExtra("code",areaid);
                        intentspot.putExtra("key","spot");
                        intentspot.putExtras(bundle2);
                        startActivity(intentspot);
                    }else {
                        showToast("请重试");
                    }
                }

            });
            String servicepath ="http://wlz-api.whlyw.net/bo/api/v1/dest/page/res/map-poi?_init=false&_width=450&_height=360&_loaded=true&distance=5000000&_userLat="+lat+"&_userLng="+lng+"&radius=500000&pageIndex=1&pageSize=8&destName=&lng="+lng+"&lat="+lat+"&query=%E6%99%AF%E7%82%B9&tag=&coord=BD09";
            // serviceSpots is kept and cleared by its callback, while hotel was replaced above;
            // both service flags start false, so both new responses must parse before the service
            // button opens.
            getServieceSpot(servicepath);
                intentservice= new Intent(getActivity(), ServiceActivity.class);
                servicebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: service"+servicecount);
                        Log.i(TAG, "onClick: changeservice"+servicetag);
                        Log.i(TAG, "onClick: changehotelservice"+hotelservice);
                        if(servicetag){
                            Bundle servicebundle=new Bundle();
                            servicebundle.putSerializable("spot",serviceSpots);
                            Bundle hotelbundle=new Bundle();
                            hotelbundle.putSerializable("hotel",hotel);
                            intentservice.putExtra("lat",lat);
                            intentservice.putExtra("lng",lng);
                            intentservice.putExtras(servicebundle);
                            intentservice.putExtras(hotelbundle);
                            startActivity(intentservice);
                        }else {
                            showToast("请重试");
                        }
                    }
                });
            // Route URL and intent are rebuilt with the new areaid, so the more-routes screen
            // receives the new code.
            String routepath="https://wlz-api.whlyw.net/bo/api/v1/route/page/res/cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex=1&pageSize=5&grName=&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a&_filterAreaCode="+areaid;
            intentroute=new Intent(getActivity(), MoreListActivity.class);
            intentroute.putExtra("key","route");
                intentroute.putExtra("code",areaid);
                routeArrayList=new ArrayList<>();
                routebtn.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        mDialog= WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中");
                        getRouteData(routepath);

                    }
                });}

            }
    }
    //景点详细内容
    private void getcontentSpot(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                try {
                    // Reads the spot detail into attracion. The nested comment and zan objects are
                    // required, and a missing one sends 9 through the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data=jsonObject.getJSONObject("data");
                    String destname=data.getString("destName");
                    String imgurl=data.getString("imgUrl");
                    String addre=data.getString("address");
                    String times=data.getString("openTime");
                    String price=data.getString("price");
                    String geo=data.getString("geography");
                    String content=data.getString("description");
                    String report=data.getString("content");
                    JSONObject comment=data.getJSONObject("comment");
                    String score=comment.getString("score");
                    JSONObject zan=data.getJSONObject("zan");
                    String total=zan.getString("num");
                    attracion=new Attracion(destname,times,price,score,total,geo,addre,content,report,imgurl);
                    // A full parse adds one to scount. Example: if the route and note callbacks
                    // already ran, scount goes from 2 to 3 here and message 6 is posted; if this
                    // one runs first, it goes to 1 and the last of the three posts 6.
                    if(attracion!=null){
                        scount++;
                    }
                    if(scount==3){
                        handler.sendEmptyMessage(6);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(9);
                }

            }

            @Override
            public void onError(String response, int errCode) {
                Log.i(TAG, "onError: 获取内容失败");
                handler.sendEmptyMessage(9);
            }
        });
    }
    //笔记
    private void getnoteSpot(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                try {
                    // Appends to notelistArrayList, which the tap cleared, so the size check
                    // compares only this response's entries.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data=jsonObject.getJSONArray("data");
                    for(int a=0;a<data.length();a++){
                        JSONObject object=data.getJSONObject(a);
                        String artiName=object.getString("artiName");
                        String imgurl=object.getString("imgUrl");
                        String pushdate=object.getString("pushDate");
                        String author=object.getString("author");
                        String showNum=object.getString("showNum");
                        String description=object.getString("description");
                        Log.i(TAG, "onSuccess: description"+description);
                        notelistArrayList.add(new Notelist(artiName,author,pushdate,showNum,description,imgurl));
                        Log.i(TAG, "onSuccess: note"+notelistArrayList);
                    }
                    // An empty data array gives 0 equal to 0 and still counts, so a spot with no
                    // notes can still open.
                    if(notelistArrayList.size()==data.length()){
                        scount++;
                    }
                    if(scount==3){
                        handler.sendEmptyMessage(6);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(9);
                }
            }

            @Override
            public void onError(String response, int errCode) {
                handler.sendEmptyMessage(9);
            }
        });
    }
    //路线
    private void getrouteSpot(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data=jsonObject.getJSONArray("data");
                    Log.i(TAG, "onSuccess: jsonarray"+data);
                    Log.i(TAG, "onSuccess: jsonarraysize"+data.length());
                    for(int a=0;a<data.length();a++){
                        JSONObject object=data.getJSONObject(a);
                        Log.i(TAG, "onSuccess: json"+object);
                        String artiName=object.getString("grName");
                        // users may be a non-object value, or lack nikeName. Then the entry keeps
                        // the default "作者".
                        String author="作者";
                        // org.json get throws JSONException when users is absent altogether, which
                        // sends 9; only a present non-object value or a missing nikeName falls
                        // back to the default.
                        if(object.get("users") instanceof JSONObject){
                            JSONObject users=object.getJSONObject("users");
                            if(users.has("nikeName")){
                                author=users.getString("nikeName");
                            }
                        }
                        // startArea must be an object holding areaName, or the whole response
                        // fails with 9.
                        JSONObject beCity=object.getJSONObject("startArea");
                        String begincity=beCity.getString("areaName");
                        Log.i(TAG, "onSuccess: author"+author);
                        Log.i(TAG, "onSuccess: becity"+begincity);
                        Log.i(TAG, "onSuccess: name"+artiName);
                        String imgurl=object.getString("imgUrl");
                        String showNum=object.getString("showNum");
                        String pushDate=object.getString("pushDate");
                        routelistArrayList.add(new Routelist(artiName,author,pushDate,begincity,showNum,imgurl));

                    }
                    // Same counting rule as the note callback: an empty route array still counts
                    // toward the join.
                    if(routelistArrayList.size()==data.length()){
                        scount++;
                    }
                    if(scount==3){
                        handler.sendEmptyMessage(6);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(9);
                }
            }

            @Override
            public void onError(String response, int errCode) {
                handler.sendEmptyMessage(9);
            }
        });
    }
    private void getSpotData(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                try {
                    // Clears the list before parsing. A failed parse is only logged, leaving the
                    // list empty or partly filled and tagspot not set by this response.
                    spotbtnlist.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data=jsonObject.getJSONArray("data");
                    for(int a=0;a<data.length();a++){
                        JSONObject object=data.getJSONObject(a);
                        String artiId=object.getString("destId");
                        String artiName=object.getString("destName");
                        String address=object.getString("address");
                        String imgurl=object.getString("imgUrl");
                        JSONObject comment=object.getJSONObject("comment");
                        String score=comment.getString("score");
                        JSONObject zan=object.getJSONObject("zan");
                        String total=zan.getString("num");
                        spotbtnlist.add(new Attractionlist(artiName,total,score,address,imgurl,artiId));

                    }
                    // Raises the flag only when every entry was added, which the loop guarantees
                    // once it finishes without throwing.
                    if(spotbtnlist.size()==data.length()){
                        tagspot=1;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response, int errCode) {
            }
        });
    }
    private void getWord(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                // The clear runs before the try, so a malformed response still empties the list,
                // while plantag is left as it was.
                planWordArrayList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data=jsonObject.getJSONArray("data");
                    for(int a=0;a<data.length();a++){
                        JSONObject object=data.getJSONObject(a);
                        String name=object.getString("name");
                        int allcount=object.getInt("allcount");
                        // Only words counted at least ten times are kept. Example: counts 12, 9
                        // and 10 keep the first and the third. getInt also accepts a number sent
                        // as a string.
                        if(allcount>=10){
                            planWordArrayList.add(new PlanWord(name,allcount));
                        }
                    }
                    Log.i(TAG, "onSuccess: word"+planWordArrayList.size());
                    Log.i(TAG, "onSuccess: word"+data.length());
                    // Set even when the filter keeps no words, so the plan screen can open with an
                    // empty list.
                    plantag=1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response, int errCode) {

            }
        });
    }
    private void getServieceSpot(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                try {
                    // Clears the list in place; the service button puts this same field into its
                    // intent.
                    serviceSpots.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data=jsonObject.getJSONArray("data");
                    for(int a=0;a<data.length();a++){
                        JSONObject object=data.getJSONObject(a);
                        String addre=object.getString("address");
                        String destName =object.getString("destName");
                        String distance=object.getString("distanceSn");
                        String imgUrl=object.getString("imgUrl");
                        String destId=object.getString("destId");
                        serviceSpots.add(new AttractionrelatedSpot(destName,addre,distance,imgUrl,destId));
                    }
                    // The button is ready when the hotel list has loaded too; the hotel callback
                    // checks the other way round. See the service button.
                    if(serviceSpots.size()==data.length()){
                        spotservice=true;
                        servicetag=hotelservice;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response, int errCode) {

            }
        });
    }
    private void getDatahotel(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                try {
                    // hoteltag drops to 0 while this response is parsed and returns to 1 only
                    // after every hotel entry has been added.
                    hoteltag=0;
                    hotel.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data=jsonObject.getJSONArray("data");

                    for(int a=0;a<data.length();a++){
                        JSONObject object=data.getJSONObject(a);
                        Log.i(TAG, "onSuccess: hoteldata"+object);
                        String mercId=object.getString("mercId");
                        String mercName=object.getString("mercName");
                        String disSn=object.getString("distanceSn");
                        String imgUrl=object.getString("imgUrl");
                        String price=object.getString("price");
                        String overallRahting=object.getString("overallRating");
                        hotel.add(new Hotel(mercName,mercId,disSn,imgUrl,price,overallRahting));
                    }
                    // Mirrors the service spot callback. Example: hotels parse first, so
                    // hotelservice becomes true and servicetag takes spotservice, still false;
                    // when the spot list then parses, spotservice becomes true and servicetag
                    // takes hotelservice, now true.
                    if(hotel.size()==data.length()){
                        hoteltag=1;
                        hotelservice=true;
                        servicetag=spotservice;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response, int errCode) {
            }
        });
    }

    private void getNoteDetial(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                try {
                    // Builds a NoteShow from the detail header and its content entries grouped by
                    // date.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data=jsonObject.getJSONObject("data");
                    String detialTitle=data.getString("artiName");
                    String imgUrl=data.getString("imgUrl");
                    String author=data.getString("author");
                    JSONObject extend=data.getJSONObject("extend");
                    String headIcon=extend.getString("headIcon");
                    JSONObject commentobj=data.getJSONObject("comment");
                    String comment=commentobj.getString("total");
                    String showNum=data.getString("showNum");
                    JSONObject zan=data.getJSONObject("zan");
                    String praise=zan.getString("total");
                    JSONArray content=data.getJSONArray("content");
                    // tag starts at the first entry's date, so an empty content array throws here
                    // and sends 9.
                    JSONObject firstobj=content.getJSONObject(0);
                    String tag=firstobj.getString("pushDateSn");
                    ArrayList<NoteContent> noteContentslist=new ArrayList<>();
                    ArrayList<NoteDetial> noteDetiallist=new ArrayList<>();
                    // group the note content entries by their push date
                    for(int a=0;a<content.length();a++){
                        Log.i(TAG, "onSuccess: tag"+tag);
                        JSONObject headobj=content.getJSONObject(a);
                        String pushdatesn=headobj.getString("pushDateSn");
                        String detialcontent=headobj.getString("description");
                        String detialimgurl=headobj.getString("imgUrl");
                        String spot=headobj.getString("spot");
                        // Entries with the same pushDateSn as the current tag go into the open
                        // group. A change of pushDateSn closes the open group under its own date
                        // and starts a new list from the current entry. The last entry closes its
                        // group either way.
                        if(tag.equals(pushdatesn)){
                            // Example: dates A, A, B. Entries 0 and 1 match A and go into the open
                            // list; entry 2 differs, so group A closes with two entries, a new
                            // list starts with B, and as the last entry it closes group B. A
                            // single entry matches tag and, being last, gives one group.
                            noteContentslist.add(new NoteContent(detialimgurl,detialcontent,pushdatesn,spot));
                            if(a==content.length()-1){
                                Log.i(TAG, "onSuccess: 2 "+noteContentslist.size());
                                noteDetiallist.add(new NoteDetial(pushdatesn,noteContentslist));
                            }

                        }else{
                            noteDetiallist.add(new NoteDetial(tag,noteContentslist));
                            Log.i(TAG, "onSuccess: 1 "+noteContentslist.size());
                            noteContentslist=new ArrayList<>();
                            noteContentslist.add(new NoteContent(detialimgurl,detialcontent,pushdatesn,spot));
                            tag=pushdatesn;
                            if(a==content.length()-1){
                                noteDetiallist.add(new NoteDetial(tag,noteContentslist));
                            }
                        }

                    }

                    Log.i(TAG, "onSuccess: size"+noteDetiallist.size());


                    // The number of date groups is passed in as a string, next to the header
                    // fields read above.
                    noteShow=new NoteShow(detialTitle,author,headIcon,imgUrl,String.valueOf(noteDetiallist.size()),praise,showNum,comment,noteDetiallist);

                    if(noteShow!=null&&noteShow.getTitle()==detialTitle){
                        handler.sendEmptyMessage(7);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(9);
                }
            }

            @Override
            public void onError(String response, int errCode) {
                handler.sendEmptyMessage(9);
            }
        });
    }
    private void getNewsDate(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                try {
                    // Clears the list in place; intentnews carries this same field under the news
                    // key when message 4 opens the list screen.
                    newsArrayList.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data=jsonObject.getJSONArray("data");
                    for(int a=0;a<data.length();a++){
                        JSONObject object=data.getJSONObject(a);
                        String artiId=object.getString("acId");
                        String artiName=object.getString("artiName");
                        String imgurl=object.getString("imgUrl");
                        String origin=object.getString("comeFrom");
                        String pushday=object.getString("pushDate");
                        newsArrayList.add(new News(artiId,artiName,imgurl,origin,pushday));
                        Log.i(TAG, "onSuccess: news"+imgurl);
                    }
                    if(newsArrayList.size()==data.length()){
                        handler.sendEmptyMessage(4);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response, int errCode) {

            }
        });
    }
    private void getRouteData(String path) {
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {
                try {
                    // Clears the list in place; the handler puts this same field into intentroute
                    // when message 3 arrives.
                    routeArrayList.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data=jsonObject.getJSONArray("data");
                    for(int a=0;a<data.length();a++){
                        JSONObject object=data.getJSONObject(a);
                        String artiId=object.getString("grId");
                        String author="";
                        // users must be an object here, or the catch drops the whole list. A
                        // missing nikeName leaves the author empty.
                        JSONObject users=object.getJSONObject("users");
                        if(users.has("nikeName")){
                           author=users.getString("nikeName");
                        }
                        String showNum=object.getString("showNum");
                        // aliasName wins over grName when the entry has both.
                        String artiName="";
                        if(object.has("aliasName")){
                            artiName=object.getString("aliasName");
                        }else{
                            artiName=object.getString("grName");
                        }
                        String imgurl=object.getString("imgUrl");
                        JSONObject beginCity=object.getJSONObject("startArea");
                        String beCity=beginCity.getString("areaName");
                        routeArrayList.add(new Route(artiName,artiId,beCity,author,showNum,imgurl));

                    }
                    // Message 3 is sent only when all entries parsed. A parse failure sends 9.
                    if(routeArrayList.size()==data.length()){

                        handler.sendEmptyMessage(3);


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(9);
                }
            }

            @Override
            public void onError(String response, int errCode) {
                handler.sendEmptyMessage(9);
            }
        });


    }
    /**
     * Both route lists call this with a detail URL. It parses the route header, the end cities and
     * each day's spots into a Routeinfo, then posts 5, or 9 when the request or parse fails.
     */
    public void getRoute(String path){
        GetGETRequest(path, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int requestId) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.i(TAG, "onSuccess: json"+jsonObject.toString());
                    JSONObject data=jsonObject.getJSONObject("data");
                    String routeid=data.getString("grId");
                    String author="";
                    JSONObject userobj=data.getJSONObject("users");
                    // The detail author comes from userName, while the route list callbacks read
                    // nikeName; a missing userName leaves the author empty.
                    if(userobj.has("userName")){
                        author=userobj.getString("userName");
                    }
                    String showNum=data.getString("showNum");
                    String title=data.getString("aliasName");
                    String pushDate=data.getString("pushDate");
                    JSONObject startarea=data.getJSONObject("startArea");
                    String startcity="";
                    if(startarea.has("shortName")){
                        startcity=startarea.getString("shortName");
                    }
                    String imgurl=data.getString("imgUrl");
                    JSONArray endarea=data.getJSONArray("endArea");
                    String endarrive=null;
                    // End cities are joined with commas: shortNames A and B give A,B. An empty
                    // endArea leaves endarrive null.
                    for(int a = 0; a<endarea.length(); a++){
                        JSONObject endob=endarea.getJSONObject(a);
                        String endcity=endob.getString("shortName");
                        if(endarrive==null){
                            endarrive=endcity;
                        }else{
                            endarrive=endarrive+","+endcity;
                        }
                    }
                    ArrayList<Simpleroute>routeslist=new ArrayList<>();
                    ArrayList<Detailroute>detailroutes=new ArrayList<>();
                    JSONArray dayroutes=data.getJSONArray("days");
                    int days=0;
                    for(int a=0;a<dayroutes.length();a++){
                        JSONObject dayrout=dayroutes.getJSONObject(a);
                        // days counts up from 1, so the day at index a is labelled a + 1.
                        days++;
                        JSONArray spots=dayrout.getJSONArray("spot");
                        ArrayList<Attractionsroute> attractionsroutes=new ArrayList<>();
                        Log.i(TAG, "onSuccess: lenth"+spots.length());
                       // The day's city is taken from its last spot; an empty spot array makes the
                       // index -1, and getJSONObject throws, sending 9.
                       String city=spots.getJSONObject(spots.length()-1).getString("city");
                        String tag=null;
                        for(int s=0;s<spots.length();s++){
                            JSONObject spotall=spots.getJSONObject(s);
                            String spotnames=spotall.getString("destName");
                            String address=spotall.getString("address");
                            String imgUrl=spotall.getString("imgUrl");
                            String content=spotall.getString("description");
                            String spotid=spotall.getString("destId");
                            attractionsroutes.add(new Attractionsroute(spotnames,address,imgUrl,content,spotid));
                             // Spot names are joined with hyphens for the summary: X, Y and Z give
                             // X-Y-Z.
                             if(tag==null){
                                 tag=spotnames;
                             }else {
                                 tag=tag+"-"+spotnames;
                             }
                        }

                        // Each day yields two records from the same data: a summary with the
                        // joined names and a detail with the full spot list.
                        routeslist.add(new Simpleroute(String.valueOf(days),tag,city));
                        detailroutes.add(new Detailroute(String.valueOf(days),city,attractionsroutes));
                        Log.i(TAG, "onSuccess: size"+detailroutes.size());
                    }

                    routeinfos=new Routeinfo(routeid,title,startcity,endarrive,author,showNum,pushDate,imgurl,routeslist,detailroutes);
                    if(routeinfos!=null){
                        Log.i(TAG, "onSuccess: rouinfo"+routeinfos.getDetailroutes().size());
                        handler.sendEmptyMessage(5);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(9);
                }
            }

            @Override
            public void onError(String response, int errCode) {
                handler.sendEmptyMessage(9);
            }
        });
    }
}
