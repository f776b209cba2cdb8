package com.example.jiekou.Attractions.Related;

import android.os.Bundle;

import com.example.jiekou.BasicActivity;

/**
 * 周边地点详情页的占位：AttractionrelatedActivity 只建了指向它的 Intent，从未启动。
 */
public class AttractionrelateddetialActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
