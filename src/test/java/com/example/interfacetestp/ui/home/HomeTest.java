package com.example.interfacetestp.ui.home;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.interfacetestp.AppTestSupport;
import com.example.interfacetestp.MainActivity;
import com.example.interfacetestp.R;
import com.example.interfacetestp.VRDestinationShowActivity;
import com.example.jiekou.Attractions.Attractionsroute;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.News.NewsActivity;
import com.example.jiekou.News.NewsDetial;
import com.example.jiekou.Note.NoteDetial;
import com.example.jiekou.Note.NoteShow;
import com.example.jiekou.Note.NoteshowActivity;
import com.example.jiekou.Route.Detailroute.Detailroute;
import com.example.jiekou.Route.RouteShowActivity;
import com.example.jiekou.Route.Routeinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J2 home: the city and every row filled from the stand-in, the banner turning by itself, and each row's tap. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void homeShowsCityRowsAndTurningBanner() throws Exception {
        MainActivity main = AppTestSupport.home();
        assertEquals("福州", text(main, R.id.loc_tv));
        RecyclerView routes = main.findViewById(R.id.special_rcv);
        assertEquals(7, count(routes));
        assertTrue(texts(routes).startsWith("八闽红色足迹二十四日\n24天\n"));
        assertEquals(5, count(main.findViewById(R.id.hot_rcv)));
        assertTrue(texts(main.findViewById(R.id.hot_rcv)).startsWith("三坊七巷历史文化街区\n林文忠公祠\n"));
        assertEquals(5, count(main.findViewById(R.id.note_rcv)));
        assertTrue(texts(main.findViewById(R.id.note_rcv)).startsWith("三坊七巷两日慢游\n闽都行者\n"));
        assertEquals(3, count(main.findViewById(R.id.news_rcv)));
        assertTrue(texts(main.findViewById(R.id.news_rcv)).startsWith("福州发布红色旅游精品线路\n福州文旅\n2023-06-28\n"));
        assertEquals(10, count(main.findViewById(R.id.vr_rcv)));

        ViewPager pager = main.findViewById(R.id.looper_vp);
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.looper_points)).getChildCount());
        // after a turn, look mid-way between turns (every 3 s): pictures follow lun1 -> lun2 -> lun3 -> lun1
        int first = pager.getCurrentItem();
        AppTestSupport.waitUntil("the banner turns", () -> pager.getCurrentItem() != first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        List<Integer> order = List.of(R.mipmap.lun1, R.mipmap.lun2, R.mipmap.lun3);
        List<String> titles = List.of("遵义会议旧址", "会宁欢迎您", "血战湘江旧址");
        int k = order.indexOf(shownPicture(pager));
        for (int i = 0; i < 4; i++) {
            assertEquals(order.get((k + i) % 3), Integer.valueOf(shownPicture(pager)));
            assertTrue(text(main, R.id.looper_title).contains(titles.get((k + i) % 3)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
    }

    @Test
    public void routeAndSpotTapsOpenTheirScreens() throws Exception {
        MainActivity main = AppTestSupport.home();
        clickRow(main.findViewById(R.id.special_rcv), 0);
        RouteShowActivity route = open(main, RouteShowActivity.class);
        assertEquals("八闽红色足迹二十四日", text(route, R.id.title_tv));
        Routeinfo info = (Routeinfo) route.getIntent().getSerializableExtra("routeinfos");
        assertEquals("a983b329-0f72-4080-91a9-ef7e27b0a8a6", info.getId());
        assertEquals(24, info.getDetailroutes().size());
        // each day keeps its own spots (routes.json: day 1 fz-01, fz-08; day 2 fz-02, fz-09; day 4 fz-06)
        assertEquals(List.of("dest-fz-01", "dest-fz-08"), spotIds(info.getDetailroutes().get(0)));
        assertEquals(List.of("dest-fz-02", "dest-fz-09"), spotIds(info.getDetailroutes().get(1)));
        assertEquals(List.of("dest-fz-06"), spotIds(info.getDetailroutes().get(3)));
        assertEquals("2", info.getSimpleroutes().get(1).getDay());

        clickRow(main.findViewById(R.id.hot_rcv), 0);
        AttractionsActivity spot = open(main, AttractionsActivity.class);
        assertEquals("三坊七巷", text(spot, R.id.name_tv));
        assertEquals(3, count(spot.findViewById(R.id.route_rcv)));
        assertEquals(1, count(spot.findViewById(R.id.note_rcv)));
        assertTrue(texts(spot.findViewById(R.id.note_rcv)).contains("三坊七巷两日慢游"));
    }

    @Test
    public void noteNewsAndVrTapsOpenTheirScreens() throws Exception {
        MainActivity main = AppTestSupport.home();
        clickRow(main.findViewById(R.id.note_rcv), 2);
        NoteshowActivity note = open(main, NoteshowActivity.class);
        assertEquals("红色榕城三日记", text(note, R.id.title_tv));
        assertEquals("3", text(note, R.id.daynum_tv));
        // each day keeps its own date and entries (notes.json note-03: 1, 2 and 1 entries)
        List<NoteDetial> days = ((NoteShow) note.getIntent().getSerializableExtra("note")).getNoteDetialArrayList();
        assertEquals("2023-05-01", days.get(0).getData());
        assertEquals("2023-05-02", days.get(1).getData());
        assertEquals("2023-05-03", days.get(2).getData());
        assertEquals(1, days.get(0).getNoteContents().size());
        assertEquals(2, days.get(1).getNoteContents().size());
        assertTrue(days.get(1).getNoteContents().get(1).getContent().startsWith("林则徐纪念馆"));
        assertEquals(1, days.get(2).getNoteContents().size());
        assertTrue(days.get(2).getNoteContents().get(0).getContent().startsWith("博物院"));

        clickRow(main.findViewById(R.id.news_rcv), 0);
        NewsActivity news = open(main, NewsActivity.class);
        assertEquals("news-01", ((NewsDetial) news.getIntent().getSerializableExtra("news")).getId());
        assertEquals("福州发布红色旅游精品线路", text(news, R.id.title_tv));

        clickRow(main.findViewById(R.id.vr_rcv), 1);
        VRDestinationShowActivity vr = open(main, VRDestinationShowActivity.class);
        String scene = vr.getIntent().getStringExtra("sceneUrl");
        assertTrue(scene, scene.endsWith("/vr/dest-fz-02.html"));
        assertEquals(scene, shadowOf((WebView) vr.findViewById(R.id.vr_web)).getLastLoadedUrl());
    }

    private static List<String> spotIds(Detailroute day) {
        List<String> ids = new ArrayList<>();
        for (Attractionsroute spot : day.getAttractionsinroute()) {
            ids.add(spot.getId());
        }
        return ids;
    }

    /** The picture of the banner page now shown, after drawing a frame (which moves the pager's scroll). */
    private static int shownPicture(ViewPager pager) {
        pager.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }
}
