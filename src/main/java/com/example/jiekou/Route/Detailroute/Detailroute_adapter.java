/*
 * Shows a list of per-day route entries in a RecyclerView, each row holding day and city labels
 * plus a nested vertical list of attractions. Tapping an attraction opens a loading dialog and
 * starts three background GET requests for that attraction's id: routes, notes and detail content.
 * Each request that parses fully increments the shared spotcount, and the callback that brings it
 * to 3 posts message 0 to the handler. The handler then packs the attraction and both lists into
 * an Intent for AttractionsActivity, closes the dialog and starts the activity; any network or
 * parse failure posts message 1 instead.
 */
package com.example.jiekou.Route.Detailroute;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.Attractions.Attracion;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.Attractions.Attractionsroute;
import com.example.jiekou.Attractions.Attrationsinroute_Adapter;
import com.example.jiekou.Attractions.Notelist;
import com.example.jiekou.Attractions.Routelist;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.R;
import com.example.jiekou.WeiboDialogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Detailroute_adapter extends RecyclerView.Adapter {
    private ArrayList<Detailroute> detailrouteList;
    private Context mContext;
    private ArrayList<Notelist> notelistArrayList = new ArrayList<>();
    private ArrayList<Routelist> routelistArrayList = new ArrayList<>();
    private String TAG;
    private Attracion attracion;
    private Intent intent;
    private Bundle bundlenote;
    private Bundle bundleroute;
    /**
     * Counts how many of the three requests for the current tap have parsed fully; it is reset to
     * 0 before each batch, and reaching 3 triggers the launch.
     */
    private int spotcount;//查询控制变量
    private ViewHolder vh;
    private  Dialog dialog;
    /**
     * Bound to the looper of the thread that builds the adapter, so messages sent from the worker
     * threads are handled there; when the adapter is built on the main thread, the dialog, toast
     * and startActivity calls run on the UI thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The intent and bundles are the ones created by the latest onBindViewHolder; the
                // "route" and "note" keys differ, so adding both bundles keeps both lists.
                intent.putExtra("content", attracion);
                bundleroute.putSerializable("route", routelistArrayList);
                bundlenote.putSerializable("note", notelistArrayList);
                Log.i(TAG, "onClickListener: route" + routelistArrayList.size());
                intent.putExtras(bundleroute);
                intent.putExtras(bundlenote);
                WeiboDialogUtils.closeDialog(dialog);
                mContext.startActivity(intent);
            } else if (msg.what == 1) {//请求失败
                WeiboDialogUtils.closeDialog(dialog);
                Toast.makeText(mContext, "请重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public Detailroute_adapter(ArrayList<Detailroute> detaillist, Context mContext) {
        this.detailrouteList = detaillist;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detailroutercv, parent, false);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder is kept in a field that the click listener below reads to map the tapped view
        // back to a position.
        vh = (ViewHolder) holder;
        vh.day.setText(detailrouteList.get(position).getDay());
        vh.city.setText(detailrouteList.get(position).getCity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Each row gets its own nested adapter, built from that day's attraction list.
        Attrationsinroute_Adapter adapter = new Attrationsinroute_Adapter(detailrouteList.get(position).getAttractionsinroute(), mContext);
        vh.attractionsrcv.setAdapter(adapter);
        vh.attractionsrcv.setLayoutManager(layoutManager);
        // The intent and both bundles are replaced on every bind, so the handler fills whichever
        // objects the most recent bind created.
        intent = new Intent(mContext, AttractionsActivity.class);//打开景点详情页面
        bundlenote = new Bundle();
        bundleroute = new Bundle();
        adapter.setClickListioner(new Attrationsinroute_Adapter.onClickListener() {
            @Override
            public void onClickListener(View view) {
                dialog= WeiboDialogUtils.createLoadingDialog(mContext,"加载中...");
                // Maps the tapped child view to its index in the nested list; that index then
                // selects from the same day's attractions to get the id.
                int pos = vh.attractionsrcv.getChildAdapterPosition(view);;//获取景点列表位置
                String id =detailrouteList.get(position).getAttractionsinroute().get(pos).getId();
                // All three URLs pass the same attraction id as destId, objectId and part of the
                // cache key, and each asks for a page size of 3.
                String contenturl = "http://wlz-api.whlyw.net/bo/api/v1/dest/detail/res/hot_detail?root=true&destId=" + id + "&_cache=" + id + "&pageSize=3&objectId=" + id;
                String routeurl = "http://wlz-api.whlyw.net/bo/api/v1/route/list/res/spot?root=true&destId=" + id + "&_cache=list-0-" + id + "-3&pageSize=3&objectId=" + id;
                String noteurl = "http://wlz-api.whlyw.net/bo/api/v1/arti/list/res/note-spot?root=true&destId=" + id + "&_cache=list-0-" + id + "-3&pageSize=3&objectId=" + id;
                // Reset before any request starts; each request runs on its own thread, so
                // completion order is not the launch order.
                spotcount = 0;
                getrouteData(routeurl);
                getnoteData(noteurl);
                getcontentData(contenturl);

            }
        });

    }

    @Override
    public int getItemCount() {
        return detailrouteList.size();
    }

    /**
     * Clears the shared note list and rebuilds it from the "data" array; each element must have
     * artiName, imgUrl, pushDate, author, showNum and description, or a JSONException sends the
     * failure message.
     */
    private void getnoteData(String url) {//获取旅游产品详情页面景点的游记
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int responseCode) {
                try {
                    notelistArrayList.clear();
                    JSONObject Jsonobject = new JSONObject(response);
                    JSONArray Jsonarray = Jsonobject.getJSONArray("data");
                    for (int i = 0; i < Jsonarray.length(); i++) {
                        Notelist notelist;
                        JSONObject object = Jsonarray.getJSONObject(i);
                        String  name = object.getString("artiName");
                        String imgurl = object.getString("imgUrl");
                        String date = object.getString("pushDate");
                        String  author = object.getString("author");
                        String  hots = object.getString("showNum");
                        String   des=object.getString("description");
                        Log.i(TAG, "onSuccess: description" + des);
                        notelist = new Notelist( name,  author,  date,  hots,  des, imgurl);
                        notelistArrayList.add(notelist);
                        Log.i(TAG, "onSuccess: note" + notelistArrayList);
                    }
                    // Counts only when every array element became a note; an empty array still
                    // counts, since 0 equals 0.
                    if (notelistArrayList.size() == Jsonarray.length()) {
                        spotcount++;
                        Log.i(TAG, "onSuccess: spot" + spotcount);
                    }
                    // Whichever callback finishes last sees 3; for example, route (1), then
                    // content (2), then notes (3) means this notes callback posts message 0.
                    if (spotcount == 3) {
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(String errorString, int responseCode) {
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Rebuilds the shared route list from the "data" array in the same way as the note fetcher,
     * using grName, imgUrl, showNum and pushDate from each element.
     */
    private void getrouteData(String url) {//获取旅游产品详情页面的旅游攻略
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int responseCode) {
                try {
                    routelistArrayList.clear();
                    JSONObject Jsonobject = new JSONObject(response);
                    JSONArray Jsonarray = Jsonobject.getJSONArray("data");
                    for (int i = 0; i < Jsonarray.length(); i++) {
                        Routelist routelist;
                        JSONObject object = Jsonarray.getJSONObject(i);
                        Log.i(TAG, "onSuccess: json" + object);
                        String title = object.getString("grName");
                        String author = "作者";
                        // JSONObject.get throws when "users" is absent, so the key must exist;
                        // only when it is an object that has nikeName does that name replace the
                        // default author text.
                        if(object.get("users") instanceof JSONObject){
                            JSONObject object1 =object.getJSONObject("users") ;
                            if(object1.has("nikeName")){
                                author= object1.getString("nikeName");
                            }
                        }
                        // startArea must be an object with areaName; otherwise the whole batch
                        // reports failure.
                        JSONObject Object1 = object.getJSONObject("startArea");
                        String becity = Object1.getString("areaName");
                        Log.i(TAG, "onSuccess: author" + author);
                        Log.i(TAG, "onSuccess: becity" + becity);
                        Log.i(TAG, "onSuccess: name" + title);

                        String imgurl = object.getString("imgUrl");
                        String watchnum = object.getString("showNum");
                        String creattime = object.getString("pushDate");
                        routelist = new Routelist(title, author, creattime, becity, watchnum, imgurl);
                        routelistArrayList.add(routelist);
                    }
                    if (routelistArrayList.size() == Jsonarray.length()) {
                        Log.i(TAG, "onSuccess: spot" + spotcount);
                        spotcount++;
                    }
                    if (spotcount == 3) {
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(String errorString, int responseCode) {
                handler.sendEmptyMessage(1);
            }
        });
    }

    private void getcontentData(String url) {//获取旅游产品详情页面的景点内容
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String response, int responseCode) {
                // Cleared first so content from an earlier tap does not survive a failed parse.
                attracion = null;
                try {
                    JSONObject Jsonobject = new JSONObject(response);
                    JSONObject object = Jsonobject.getJSONObject("data");
                    String  name = object.getString("destName");
                    String  imgurl = object.getString("imgUrl");
                    String  address = object.getString("address");
                    String opentime = object.getString("openTime");
                    String price = object.getString("price");
                    String  geography = object.getString("geography");
                    String  introduction = object.getString("description");
                    String  contents= object.getString("content");
                    // Score comes from the nested "comment" object and the like count from the
                    // nested "zan" object; either missing raises JSONException.
                    JSONObject object1 = object.getJSONObject("comment");
                    String  score = object1.getString("score");
                    JSONObject object2 = object.getJSONObject("zan");
                    String  hots = object2.getString("num");
                    attracion = new Attracion(name, opentime, price, score, hots, geography, address, introduction, contents, imgurl);
                    if (attracion != null) {
                        spotcount++;
                        Log.i(TAG, "onSuccess: spot" + spotcount);
                    }
                    if (spotcount == 3) {
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(String errorString, int responseCode) {
                Log.i(TAG, "onError: 获取内容失败");
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * onSuccess gets the whole response body and status code; onError gets the server's message
     * with its code, or the exception message with -1.
     */
    public interface HttpBackListener {                     //响应
        /*请求成功，获取结果回调*/
        void onSuccess(String response, int responseCode);

        /*请求失败回调*/
        void onError(String errorString, int responseCode);
    }

    /**
     * Appends the new rows and announces only the inserted range: a list of 5 plus 3 new items
     * gives size 8, so the range starts at 8 - 3 = 5 with a count of 3. Null or empty input is
     * ignored.
     */
    public void addAllData(ArrayList<Detailroute> data) {//扩充数据
        if (data != null && data.size() > 0) {
            detailrouteList.addAll(data);
            notifyItemRangeInserted(detailrouteList.size() - data.size(), data.size());
        }
    }

    /**
     * Each call starts a new thread, so both callbacks run on that worker thread and UI work must
     * go through the handler.
     */
    private void GetGETRequest(final String path, final Detailroute_adapter.HttpBackListener backListener) { //GET请求
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The path goes through BasicActivity.apiUrl before it becomes a URL.
                            URL url = new URL(BasicActivity.apiUrl(path));
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("GET");
                            // Every request sends these three custom headers.
                            connection.setRequestProperty("xownerid", "wlz");
                            connection.setRequestProperty("xsysid", "YOUR_SYS_ID");
                            connection.setRequestProperty("xverifyapi", "YOUR_VERIFY_API_KEY");
                            connection.connect();
                            // Only status 200 counts as success; any other code goes to onError
                            // with the server's response message.
                            if (connection.getResponseCode() == 200) {
                                InputStream is = connection.getInputStream(); //获得输入流，用于接收服务器响应的数据
                                BufferedReader br = new BufferedReader(new InputStreamReader(is));  //用一个字符缓存流，就可以采用逐行读取的方式来读取响应内容
                                StringBuffer response = new StringBuffer();                   //读取服务器响应的内容，存入一个字符串缓冲区对象中
                                String str;
                                // readLine drops line breaks, so the body is joined without them,
                                // which leaves the JSON parse unchanged.
                                while ((str = br.readLine()) != null) {  // 循环读取服务器响应的内容
                                    response.append(str);
                                }
                                String ret = response.toString();            //ret就是暂存的服务器的响应消息主体
                                synchronized (Detailroute_adapter.this) {  //三个请求的回调依次执行，计数不会丢失
                                    backListener.onSuccess(ret, connection.getResponseCode());  //  回调onSuccess()方法，并返回响应的内容和响应码
                                }
                                is.close();
                                br.close();
                                connection.disconnect();  //服务器的响应result已取得，关闭连接。
                            } else {
                                backListener.onError(connection.getResponseMessage(), connection.getResponseCode()); //回调onError()方法，并返回错误信息
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            backListener.onError(String.valueOf(e.getMessage()), -1);
                        }
                    }
                }).start(); //开启子线程
    }

    /**
     * Caches the day label, the city label and the nested attraction list found in the
     * detailroutercv row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView day;
        private TextView city;
        private RecyclerView attractionsrcv;

        public ViewHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day_tv);
            city = itemView.findViewById(R.id.city_tv);
            attractionsrcv = itemView.findViewById(R.id.attrationsroute_rcv);
        }
    }
}
