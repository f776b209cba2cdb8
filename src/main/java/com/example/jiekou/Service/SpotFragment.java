/*
 * Lists the spots passed in the fragment arguments. When one is tapped, it loads that spot's
 * detail, routes and notes through three GET requests before opening AttractionsActivity. The
 * click handler resets the shared counter scount and fires the three requests. Each success
 * callback fills its own field (attracion, routelistArrayList or notelistArrayList) and increments
 * scount, and whichever callback brings it to 3 posts message 0 to mHandler. The handler packs the
 * three results into spotintent and starts the activity, while any request error posts message 1
 * and shows a retry toast.
 */
package com.example.jiekou.Service;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.Attractions.Attracion;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.Attractions.Notelist;
import com.example.jiekou.Attractions.Related.AttractionrelatedSpot;
import com.example.jiekou.Attractions.Routelist;
import com.example.jiekou.BasicFragment;
import com.example.jiekou.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotFragment extends BasicFragment {
    /**
     * Spots from the "spots" argument. The adapter displays this list and the click handler
     * indexes into it, so row positions match list indices.
     */
    private ArrayList<AttractionrelatedSpot> attractionArrayList;
    private Bundle bundle;
    private int i;
    /**
     * Both lists are cleared and refilled by each route or note response, then sent to
     * AttractionsActivity by mHandler.
     */
    private ArrayList<Notelist> notelistArrayList = new ArrayList<>();
    private ArrayList<Routelist> routelistArrayList = new ArrayList<>();
    /**
     * Detail of the last tapped spot, built by getcontentSpot.
     */
    private Attracion attracion;
    private Intent spotintent;
    /**
     * Counts completed requests for the current tap. It is reset to 0 on each click and compared
     * with 3 in every success callback.
     */
    private  int scount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container ,
                             Bundle savedInstanceState) {


        View view=inflater.inflate(R.layout.fragment_spot, container, false);
        // Without arguments the list gets no adapter, so nothing is shown and no click listener is
        // set.
        bundle = getArguments();
        RecyclerView rcv = view.findViewById(R.id.rcv);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);

        rcv.setLayoutManager(manager);
        if (bundle!=null) {
            Log.i(TAG, "onCreateView: bundle"+bundle);

            // Unchecked cast: the "spots" argument is expected to hold a serializable ArrayList of
            // AttractionrelatedSpot.
            attractionArrayList = (ArrayList<AttractionrelatedSpot>) bundle.getSerializable("spots");
            Log.i(TAG, "onCreateView: attractionspotfragment"+attractionArrayList);
            Servicespot_Adapter adapter = new Servicespot_Adapter(getActivity(),attractionArrayList);
            rcv.setAdapter(adapter);
            // Built once per view creation and reused on every tap. putExtra with the same keys
            // replaces the values from an earlier tap.
            spotintent = new Intent(getActivity(), AttractionsActivity.class);
            adapter.setClickListioner(new Servicespot_Adapter.onClickListener() {
                @Override
                public void onClickListener(View view) {
                    scount=0;//初始化数据
                    // getChildAdapterPosition maps the tapped row view back to its index in
                    // attractionArrayList.
                    int i = rcv.getChildAdapterPosition(view);
                    String id = attractionArrayList.get(i).getId();
                    // All three URLs put the spot id into several query parameters. The route and
                    // note requests ask for pageSize 3.
                    String contenturl="http://wlz-api.whlyw.net/bo/api/v1/dest/detail/res/hot_detail?root=true&destId="+id+"&_cache="+id+"&pageSize=3&objectId="+id;
                    String routeurl="http://wlz-api.whlyw.net/bo/api/v1/route/list/res/spot?root=true&destId="+id+"&_cache=list-0-"+id+"-3&pageSize=3&objectId="+id;
                    String noteurl="http://wlz-api.whlyw.net/bo/api/v1/arti/list/res/note-spot?root=true&destId="+id+"&_cache=list-0-"+id+"-3&pageSize=3&objectId="+id;
                    // Call order does not decide which request finishes last. Each success
                    // callback checks the count itself, so whichever completes third opens the
                    // activity.
                    getrouteSpot(routeurl);
                    getnoteSpot(noteurl);
                    getcontentSpot(contenturl);

                }
            });


        }


        return view;
    }
    private void getnoteSpot(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String result, int httpcode) {
                try {
                    // Clearing first keeps notes from an earlier tap out of the list.
                    notelistArrayList.clear();

                        JSONObject jsonObject;
                        String artiName, Imgurl, pushdata, showNum, description,author;
                        // A missing "data" array or field throws JSONException, which is only
                        // printed. In that case scount is not incremented and nothing opens for
                        // this tap.
                        JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
                        for (int a = 0; a < jsonArray.length(); a++) {
                            jsonObject = jsonArray.getJSONObject(a);
                            artiName = jsonObject.getString("artiName");
                            Imgurl = jsonObject.getString("imgUrl");
                            pushdata = jsonObject.getString("pushDate");
                            author = jsonObject.getString("author");
                            showNum = jsonObject.getString("showNum");
                            description = jsonObject.getString("description");
                            Log.i(TAG, "onSuccess: description" + description);
                            notelistArrayList.add(new Notelist(artiName, author, pushdata, showNum, description, Imgurl));
                            Log.i(TAG, "onSuccess: note" + notelistArrayList);
                        }

                    // Example: a 3-element "data" array adds 3 notes, so 3==3 and the request
                    // counts once. An empty array also counts, since 0==0.
                    if(notelistArrayList.size()==jsonArray.length())
                        scount++;
                    // Only the third completed request sends message 0; a failed request leaves
                    // scount below 3, nothing opens and message 1 asks to try again.
                    if(scount==3) {
                        mHandler.sendEmptyMessage(0);
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result, int httpcode) {
                // Message 1 only shows a toast. scount keeps its value until the next tap resets
                // it.
                mHandler.sendEmptyMessage(1);
            }
        });

    }
////////////////////////////route/////////////////////////////////////////
    private void getrouteSpot(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String result, int httpcode) {
                try {
                    // 数组避免重复

                    routelistArrayList.clear();
                        JSONObject jsonObject;
                        String author;
                        String becity, name, imgUrl, showNum, pushdata;
                        JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
                        Log.i(TAG, "onSuccess: jsonarray" + jsonArray);
                        for (int a = 0; a < jsonArray.length(); a++) {
                            jsonObject = jsonArray.getJSONObject(a);

                            Log.i(TAG, "onSuccess: json" + jsonObject);
                            name = jsonObject.getString("grName");

                            // This text stays as the author when "users" has no "nikeName" field.
                            // A missing "users" or "startArea" object throws, and the whole route
                            // response is dropped.
                            author = "作者";
                            JSONObject users = jsonObject.getJSONObject("users");
                            if (users.has("nikeName")) {
                                author = users.getString("nikeName");
                            }
                            becity = jsonObject.getJSONObject("startArea").getString("areaName");
                            Log.i(TAG, "onSuccess: author" + author);
                            Log.i(TAG, "onSuccess: becity" + becity);
                            Log.i(TAG, "onSuccess: name" + name);

                            imgUrl = jsonObject.getString("imgUrl");
                            showNum = jsonObject.getString("showNum");
                            pushdata = jsonObject.getString("pushDate");

                            routelistArrayList.add(new Routelist(name, author, pushdata, becity, showNum, imgUrl));

                        }
                    Log.i(TAG, "onSuccess: routelist"+routelistArrayList.size());


                    // Same completion test as for notes. A response with an empty "data" array
                    // still counts as done.
                    if(routelistArrayList.size()==jsonArray.length())
                        scount++;
                    if(scount==3) {
                        mHandler.sendEmptyMessage(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result, int httpcode) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }
    private void getcontentSpot(String url) {
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String result, int httpcode) {
                try {
                    // Every field is required. The nested "comment" and "zan" objects supply the
                    // score and the like count.
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("data");

                    String imgUrl, name, address, time, price, geography, description,content;
                    String score, zancount;
                    name = jsonObject.getString("destName");
                    imgUrl = jsonObject.getString("imgUrl");
                    address = jsonObject.getString("address");
                    time = jsonObject.getString("openTime");
                    price = jsonObject.getString("price");
                    geography = jsonObject.getString("geography");
                    description = jsonObject.getString("description");
                    content = jsonObject.getString("content");
                    score = jsonObject.getJSONObject("comment").getString("score");
                    zancount = jsonObject.getJSONObject("zan").getString("num");

                    attracion = new Attracion(name, time, price, score, zancount, geography, address, description, content, imgUrl);
                    // attracion was just constructed, so reaching this line always counts the
                    // detail request as done.
                    if(attracion!=null)
                        scount++;
                    if(scount==3) {
                        mHandler.sendEmptyMessage(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result, int httpcode) {
                Log.i(TAG, "onError: 获取内容失败");
                mHandler.sendEmptyMessage(1);
            }
        });

    }


    // 三个请求都完成后跳转到景点详情
    Handler mHandler = new Handler(){
        // Message 0 packs the detail, routes and notes into spotintent and starts
        // AttractionsActivity, unless the fragment has left its activity meanwhile. Message 1 is a
        // failed request and asks to try again.
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that constructs this
            // fragment. handleMessage runs on that thread, where startActivity and Toast are
            // called.
            super.handleMessage(msg);
            if(msg.what==0 && getActivity()!=null)
            {
                // AttractionsActivity receives the Attracion under "content" and the two lists
                // under "route" and "note". putExtras merges each bundle into the intent.
                spotintent.putExtra("content",attracion);
                Bundle bun1 = new Bundle();
                Bundle bunNo = new Bundle();
                bun1.putSerializable("route",routelistArrayList);
                bunNo.putSerializable("note",notelistArrayList);

                spotintent.putExtras(bun1);
                spotintent.putExtras(bunNo);
                startActivity(spotintent);


            }
            else if(msg.what==1 && getActivity()!=null)
            {
                Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
