/*
 * Robolectric tests of the home screen filled from the content server: row counts and first rows,
 * the banner turning on its own, taps on classic routes and VR scenes, and a note answer that
 * arrives after the fragment is removed. The banner checks move the main looper's clock by hand
 * and read the page on screen through shownPicture, which draws a frame so that the pager's scroll
 * is current.
 */
package com.example.interfacetestp.ui.home;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.interfacetestp.AppTestSupport;
import com.example.interfacetestp.MainActivity;
import com.example.interfacetestp.R;
import com.example.interfacetestp.VRDestinationShowActivity;
import com.example.jiekou.Route.RouteShowActivity;
import com.example.jiekou.Route.Routeinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Home: the city and every row filled from the stand-in, the banner turning by itself, the classic route and VR taps, a late answer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void homeShowsCityRowsAndTurningBanner() throws Exception {
        MainActivity main = AppTestSupport.home();
        assertEquals("福州", text(main, R.id.loc_tv));
        RecyclerView routes = main.findViewById(R.id.special_rcv);
        assertEquals(7, count(routes));
        assertEquals(4, count(main.findViewById(R.id.classic_rcv)));
        // Each row's texts start with the route name, then its length in days.
        assertTrue(texts(routes).startsWith("八闽红色足迹二十四日\n24天\n"));
        assertEquals(5, count(main.findViewById(R.id.hot_rcv)));
        assertTrue(texts(main.findViewById(R.id.hot_rcv)).startsWith("三坊七巷历史文化街区\n林文忠公祠\n"));
        assertEquals(5, count(main.findViewById(R.id.note_rcv)));
        assertTrue(texts(main.findViewById(R.id.note_rcv)).startsWith("三坊七巷两日慢游\n闽都行者\n"));
        assertEquals(3, count(main.findViewById(R.id.news_rcv)));
        assertTrue(texts(main.findViewById(R.id.news_rcv)).startsWith("福州发布红色旅游精品线路\n福州文旅\n2023-06-28\n"));
        assertEquals(10, count(main.findViewById(R.id.vr_rcv)));

        ViewPager pager = main.findViewById(R.id.looper_vp);
        // Three indicator points, one for each banner picture.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.looper_points)).getChildCount());
        // after a turn, look mid-way between turns (every 3 s): pictures follow lun1 -> lun2 -> lun3 -> lun1
        int first = pager.getCurrentItem();
        // Waits for the first automatic turn so that the timing below starts from a turn.
        AppTestSupport.waitUntil("the banner turns", () -> pager.getCurrentItem() != first);
        // 1500 ms is half of the 3 s period, so each later look falls between two turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        List<Integer> order = List.of(R.mipmap.lun1, R.mipmap.lun2, R.mipmap.lun3);
        List<String> titles = List.of("遵义会议旧址", "会宁欢迎您", "血战湘江旧址");
        // k is where the cycle stands now; four checks wrap around, for example k = 2 gives 2, 0,
        // 1, 2.
        int k = order.indexOf(shownPicture(pager));
        for (int i = 0; i < 4; i++) {
            assertEquals(order.get((k + i) % 3), Integer.valueOf(shownPicture(pager)));
            assertTrue(text(main, R.id.looper_title).contains(titles.get((k + i) % 3)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
    }

    @Test
    public void classicRouteAndVrTapsOpenTheirScreensAndALateAnswerOpensNothing() throws Exception {
        MainActivity main = AppTestSupport.home();
        RecyclerView classic = main.findViewById(R.id.classic_rcv);
        assertEquals(4, count(classic));
        // The third classic route; its row text must start with the same name.
        RouteUI tapped = main.getClassic().get(2);
        assertTrue(texts(rowAt(classic, 2)).startsWith(tapped.getName() + "\n"));
        clickRow(classic, 2);
        RouteShowActivity route = open(main, RouteShowActivity.class);
        assertEquals(tapped.getId(), ((Routeinfo) route.getIntent().getSerializableExtra("routeinfos")).getId());
        assertEquals(tapped.getName(), text(route, R.id.title_tv));

        clickRow(main.findViewById(R.id.vr_rcv), 1);
        VRDestinationShowActivity vr = open(main, VRDestinationShowActivity.class);
        String scene = vr.getIntent().getStringExtra("sceneUrl");
        // VR row 1's scene URL.
        assertTrue(scene, scene.endsWith("/vr/dest-fz-02.html"));
        assertEquals(scene, shadowOf((WebView) vr.findViewById(R.id.vr_web)).getLastLoadedUrl());

        // a note tapped just before home goes away: its answer comes later and opens nothing
        HomeFragment fragment = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.home_fragment);
        // The note request is sent, then the fragment is removed at once with commitNow before the
        // answer can come back.
        clickRow(main.findViewById(R.id.note_rcv), 0);
        main.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // noteShow being set shows the answer has come; the sleep and the settle step give any
        // start it would post time to run.
        waitUntil("the note answer", () -> ReflectionHelpers.getField(fragment, "noteShow") != null);
        Thread.sleep(100);
        waitUntil("settle", () -> true);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The picture of the banner page now shown, after drawing a frame (which moves the pager's scroll). */
    private static int shownPicture(ViewPager pager) {
        // Drawing into a 1×1 bitmap runs layout and moves the pager's scroll to the current page.
        pager.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page on screen is the laid-out child whose left edge equals the pager's scroll.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId();
            }
        }
        // Fails when no laid-out page lines up with the scroll.
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }
}
