/*
 * Robolectric tests that walk the city change from the home label through LocationActivity and
 * back to a rebuilt home, using the AppTestSupport helpers to open screens, wait and read rows.
 * The picker's result is handed to main with receiveResult so that main's result handling runs as
 * it would after a real return. City lookups, spot loads and hotel loads answer on worker threads,
 * so checks poll with waitUntil or the local idle instead of asserting at once. The second test
 * wraps steps in offline so that those loads fail.
 */
package com.example.interfacetestp.Location;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.MainActivity;
import com.example.interfacetestp.R;
import com.example.interfacetestp.ui.home.HotelActivity;
import com.example.jiekou.Culture.MoreListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Change city: home city label -> LocationActivity -> a city -> home rebuilt for it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCityTest {
    /**
     * Expected "code" extra for 厦门, checked both on the picker's result and on the spot list's
     * start intent.
     */
    private static final String XIAMEN_ID = "8e2f6a3c-7b1d-4c59-a0e4-5d3b9f1c2e77";

    @Test
    public void pickingXiamenRebuildsHomeForXiamen() throws Exception {
        MainActivity main = home();
        TextView loc = main.findViewById(R.id.loc_tv);
        assertEquals("福州", loc.getText().toString());
        loc.performClick();
        LocationActivity picker = open(main, LocationActivity.class);
        ListView lv = picker.findViewById(R.id.lv);

        // city.txt's 16 cities, sorted by pinyin
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            names.add(((City) lv.getAdapter().getItem(i)).getName());
        }
        // Pinyin order puts 南平 at index 6 and 厦门 at index 13, and the later taps and scroll checks
        // use those positions.
        assertEquals(List.of("北京", "成都", "福州", "广州", "杭州", "龙岩", "南平", "宁德", "莆田", "泉州", "三明",
                "上海", "武汉", "厦门", "西安", "漳州"), names);

        // the index bar: N jumps to 南平 (the first N city), the big letter shows, then hides
        QuickIndexBar bar = picker.findViewById(R.id.my_quickIndexbar);
        TextView window = picker.findViewById(R.id.tv_window);
        // Aims at the middle of N's slot, as if the bar height were split into 26 equal letter
        // slots: with a height of 520, a slot is 20 and 'N' - 'A' + 0.5 = 13.5, so y = 270.
        touch(bar, bar.getHeight() / 26f * ('N' - 'A' + 0.5f));
        waitUntil("the big letter to show", () -> window.getScaleX() == 1f);
        // 南平 is the first N city at index 6, so the jump scrolls it to the top.
        assertEquals(6, lv.getFirstVisiblePosition());
        assertEquals("N", window.getText().toString());
        waitUntil("the big letter to hide", () -> window.getScaleX() == 0f);

        // a tap on 厦门 looks it up, loads its spots and returns result 1
        lv.performItemClick(lv.getChildAt(0), 13, 13);
        waitUntil("the picker to return", picker::isFinishing);
        ShadowActivity picked = shadowOf(picker);
        // The result code is 1, not Activity.RESULT_OK (-1), so main must match on 1.
        assertEquals(1, picked.getResultCode());
        Intent result = picked.getResultIntent();
        assertEquals(XIAMEN_ID, result.getStringExtra("code"));
        assertEquals("厦门", ((Location) result.getSerializableExtra("location")).getName());
        assertEquals(5, ((ArrayList<?>) result.getSerializableExtra("spot")).size());

        // The picker's own intent is given as the request so that main sees the request it
        // started.
        shadowOf(main).receiveResult(picker.getIntent(), picked.getResultCode(), result);
        // One pass of idle: a 20 ms real sleep, then 100 ms of looper time.
        idle(100);
        assertEquals("厦门", loc.getText().toString());
        RecyclerView hot = main.findViewById(R.id.hot_rcv);
        assertEquals(5, count(hot));
        // Rows are laid out first so texts has bound views to read.
        layout(hot);
        assertTrue(texts(hot), texts(hot).contains("海上花园"));

        // the spot button now lists 厦门's spots (it waits for the new load, toasting 请重试 until then)
        waitUntil("the spot list for 厦门", () -> {
            main.findViewById(R.id.spot_btn).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        MoreListActivity spots = open(main, MoreListActivity.class);
        assertEquals(XIAMEN_ID, spots.getIntent().getStringExtra("code"));
        RecyclerView rows = spots.findViewById(com.example.jiekou.R.id.rv_list);
        layout(rows);
        String shown = texts(rows);
        assertTrue(shown, shown.contains("鼓浪屿") && shown.contains("厦门市"));
        // No 福州市 row shows that the list was not left over from the first city.
        assertFalse(shown, shown.contains("福州市"));

        // and the hotel button the hotels near 厦门
        waitUntil("the hotel list for 厦门", () -> {
            main.findViewById(R.id.hotel_btn).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        HotelActivity hotels = open(main, HotelActivity.class);
        rows = hotels.findViewById(R.id.hotel_rcv);
        layout(rows);
        shown = texts(rows);
        assertTrue(shown, count(rows) > 0 && shown.contains("厦门湖滨南路酒店"));
        assertFalse(shown, shown.contains("福州"));
    }

    @Test
    public void cityWithoutContentShowsAndHotelsWaitForItsLoadAndBackLeavesHome() throws Exception {
        MainActivity main = home();
        // 福州's hotels are in: 酒店 opens them
        tapUntilOpened(main, main.findViewById(R.id.hotel_btn));
        shadowOf(main).getNextStartedActivity();
        TextView loc = main.findViewById(R.id.loc_tv);
        loc.performClick();
        LocationActivity picker = open(main, LocationActivity.class);
        ListView lv = picker.findViewById(R.id.lv);

        // 北京: in city.txt, with no spots of its own on the server
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        waitUntil("the picker to return", picker::isFinishing);
        ShadowActivity picked = shadowOf(picker);
        assertEquals(1, picked.getResultCode());
        assertEquals("北京", ((Location) picked.getResultIntent().getSerializableExtra("location")).getName());

        // before 北京's hotels are in (here: never, the server unreachable), 酒店 asks to retry
        offline(() -> {
            shadowOf(main).receiveResult(picker.getIntent(), picked.getResultCode(), picked.getResultIntent());
            idle(100);
            assertEquals("北京", loc.getText().toString());
            // 北京 has no spots, so the hot row stays empty after the rebuild.
            assertEquals(0, count(main.findViewById(R.id.hot_rcv)));
            main.findViewById(R.id.hotel_btn).performClick();
            assertEquals("请重试", ShadowToast.getTextOfLatestToast());
            // The refused tap starts nothing.
            assertNull(shadowOf(main).getNextStartedActivity());
        });

        // back: no result, home unchanged
        RecyclerView hot = main.findViewById(R.id.hot_rcv);
        // Kept so that the later identity check can show the cancelled pick did not rebuild the
        // list.
        RecyclerView.Adapter<?> hotBefore = hot.getAdapter();
        tapUntilOpened(main, loc);
        LocationActivity again = open(main, LocationActivity.class);
        // a lookup that fails closes its loading dialog and asks to retry, the picker stays
        offline(() -> {
            ListView cities = again.findViewById(R.id.lv);
            int toasts = ShadowToast.shownToastCount();
            // Position 13, 厦门, looked up while the server can't be reached.
            cities.performItemClick(cities.getChildAt(0), 13, 13);
            waitUntil("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
            // Exactly one toast for the failed lookup.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("请重试", ShadowToast.getTextOfLatestToast());
            assertFalse(again.isFinishing());
        });
        again.findViewById(R.id.back_img).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        // A cancelled return carries no data, so null is passed.
        shadowOf(main).receiveResult(again.getIntent(), Activity.RESULT_CANCELED, null);
        idle(100);
        assertEquals("北京", loc.getText().toString());
        // The same adapter instance means home kept its 北京 content.
        assertTrue(hotBefore == hot.getAdapter());
    }

    /** Lets worker-thread requests answer while the main looper runs for the given time. */
    private static void idle(long ms) throws InterruptedException {
        // Runs once per started 100 ms: 100 gives one pass, 250 gives three (0, 100, 200); the
        // real sleep gives worker threads time to post before looper time moves on.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
