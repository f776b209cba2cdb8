/*
 * Hosts the home layout and exposes typed getters over the extras in the launching Intent: one key
 * for each list, plus the location.
 */
package com.example.interfacetestp;

import android.os.Bundle;

import com.example.interfacetestp.Location.Location;
import com.example.interfacetestp.ui.home.Looper;
import com.example.interfacetestp.ui.home.NoteUI;
import com.example.interfacetestp.ui.home.RouteUI;
import com.example.interfacetestp.ui.home.ThemeUI;
import com.example.interfacetestp.ui.home.vrUI;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.Culture.News;

import java.util.ArrayList;

/**
 * 主页，布局里放着HomeFragment。数据由FlashActivity放在Intent里，
 * getter每次直接读getIntent()，所以HomeFragment在onAttach时就能拿到
 */
public class MainActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Each getter reads the extra on every call and casts it without a check. A missing key gives
     * null, so callers must handle null lists.
     */
    public ArrayList<Looper> getLooper() {
        return (ArrayList<Looper>) getIntent().getSerializableExtra("looper");
    }

    public ArrayList<RouteUI> getClassic() {
        return (ArrayList<RouteUI>) getIntent().getSerializableExtra("classic");
    }

    public ArrayList<RouteUI> getRoute() {
        return (ArrayList<RouteUI>) getIntent().getSerializableExtra("route");
    }

    public ArrayList<NoteUI> getNote() {
        return (ArrayList<NoteUI>) getIntent().getSerializableExtra("note");
    }

    public ArrayList<News> getNews() {
        return (ArrayList<News>) getIntent().getSerializableExtra("news");
    }

    public ArrayList<ThemeUI> getSpot() {
        return (ArrayList<ThemeUI>) getIntent().getSerializableExtra("spot");
    }

    public ArrayList<vrUI> getVR() {
        return (ArrayList<vrUI>) getIntent().getSerializableExtra("vr");
    }

    /**
     * Returns the Location stored under location, or null when none was supplied.
     */
    public Location getArea() {
        return (Location) getIntent().getSerializableExtra("location");
    }
}
