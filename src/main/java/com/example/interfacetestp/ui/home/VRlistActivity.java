/*
 * Lists VR destinations passed in through the intent extra vr and opens VRDestinationShowActivity
 * with the tapped item's scene URL. Pulling up on the SmartRefreshLayout loads further pages of
 * ten from the remote API. The load-more listener raises page, getVRdata requests that page, and
 * the success callback parses each item into a vrUI and then, on the UI thread, appends the items
 * to the adapter. The listener, the URL and both callbacks all share page. An empty or short page
 * turns load-more off.
 */
package com.example.interfacetestp.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.R;
import com.example.interfacetestp.VRDestinationShowActivity;
import com.example.interfacetestp.adapter.Home.VRAdapter;
import com.example.jiekou.BasicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VRlistActivity extends BasicActivity {

    private RecyclerView vrrcv;
    /**
     * One intent is reused for every tap, and each tap overwrites its sceneUrl extra before
     * starting the activity.
     */
    private Intent intent;
    /**
     * Page 1 is the data passed in. Each load-more raises this counter before the request is made,
     * and a failed load lowers it again.
     */
    private int page = 1;
    private VRAdapter vrAdapter;
    private SmartRefreshLayout refreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vrlistactivity);
        ((Button) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        intent = new Intent(VRlistActivity.this, VRDestinationShowActivity.class);
        // The received list is shown as page 1 and is also where tapped items are looked up by
        // position.
        ArrayList<vrUI> vr = (ArrayList<vrUI>) this.getIntent().getSerializableExtra("vr");
        Log.i("ContentValues", "onCreate: vr" + vr );
        vrrcv = (RecyclerView) findViewById(R.id.rv_rcv);
        RecyclerView.LayoutManager layoutManager_student = new LinearLayoutManager(VRlistActivity.this,RecyclerView.VERTICAL, false);
        vrrcv.setLayoutManager(layoutManager_student);
        vrAdapter = new VRAdapter(VRlistActivity.this,vr);
        vrrcv.setAdapter(vrAdapter);

        vrAdapter.setClickListioner(new VRAdapter.onClickListener() {
            @Override
            public void onClickListener(View v) {
                int position = vrrcv.getChildAdapterPosition(v);
                String vrpath = vr.get(position).getVrpath();
                Log.i("ContentValues", "onClick: vr" );
                intent.putExtra("sceneUrl",vrpath);
                startActivity(intent);
            }
        });


        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is increased before the request; a failed load rolls it back in onError.
            page++;
           getVRdata();
            Log.i("ContentValues", "onCreate: page" + page );
        });
    }

    private void getVRdata() {
        // pageIndex and the page part of _cache both use the current page. pageSize is fixed at
        // 10, the number the short-page check below compares against.
        String url = "http://wlz-api.whlyw.net/bo/api/v1/dest/page/res/vr?_init=false&_width=200&_height=300&pageIndex="+page+"&pageSize=10&destName=&parentCode=22127040-beb5-4425-82d6-5bd71a35021c&_loaded=true&_cache=page-"+page+"-destvr-22127040-beb5-4425-82d6-5bd71a35021c-eff933cb-ee1a-4c4b-a8c1-38367b187d1a&cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a";
        GetGETRequest(url, new HttpBackListener() {
            @Override
            public void onSuccess(String body, int code) {
                Log.i("ContentValues", "onSuccess: page" + page);
                //在这里根据返回内容执行具体的逻辑
                try {
                    // The list is built in the network callback and handed to the adapter only
                    // inside runOnUiThread.
                    ArrayList<vrUI> vrs = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(body);
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i =0;i<data.length();i++){
                        JSONObject jsonObject1 = data.getJSONObject(i);
                        Log.i("ContentValues", "onSuccess: data" + jsonObject1);
                        // Each item must have all four keys, because one missing key throws and
                        // sends the whole page through onError. The vrUI constructor takes them in
                        // the order id, image, alias, scenes.
                        String destId = jsonObject1.getString("destId");
                        String aliasName = jsonObject1.getString("aliasName");
                        String imgUrl = jsonObject1.getString("imgUrl");
                        String sceneImgs = jsonObject1.getString("sceneImgs");

                        vrs.add(new vrUI(destId,imgUrl,aliasName,sceneImgs));
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A page with no items turns load-more off for the rest of this
                            // screen.
                            if (vrs == null || vrs.size()<=0) {
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                // Page 1 is already in the adapter from the intent, so only later
                                // pages are appended.
                                if(page != 1){
                                    //添加数据
                                    if(vrAdapter !=null){
                                        Log.i("ContentValues", "run: vrs" + vrs.size());
                                        vrAdapter.addAllData(vrs);
                                    }
                                }
                                // Fewer items than the page size marks the last page: with 7
                                // items, the 7 are added and load-more is then turned off.
                                if (vrs.size() < 10) {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                            // Both finish calls always run so the spinner stops even when no data
                            // was added. A JSON error or onError finishes it in onError.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure goes through onError, so page is rolled back the same way.
                    // onError is called here on the callback's thread and posts its own work to
                    // the UI thread.
                    onError(body, code);
                }

            }

            @Override
            public void onError(String body, int code) {
                // Stops the spinner and keeps the page, so the next pull asks for it again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The decrement runs on the UI thread: if page 3 fails, page returns to 2,
                        // and the next pull raises it to 3 again.
                        page--;
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }
}
