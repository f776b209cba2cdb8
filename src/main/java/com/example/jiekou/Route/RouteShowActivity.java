/*
 * Shows one route passed in through the launching intent: onCreate reads a Routeinfo, binds its
 * two lists to two vertical RecyclerViews and fills the header image and text views from its
 * string fields. SimpleRoute hands the whole simple list to its adapter. DetailRoure shows at most
 * 20 detail entries at first and adds the rest on the first load-more gesture of the
 * SmartRefreshLayout. The list fields and view fields are shared state that onCreate must set
 * before either helper runs.
 */
package com.example.jiekou.Route;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.R;
import com.example.jiekou.Route.Detailroute.Detailroute;
import com.example.jiekou.Route.Detailroute.Detailroute_adapter;
import com.example.jiekou.Route.Simpleroute.Simpleroute;
import com.example.jiekou.Route.Simpleroute.Simpleroute_adapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class RouteShowActivity extends BasicActivity {
    private static final String TAG = "RouteShowAnticity";
    /**
     * Route received from the intent; every view on this screen is filled from it.
     */
    Routeinfo routeinfos;
    /**
     * Replaced in onCreate by the list held by routeinfos, so this empty initial list only exists
     * until then.
     */
    ArrayList<Simpleroute> simpleroutes = new ArrayList<>();
    ArrayList<Detailroute> detailroutes = new ArrayList<>();

    RecyclerView simpleroute_rcv;
    RecyclerView detailroute_rcv;
    /**
     * Supplies the load-more gesture that DetailRoure uses to reveal detail entries past the first
     * 20.
     */
    private SmartRefreshLayout refreshLayout;
    private ImageView bgImv;
    private TextView titleTv;
    private TextView visitornumTv;
    private TextView becityTv;
    private TextView destinationTv;
    private TextView plannerTv;
    private TextView plantimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_activity);
        Intent getmyintent = getIntent();
        // Precondition: the starting intent must carry a Routeinfo under the key "routeinfos",
        // because the next lines call it without a null check.
        routeinfos = (Routeinfo) getmyintent.getSerializableExtra("routeinfos");
        simpleroutes = routeinfos.getSimpleroutes();
        detailroutes = routeinfos.getDetailroutes();

        simpleroute_rcv = findViewById(R.id.simpleroute);
        detailroute_rcv = findViewById(R.id.detailroute);
        refreshLayout = findViewById(R.id.srl);
        // Both helpers read the RecyclerViews, refreshLayout and the two lists, so they must run
        // after the lookups and assignments above.
        SimpleRoute();
        DetailRoure();
        String path = routeinfos.getImagepath();
        Log.i(TAG, "onCreate: path" + path);

        bgImv = findViewById(R.id.bg_imv);
        // Glide loads the image from the route's path asynchronously, tied to this activity's
        // lifecycle.
        Glide.with(this)
                .load(path
                ).into(bgImv);

        titleTv = findViewById(R.id.title_tv);
        visitornumTv = findViewById(R.id.visitornum_tv);
        becityTv = findViewById(R.id.becity_tv);
        destinationTv = findViewById(R.id.destination_tv);
        plannerTv = findViewById(R.id.planner_tv);
        plantimeTv = findViewById(R.id.plantime_tv);

        Button backbtn = findViewById(R.id.back_btn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Log.i(TAG, "onCreate: route" + routeinfos.getTile());
        Log.i(TAG, "onCreate: broute" + (routeinfos.getTile()!= null));
        Log.i(TAG, "onCreate: b2route" + (routeinfos.getTile()!= "null"));
        // Only the title is guarded; the five fields below are set whatever value they hold.
        if (routeinfos.getTile() != null){
            Log.i(TAG, "onCreate: jilian");
            Log.i(TAG, "onCreate: "+routeinfos.getTile());
            titleTv.setText(routeinfos.getTile());
        }
        visitornumTv.setText(routeinfos.getShownum());
        becityTv.setText(routeinfos.getBicity());
        destinationTv.setText(routeinfos.getDetination());
        plannerTv.setText(routeinfos.getUsers());
        plantimeTv.setText(routeinfos.getPushdate());

    }

    /**
     * Binds detailroutes to its RecyclerView with a vertical layout, showing at most 20 entries up
     * front. With 35 entries, indices 0 to 19 go into shortdetial and 20 to 34 into longdetial;
     * the first load-more passes those 15 to the adapter and then switches load-more off. With
     * exactly 20 or fewer entries the else branch binds the whole list and sets no load-more
     * listener.
     */
    private void DetailRoure() {
        LinearLayoutManager rcy_lr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailroute_rcv.setLayoutManager(rcy_lr);
        if (detailroutes.size()>20){

            // Show the first 20 entries; the rest are appended on load more
            Log.i(TAG, "DetailRoure: 超了");
            ArrayList<Detailroute> shortdetial = new ArrayList<>();
            // Final so the anonymous listener below can capture it.
            final ArrayList<Detailroute> longdetial = new ArrayList<>();
            for (int i = 0;i <20;i++){
                shortdetial.add(detailroutes.get(i));
            }
            for (int j= 20;j<detailroutes.size();j++){
                longdetial.add(detailroutes.get(j));
            }

            Log.i(TAG, "DetailRoure: "+shortdetial);
            final Detailroute_adapter longadapter = new Detailroute_adapter(shortdetial, this);
            detailroute_rcv.setAdapter(longadapter);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    longadapter.addAllData(longdetial);
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);//剩余天数已全部加入，不再加载
                }
            });
            // Clears any pending load-more and refresh indicators on the layout.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }else {
            Detailroute_adapter detailroute_adapter = new Detailroute_adapter(detailroutes,this);
            detailroute_rcv.setAdapter(detailroute_adapter);
            Log.i(TAG, "DetailRoure: "+detailroutes);
        }


    }


    /**
     * Binds the full simple route list to its RecyclerView with a vertical linear layout; unlike
     * the detail list it is never split.
     */
    private void SimpleRoute() {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        simpleroute_rcv.setLayoutManager(linearLayoutManager);
        final Simpleroute_adapter simpleroute_adapter = new Simpleroute_adapter(simpleroutes);
        simpleroute_rcv.setAdapter(simpleroute_adapter);

    }
}
