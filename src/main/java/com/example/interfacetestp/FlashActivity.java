/*
 * Runs a splash screen that gathers everything the home screen needs before opening MainActivity.
 * It starts a one-shot AMap location request, turns the reported city into an area record through
 * a lookup request, and then sends handler message 1, which clears the shared lists and fires
 * eight GET requests. Each request callback fills its own list and bumps the shared count field,
 * a failed request too (its section then stays empty), and so does the answer to the first-run
 * dialog. A lookup that fails or finds no area falls back to the default city (message 2).
 * Whichever step brings count to exactly 8 sends message 0, which packs all lists and the
 * location into the intent, starts MainActivity and finishes this activity.
 */
package com.example.interfacetestp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.cyvetix.pmsetting.PermissionSetUtil;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.interfacetestp.Location.Location;
import com.example.interfacetestp.ui.home.Looper;
import com.example.interfacetestp.ui.home.NoteUI;
import com.example.interfacetestp.ui.home.RouteUI;
import com.example.interfacetestp.ui.home.ThemeUI;
import com.example.interfacetestp.ui.home.vrUI;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.Culture.News;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashActivity extends BasicActivity implements AMapLocationListener {
    private SharedPreferences sharedPreferences;
    /**
     * These lists are created fresh in handler message 1 just before their requests go out, so the
     * callbacks always append to an empty list. Message 0 reads them all and puts them into the
     * intent.
     */
    private ArrayList<ThemeUI> hotspots;
    private Intent intent;
    private ArrayList<RouteUI> characterroute;
    private ArrayList<RouteUI>classicArrayList;
    private ArrayList<Looper> loopers;
    private ArrayList<News> newsArrayList;
    private ArrayList<vrUI> vRs;
    private ArrayList<NoteUI> noteArrayList;
    private String TAG;
    private SharedPreferences.Editor editor;


    // 已完成的加载步骤数，达到8时进入主页
    private int count = 0;
    // Classic route requests that failed; with the parsed ones they make up the four answers.
    private int classicFailed = 0;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    /**
     * Starts with a fixed area id and is overwritten by the area lookup. Its value at the time
     * message 1 runs goes into the route, spot and news URLs as the area filter, and the cancel
     * branch of the GPS dialog also uses it.
     */
    private String areaCode="551b421f-6e5a-4580-aac8-f4758c701fb1";
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    /**
     * Set either from the area lookup or from the default city (GPS dialog or message 2), always set
     * before message 1 is sent. Message 0 passes it to MainActivity under the key "location".
     */
    private  Location location;

    /**
     * Stops repeated location errors from stacking several GPS dialogs. It is set true after the
     * dialog is shown and set false again by either button.
     */
    private Boolean isDialogShow = false;


    /**
     * A Handler built with no Looper argument uses the Looper of the thread that creates it, here
     * the activity's thread. So both messages run handleMessage there, whatever thread sends them.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 starts all the data requests and message 0 opens the home screen. Message
            // 0 is only sent by a step that leaves count at exactly 8. Message 2 starts message 1
            // with the default city.
            switch (msg.what) {
                case 0:
                    Log.i(TAG, "handleMessage: laile");
                    // Each list goes into its own Bundle under its own key, and each Bundle is
                    // merged into the intent. putSerializable means every element type must be
                    // serializable for the intent to be delivered.
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("looper", loopers);
                    Bundle bundle5 = new Bundle();
                    bundle5.putSerializable("classic",classicArrayList);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("route", characterroute);
                    Bundle bundle4 = new Bundle();
                    bundle4.putSerializable("spot", hotspots);
                    Bundle bundle6 = new Bundle();
                    bundle6.putSerializable("news", newsArrayList);
                    Bundle bundle7 = new Bundle();
                    bundle7.putSerializable("vr", vRs);
                    Bundle bundle8 = new Bundle();
                    bundle8.putSerializable("note", noteArrayList);
                    Log.i(TAG, "log: loop" + loopers);
                    Log.i(TAG, "log:vr" + vRs);
                    Log.i(TAG, "log: spot" + hotspots);
                    Log.i(TAG, "log: route" + characterroute);
                    Log.i(TAG, "log: news" + newsArrayList);
                    Log.i(TAG, "log" +classicArrayList);
                    Log.i(TAG, "log: note" + noteArrayList);
                    intent.putExtra("location",location);
                    intent.putExtras(bundle5);
                    intent.putExtras(bundle1);
                    intent.putExtras(bundle2);
                    intent.putExtras(bundle8);
                    intent.putExtras(bundle4);
                    intent.putExtras(bundle7);
                    intent.putExtras(bundle6);
                    // finish() removes the splash screen, so going back from MainActivity does not
                    // return here.
                    startActivity(intent);
                    finish();

                    break;
                case 1:
                    // Creating the lists here, right before each request, means a later success
                    // callback finds its list ready. The callbacks compare list sizes against the
                    // response length, which relies on each list starting empty.
                    loopers = new ArrayList<>();
                    String url = "http://api.culture-travel.example/bo/api/v1/link/list/res/banner?areaCode=22127040-beb5-4425-82d6-5bd71a35021c&_width=500&_height=350";
                    getLooperData(url);
                    // Four separate detail requests all append to classicArrayList. Their
                    // callbacks count a single step together, once all four have answered, and
                    // the answers can arrive in any order.
                    classicArrayList = new ArrayList<>();
                    String url5="http://api.culture-travel.example/bo/api/v1/route/detail/res/basis_detail?root=true&grId=a983b329-0f72-4080-91a9-ef7e27b0a8a6&_cache=a983b329-0f72-4080-91a9-ef7e27b0a8a6";
                    getClassicroute(url5);
                    String url6="https://api.culture-travel.example/bo/api/v1/route/detail/res/basis_detail?root=true&grId=244ace08-e4d9-4b68-b63b-beba07e8dfb9&_cache=244ace08-e4d9-4b68-b63b-beba07e8dfb9";
                    getClassicroute(url6);
                    String url7="https://api.culture-travel.example/bo/api/v1/route/detail/res/basis_detail?root=true&grId=9cb94e65-1b51-4a96-9526-c9884305aafd&_cache=9cb94e65-1b51-4a96-9526-c9884305aafd";
                    getClassicroute(url7);
                    String url8="http://api.culture-travel.example/bo/api/v1/route/detail/res/basis_detail?root=true&grId=c2d100e7-9865-42ae-9960-3033c4bc0bc5&_cache=c2d100e7-9865-42ae-9960-3033c4bc0bc5";
                    getClassicroute(url8);
                    // The route, spot and news requests append the current areaCode as
                    // _filterAreaCode, so their results follow the city the lookup resolved.
                    characterroute = new ArrayList<>();
                     String url2 = "http://api.culture-travel.example/bo/api/v1/route/page/res/cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex=1&pageSize=10&grName=&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a&_filterAreaCode="+areaCode;
                    getRoute(url2);
                    hotspots = new ArrayList<>();
                    String url4 = "http://api.culture-travel.example/bo/api/v1/dest/page/res/cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex=1&pageSize=5&destName=&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a&_filterAreaCode="+areaCode;
                    getSpotData(url4);
                    vRs =new ArrayList<>();
                    String urlVr = "http://api.culture-travel.example/bo/api/v1/dest/page/res/vr?_init=false&_width=200&_height=300&pageIndex=1&pageSize=10&destName=&parentCode=22127040-beb5-4425-82d6-5bd71a35021c&_loaded=true&_cache=page-1-destvr-22127040-beb5-4425-82d6-5bd71a35021c-eff933cb-ee1a-4c4b-a8c1-38367b187d1a&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a";
                    getVRdata(urlVr);
                    newsArrayList = new ArrayList<>();
                    String urlNews = "https://api.culture-travel.example/bo/api/v1/arti-culture/list/res/cult-index?root=true&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a&pageIndex=1&pageSize=3&_filterAreaCode="+areaCode;
                    getNewsDate(urlNews);
                    noteArrayList = new ArrayList<>();
                    String url9="http://api.culture-travel.example/bo/api/v1/arti/page/res/note-cult?_init=false&_width=450&_height=360&_loaded=true&pageIndex=1&pageSize=5&artiName=&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a";
                    getNoteData(url9);

                    break;
                case 2:
                    // No usable city (the GPS dialog's 取消, or a lookup that failed or found no
                    // area). The default Location pairs whatever areaCode currently holds with a
                    // fixed name and point. Message 1 then loads content for that area.
                    showToast("参考用户群体，平台默认定位城市福州，如您位于其他城市，可稍后在首页进行更改");
                    location = new Location(areaCode,"福州","POINT (119.303339 26.080461)");
                    sendEmptyMessage(1);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flashactivity);
        // The "user" preferences file holds the first-run flag "hasread" and a "time" value that
        // is read below.
        sharedPreferences = getSharedPreferences("user",MODE_PRIVATE);
        Long timenow = System.currentTimeMillis();
        Log.i(TAG, "onCreate: time" + timenow);
        Log.i(TAG, "handleMessage: share" +sharedPreferences);
        Log.i(TAG, "onCreate: "+sharedPreferences.getString("user",""));
        Long timeold = sharedPreferences.getLong("time",0);
        editor = sharedPreferences.edit();
        Log.i(TAG, "handleMessage: old" + timeold);
       // A stored time of 0 or less, including a missing key, skips the expiry check. Otherwise
       // anything older than 3*60*60*1000 = 10,800,000 ms wipes every key. That also removes
       // "hasread", so the first-run dialog appears again.
       if(timeold>0){
           if((timenow-timeold)>(3*60*60*1000)){
               Log.i(TAG, "onCreate: nowtime");
              editor.clear();
              editor.apply();
           }
       }
        Log.i(TAG, "onCreate: wai"+sharedPreferences.getString("hasread",""));
       // An empty "hasread" value means the dialog has not been accepted yet. In that case the
       // dialog's answer provides one of the eight counted steps, and navigation waits for the
       // user to respond.
       if(sharedPreferences.getString("hasread","").isEmpty()) {
           MyDialog dialog = new MyDialog();
           Log.i(TAG, "onCreate: nei"+sharedPreferences.getString("hasread",""));
           dialog.show(getSupportFragmentManager(),"android");
           dialog.setOnDialogListener(new MyDialog.OnDialogListener() {
               @Override
               public void onDialogClick(String answer) {
                   Log.i(TAG, "onDialogClick: answer"+answer);
                   // Only the answer "y" stores "hasread" as "yes" so the dialog is skipped on
                   // later launches. Any other answer just closes it, and the dialog will show
                   // again next time.
                   if("y".equals(answer)){
                       editor.putString("hasread","yes");
                       editor.apply();
                       dialog.dismiss();
                   }else {
                       dialog.dismiss();;
                   }
                   // Either answer counts as a finished step. If all seven data steps are already
                   // done, this makes count 8 and sends message 0.
                   count++;
                   if (count==8){
                       handler.sendEmptyMessage(0);
                   }
               }
           });
       }else{
           // When the dialog was already accepted, its step is counted at once. count can only
           // reach 8 here if every request has already finished.
           count++;
           if (count==8){
               handler.sendEmptyMessage(0);
           }
       }

        // The intent is created before location starts, so it already exists when message 0 fills
        // in its extras.
        intent = new Intent(this,MainActivity.class);

        // This is the only start of the chain. Message 1 is sent only after a location result, or
        // by the cancel button of the GPS dialog.
        Location();

    }

    /**
     * Looks up an area by name. It keeps the id, name and geography of the first match, stores the
     * id in areaCode, and then starts message 1.
     */
    private void getLoctaiontcode(String string) {
        String url="http://api.culture-travel.example/bo/api/v1/common-area/page/res/basis?areaName="+string;
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String data, int flag) {
                try {
                    Log.i(TAG, "onSuccess: data"+data);
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    Log.i(TAG, "onSuccess: jsonarry"+jsonArray);
                    // Only element 0 is used. An empty "data" array makes getJSONObject(0) throw a
                    // JSONException, which is caught, and message 2 loads the default city.
                    areaCode = jsonArray.getJSONObject(0).getString("id");
                    String name = jsonArray.getJSONObject(0).getString("name");
                    String geography = jsonArray.getJSONObject(0).getString("geography");
                    location = new Location(areaCode,name,geography);
                    if (location!=null){
                        // Sending message 1 from here means all content requests run after
                        // areaCode has been updated to the resolved city.
                        handler.sendEmptyMessage(1);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }


            }

            // A failed lookup loads the default city (message 2), as the GPS dialog's 取消 does.
            @Override
            public void onError(String errorData, int flag) {
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Fills newsArrayList from the "data" array. Each entry takes acId, artiName, imgUrl, comeFrom
     * and pushDate, all required.
     */
    private void getNewsDate(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String data, int flag) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length() ; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String acIds = object.getString("acId");
                        String name = object.getString("artiName");
                        String img = object.getString("imgUrl");
                        String from = object.getString("comeFrom");
                        String time = object.getString("pushDate");
                        newsArrayList.add(new News(acIds,name,img,from,time));
                        Log.i(TAG, "onSuccess: news"+img);
                    }
                    // This check runs after the loop, so an empty array counts too.
                    if (newsArrayList.size()==jsonArray.length()){
                        count++;
                        Log.i(TAG, "onSuccess: newscout"+count);
                    }
                    if (count==8){
                        handler.sendEmptyMessage(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    failedStep();
                }

            }

            @Override
            public void onError(String errorData, int flag) {
                failedStep();
            }
        });
    }

    /**
     * Fills vRs from the "data" array using destId, aliasName, imgUrl and sceneImgs. Note that the
     * vrUI constructor receives the image before the name.
     */
    private void getVRdata(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String data, int flag) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length() ; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String destId = object.getString("destId");
                        String name = object.getString("aliasName");
                        String img = object.getString("imgUrl");
                        String vr = object.getString("sceneImgs");
                        vRs.add(new vrUI(destId,img,name,vr));
                    }
                    // This check runs after the loop. An empty array still counts as a finished
                    // step, because 0 equals 0.
                    if (vRs.size()==jsonArray.length()){
                        count++;
                        Log.i(TAG, "onSuccess: vrcout"+count);
                    }
                        if (count==8){
                            handler.sendEmptyMessage(0);
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    failedStep();
                }

            }

            @Override
            public void onError(String errorData, int flag) {
                failedStep();
            }
        });
    }

    /**
     * Fills hotspots from destId, aliasName and imgUrl. A missing key throws a JSONException
     * partway through, and failedStep then counts the step.
     */
    private void getSpotData(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String data, int flag) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject json = jsonArray.getJSONObject(i);
                        String destId = json.getString("destId");
                        String aliasname = json.getString("aliasName");
                        String spotUrl = json.getString("imgUrl");
                        hotspots.add(new ThemeUI(destId,aliasname,spotUrl));

                    }
                    // The step counts once every item has parsed. The count==8 check below runs
                    // whether or not this step was counted.
                    if (hotspots.size()==jsonArray.length()){
                        count++;
                        Log.i(TAG, "onSuccess: spotcout"+count);
                        }
                        if (count==8){
                            handler.sendEmptyMessage(0);

                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    failedStep();
                }

            }

            @Override
            public void onError(String errorData, int flag) {
                failedStep();
            }
        });
    }

    /**
     * Fills characterroute with one RouteUI per item, built from grId, a display name, day and
     * imgUrl.
     */
    private void getRoute(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String data, int flag)  {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject json = jsonArray.getJSONObject(i);
                        String route = "";
                        String grId = json.getString("grId");
                        // When both keys are present, aliasName is assigned last and wins. With
                        // grName only, grName is used, and with neither the name stays an empty
                        // string.
                        if (json.has("grName")) {
                            route = json.getString("grName");
                        }
                        if (json.has("aliasName")) {
                            route = json.getString("aliasName");
                        }
                        String routeUrl = json.getString("imgUrl");
                        String day = json.getString("day");
                        Log.i(TAG, "onSuccess: route"+route);
                        characterroute.add(new RouteUI(grId,route,day,routeUrl));
                    }
                    if (characterroute.size()==jsonArray.length()){
                        count++;
                        Log.i(TAG, "onSuccess: chararoutecout"+count);
                    }
                        if (count==8){
                            handler.sendEmptyMessage(0);
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    failedStep();
                }

            }

            @Override
            public void onError(String errorData, int flag) {
                failedStep();
            }
        });
    }

//获取经典路线简介
    private void getClassicroute(String url) {
        // Parses a single route object, not an array, and appends it to classicArrayList. It is
        // called four times with different route ids.
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String data, int flag) {
                try {
                    JSONObject object = new JSONObject(data);
                    JSONObject json = object.getJSONObject("data");
                    Log.i(TAG, "onSuccess: json"+json);
                    String route = "";
                    String grId = json.getString("grId");
                    // As in getRoute, aliasName overrides newName when both exist, and the name
                    // stays empty when neither does.
                    if (json.has("newName")){
                        route = json.getString("newName");

                    }
                    if(json.has("aliasName")){
                        route=json.getString("aliasName");

                    }
                    String classicUrl=json.getString("imgUrl");
                    String day = json.getString("day");
                    Log.i(TAG, "onSuccess: classic"+route);
                    classicArrayList.add(new RouteUI(grId,route,day,classicUrl));
                    Log.i(TAG, "onSuccess: size"+classicArrayList.size());
                    // The fixed 4 matches the four requests sent in message 1. A failed one
                    // counts in classicFailed instead, and its route is left out.
                    if (classicArrayList.size()+classicFailed==4){
                        count++;
                        Log.i(TAG, "onSuccess: classiccout"+count);
                    }
                        if (count==8){
                            handler.sendEmptyMessage(0);

                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e.getMessage(), flag);
                }

            }

            @Override
            public void onError(String errorData, int flag) {
                classicFailed++;
                if (classicArrayList.size()+classicFailed==4){
                    failedStep();
                }
            }
        });
    }

    /**
     * Fills loopers with a title and image URL per banner item. The Looper constructor takes the
     * name first.
     */
    private void getLooperData(String url){
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String data, int flag) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i=0; i<jsonArray.length();i++){
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String url = jsonObject1.getString("imgUrl");
                        String name = jsonObject1.getString("title");
                        loopers.add(new Looper(name,url));
                    }
                    // Counted after the loop, so an empty banner list also completes this step.
                    if (loopers.size()==jsonArray.length()) {
                        count++;
                        Log.i(TAG, "onSuccess: loopercout"+count);
                    }
                        if (count==8){
                            handler.sendEmptyMessage(0);
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    failedStep();
                }

            }

            @Override
            public void onError(String errorData, int flag) {
                failedStep();
            }
        });
    }

    /**
     * Builds NoteUI items from nested objects. "extend", "zan" and "comment" are all required, and
     * so are their headIcon and total fields.
     */
    private void getNoteData(String url){
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String data, int flag) {
                try {
                    JSONObject object = new JSONObject(data);
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject json = jsonArray.getJSONObject(i);
                        String reads = json.getString("showNum");
                        String name = json.getString("artiName");
                        String noteurl = json.getString("imgUrl");
                        // Only nikeName is optional and falls back to an empty string. A missing
                        // headIcon or a missing nested object throws, and the rest of the batch is
                        // dropped.
                        JSONObject json1 = json.getJSONObject("extend");
                        String nickname= "";
                        if (json1.has("nikeName")) {
                            nickname = json1.getString("nikeName");
                        }

                        String artiid = json.getString("artiId");
                        String headreurl = json1.getString("headIcon");
                        JSONObject json2 = json.getJSONObject("zan");
                        String reat = json2.getString("total");
                        JSONObject json3 = json.getJSONObject("comment");
                        String commet = json3.getString("total");
                        Log.i(TAG, "onSuccess: notercv"+name+nickname+reat+reads+commet+noteurl+headreurl);
                        noteArrayList.add(new NoteUI(artiid,name,nickname,reat,reads,commet,noteurl,headreurl));

                    }
                    // As with the others, the step counts here when every note parsed. An empty
                    // array counts too.
                    if (noteArrayList.size()==jsonArray.length()){
                        count++;
                        Log.i(TAG, "onSuccess: notecout"+count);
                    }
                        if(count==8){
                            handler.sendEmptyMessage(0);
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    failedStep();
                }

            }

            @Override
            public void onError(String errorData, int flag) {
                failedStep();
            }
        });
    }

    /**
     * A load that failed or did not parse still finishes its step, so home opens with that section
     * empty rather than the splash waiting forever.
     */
    private void failedStep() {
        count++;
        if (count==8){
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Receives the one-shot location result. Error code 12 and every other failure open the GPS
     * dialog. Only code 0 is a success, and the city name is pulled out of it to start the area
     * lookup.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            Log.i(TAG, "onLocationChanged: loc"+aMapLocation.getErrorCode());
            if (aMapLocation.getErrorCode() == 12) {
                // The flag keeps a second callback from opening another dialog while one is
                // already showing.
                if (isDialogShow == false) {
                    openGPSDialog();
                }
            } else if(aMapLocation.getErrorCode() != 0){
                if (isDialogShow == false) {
                    openGPSDialog();
                }
            } else {
                // The code expects the fifth "#"-separated part of the location's string form to
                // be "city=<name>". Removing "city=" leaves the bare name that the area lookup
                // uses as areaName.
                String temp = aMapLocation.toString();
                String[] strs = temp.split("#");
                Log.i(TAG, "handleMessage: locs"+strs[4]);
                String cit = strs[4].replace("city=" ,"");
                getLoctaiontcode(cit);

                Log.i(TAG, "handleMessage: city" + cit);
            }
        }

    }

    /**
     * Offers two ways out. The first button opens the permission settings and ends the activity.
     * The second keeps the app running with a built-in default city.
     */
    private void openGPSDialog() {
        Log.i(TAG, "openGPSDialog: laile");
        new AlertDialog.Builder(this).setTitle("请打开应用定位权限").setMessage("为了提高定位的准确度，更好的为您服务，请打开GPS").setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After the settings page opens, this activity finishes without sending any
                // message, so no data is loaded in that run.
                PermissionSetUtil.jumpStartInterface(FlashActivity.this);
                isDialogShow = false;
                finish();
            }
        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isDialogShow = false;
                // Message 2 loads the default city.
                handler.sendEmptyMessage(2);
            }
        }).show();
        // The flag is set after show() and is reset by both buttons, so a new dialog can appear
        // only after the previous one has been answered.
        isDialogShow = true;


    }

    /**
     * Configures a battery-saving, single-shot location request with this activity as the
     * listener, then starts it. Results arrive in onLocationChanged.
     */
    public void Location() {
        try {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //初始化AMapLocationClientOption对象
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // The listener must be registered before startLocation, otherwise the single result
            // has nowhere to go.
            locationClient.setLocationListener(this);
            //获取一次定位结果：
            locationOption.setOnceLocation(true);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }catch (Exception e){
            // When location setup throws, only a toast is shown. Nothing else sends message 1, so
            // the data requests never start.
            Toast.makeText(FlashActivity.this, "定位失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client holds this activity and its service binding until released.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }
}
