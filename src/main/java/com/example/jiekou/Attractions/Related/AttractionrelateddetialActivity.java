package com.example.jiekou.Attractions.Related;

import com.example.jiekou.BasicActivity;

/**
 * 周边地点详情页的占位：AttractionrelatedActivity 只建了指向它的 Intent，从未启动。
 */
public class AttractionrelateddetialActivity extends BasicActivity {
}
