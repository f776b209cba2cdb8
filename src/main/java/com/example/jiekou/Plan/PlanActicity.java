/*
 * Lets the user pick theme words and fetches matching spots for them. Words come in the starting
 * intent under "words" and show in one list, and each tap adds that word, once, to swordslist,
 * which is redrawn in a second list. The next button joins the chosen words into the query, clears
 * the two result lists and calls getData, whose callback fills stSpotArrayList and destlist and
 * posts a message. mHandler then closes the loading dialog and either starts STspotActivity with
 * both lists or shows a retry toast. The two lists, the intent and its bundles are shared across
 * clicks.
 */
package com.example.jiekou.Plan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.BasicActivity;
import com.example.jiekou.NoDoubleClickListener;
import com.example.jiekou.R;
import com.example.jiekou.Route.MyLayoutManager;
import com.example.jiekou.WeiboDialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanActicity extends BasicActivity {
    private String TAG;
    private Intent intent;
    /**
     * Filled by getData and read by mHandler, and cleared at the start of each next click.
     */
    private  ArrayList<STSpot> stSpotArrayList = new ArrayList<>();
    /**
     * Holds the full JSON text of each returned item, one entry per item read, added before that
     * item's fields are parsed.
     */
    private ArrayList<String> destlist = new ArrayList<>();
    private Dialog dialog;
    private Bundle bundle;
    private String sword;
    private ArrayList<String> swordslist;
    private Bundle bundledest ;
    /**
     * A static reference to the latest instance, so other screens can reach it. It is cleared when
     * that instance is destroyed.
     */
    public static PlanActicity acticity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_activity);
        Button black = findViewById(R.id.back_btn);
        black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        acticity = this;
        ArrayList<PlanWord> words = (ArrayList<PlanWord>) getIntent().getSerializableExtra("words");
        Log.i(TAG, "onCreate: words"+words);
        RecyclerView themercv = findViewById(R.id.theme_rcv);
        RecyclerView sthemercv = findViewById(R.id.stheme_rcv);
        swordslist = new ArrayList<>();
        // Each RecyclerView gets its own MyLayoutManager, since a layout manager can be attached
        // to only one RecyclerView at a time.
        MyLayoutManager myLayoutManager = new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        MyLayoutManager mangaer = new MyLayoutManager();
        mangaer.setAutoMeasureEnabled(true);
        themercv.setLayoutManager(myLayoutManager);
        sthemercv.setLayoutManager(mangaer);
        ThemeAdapter adapter = new ThemeAdapter(words,PlanActicity.this);
        themercv.setAdapter(adapter);
        adapter.setClickListioner(new ThemeAdapter.onClickListener() {
            @Override
            public void onClickListener(View v) {
                // The tapped row's adapter position is the index into words, because ThemeAdapter
                // was built from that list.
                int id = themercv.getChildAdapterPosition(v);
                if (!swordslist.contains(words.get(id).getWord())){
                    swordslist.add(words.get(id).getWord());
                }
                Log.i(TAG, "onClickListener: sword"+String.valueOf(swordslist));
                // A new adapter is set on every tap, so the second list is redrawn in full from
                // swordslist, in the order the words were first tapped.
                SThemeAdapter adapter1 = new SThemeAdapter(swordslist,getApplicationContext());
                sthemercv.setAdapter(adapter1);
            }
        });
        Button next = findViewById(R.id.next_btn);
        intent = new Intent(PlanActicity.this, STspotActivity.class);
        bundle = new Bundle();
        bundledest = new Bundle();
        next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog stays up until mHandler gets message 0 or 1 and closes it.
                dialog = WeiboDialogUtils.createLoadingDialog(PlanActicity.this, "加载中...");
                // rebuild the word list from scratch on every click
                sword = null;
                // Joins the words with commas: ["a","b","c"] gives "a,b,c", a single word gives
                // "a". With no words, sword stays null and the URL ends in "words=".
                for (int i = 0; i < swordslist.size(); i++) {
                    if (sword == null){
                        sword = swordslist.size() > 1 ? swordslist.get(i)+"," : swordslist.get(i);
                    }else {
                        if (i != swordslist.size()-1){
                            sword = sword+swordslist.get(i)+",";
                        }else {
                            sword = sword+swordslist.get(i);
                        }
                    }
                }
                Log.i(TAG, "onClick: sword"+sword);
                String rul = "http://wlz-api.whlyw.net/bo/api/v1/dest-cult-word/list/res/word?cultId=eff933cb-ee1a-4c4b-a8c1-38367b187d1a&words="+(sword == null ? "" : sword);
                // Both lists are cleared here, so each click passes on only its own spots and dest
                // entries.
                if (stSpotArrayList != null){
                    stSpotArrayList.clear();
                    destlist.clear();
                }
                getData(rul);
            }
        });
    }

    private void getData(String rul) {
        GetGETRequest(rul, new HttpBackListener() {
            @Override
            public void onSuccess(String result, int status) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray array = jsonObject.getJSONArray("data");
                    Log.i(TAG, "onSuccess: array"+array);
                    if (array != null){
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // The raw item text is stored before its fields are read, so an item
                            // missing destName, simility or address still lands in destlist. The
                            // exception then skips the rest of the items and sends message 1.
                            destlist.add(object.toString());
                            String destName = object.getString("destName");
                            String simility = object.getString("simility");
                            String address = object.getString("address");
                            String img = "";
                            // imgUrl is optional and defaults to an empty string, unlike the three
                            // keys above, which must be present.
                            if (object.has("imgUrl")){
                                img = object.getString("imgUrl");
                            }
                            stSpotArrayList.add(new STSpot(destName,address,simility,img,true));
                            Log.i(TAG, "onSuccess: stlist"+destName);
                        }
                    }
                    // Sent even when the array is empty. If a JSONException is thrown, message 1
                    // closes the loading dialog and asks to try again.
                    mHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(String result, int status) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there, where the dialog is closed and the next activity is started.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                // The same bundles and intent are reused on each success, so the "spot" and "dest"
                // extras are replaced by this run's lists.
                bundle.putSerializable("spot",stSpotArrayList);
                bundledest.putSerializable("dest",destlist);
                intent.putExtras(bundle);
                intent.putExtras(bundledest);
                WeiboDialogUtils.closeDialog(dialog);
                startActivity(intent);
            } else if (msg.what == 1){
                WeiboDialogUtils.closeDialog(dialog);
                showToast("请重试");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the static reference if it still points here, so destroying an older
        // instance leaves a newer one reachable.
        if (acticity == this){
            acticity = null;
        }
    }
}
