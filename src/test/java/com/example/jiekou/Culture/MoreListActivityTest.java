/*
 * Checks MoreListActivity's paging for three kinds opened from home (spot, route and news) and for
 * the note kind opened from a culture detail. Each test checks the first page's size, runs
 * assertFailuresAskRetry while offline, then pulls up for later pages and taps a row whose screen
 * must show the expected title. Both static helpers are package-visible and read the list's
 * private page and dialog fields. assertLoadMoreOff is called only after a short last page has
 * arrived.
 */
package com.example.jiekou.Culture;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.AppTestSupport;
import com.example.interfacetestp.MainActivity;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.News.NewsActivity;
import com.example.jiekou.Note.NoteshowActivity;
import com.example.jiekou.R;
import com.example.jiekou.Route.RouteShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Paged lists: the paged "more" lists (红色文化 in 福州: spots 5/5/5, routes 5/2, news 15/3, notes 5/1) and their taps. */
@RunWith(RobolectricTestRunner.class)
public class MoreListActivityTest {
    /**
     * The "code" extra that the home lists must pass to the list.
     */
    private static final String FUZHOU = "551b421f-6e5a-4580-aac8-f4758c701fb1";

    @Test
    public void spotListFromHomePagesAndOpensSpot() throws Exception {
        MainActivity home = AppTestSupport.home();
        View spotBtn = home.findViewById(R.id.spot_btn);
        // the button answers 请重试 until home's own spot request is in
        waitUntil("home spot list", () -> {
            spotBtn.performClick();
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        MoreListActivity list = open(home, MoreListActivity.class);
        assertEquals("spot", list.getIntent().getStringExtra("key"));
        assertEquals(FUZHOU, list.getIntent().getStringExtra("code"));
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertEquals(5, count(rv));
        // The offline pull runs before any real paging, so the given-back page must be 1.
        assertFailuresAskRetry(list, rv);
        pullUp(rv);
        // Spot pages hold 5 rows each: 5, then 10, then 15.
        waitUntil("spot page 2", () -> count(rv) == 10);
        pullUp(rv);
        waitUntil("spot page 3", () -> count(rv) == 15);

        // Row 7 lies on the second page, so the tap also shows that rows loaded later open their
        // own spot.
        clickRow(rv, 7);
        AttractionsActivity spot = open(list, AttractionsActivity.class);
        assertTrue(texts(spot.getWindow().getDecorView()).contains("林觉民故居"));
    }

    @Test
    public void shortLastPageEndsLoadMore() throws Exception {
        MainActivity home = AppTestSupport.home();
        home.findViewById(R.id.route_btn).performClick();
        MoreListActivity routes = open(home, MoreListActivity.class);
        RecyclerView rv = routes.findViewById(R.id.rv_list);
        // Routes come as 5 and then 2. The second page is short, so loading should stop after it.
        assertEquals(5, count(rv));
        assertFailuresAskRetry(routes, rv);
        pullUp(rv);
        waitUntil("route page 2", () -> count(rv) == 7);
        assertLoadMoreOff(routes, rv, 2);
        clickRow(rv, 6);
        assertTrue(texts(open(routes, RouteShowActivity.class).getWindow().getDecorView()).contains("榕城红色记忆三日"));

        home.findViewById(R.id.news_btn).performClick();
        MoreListActivity news = open(home, MoreListActivity.class);
        assertEquals(FUZHOU, news.getIntent().getStringExtra("code"));
        RecyclerView nrv = news.findViewById(R.id.rv_list);
        // News comes as 15 and then 3, 18 in all.
        assertEquals(15, count(nrv));
        assertFailuresAskRetry(news, nrv);
        pullUp(nrv);
        waitUntil("news page 2", () -> count(nrv) == 18);
        assertLoadMoreOff(news, nrv, 2);
        // Row 16 is on the short second page, which holds rows 15 to 17.
        clickRow(nrv, 16);
        assertTrue(texts(open(news, NewsActivity.class).getWindow().getDecorView()).contains("走进林则徐纪念馆｜林文忠公祠"));
    }

    @Test
    public void noteKindFromCultureDetailPagesAndOpensNote() throws Exception {
        MainActivity home = AppTestSupport.home();
        home.findViewById(R.id.culture_btn).performClick();
        CultureActivity themes = open(home, CultureActivity.class);
        clickRow(themes.findViewById(R.id.culture_rcv), 0);
        CultureDetialActivity detail = open(themes, CultureDetialActivity.class);
        detail.findViewById(R.id.note_btn).performClick();
        MoreListActivity notes = open(detail, MoreListActivity.class);
        assertEquals("note", notes.getIntent().getStringExtra("key"));
        RecyclerView rv = notes.findViewById(R.id.rv_list);
        // Notes for 红色文化 come as 5 and then 1.
        assertEquals(5, count(rv));
        assertFailuresAskRetry(notes, rv);
        pullUp(rv);
        waitUntil("note page 2", () -> count(rv) == 6);
        assertLoadMoreOff(notes, rv, 2);

        // Row 2 opens 红色榕城三日记, the same note opened from the culture detail and from home.
        clickRow(rv, 2);
        NoteshowActivity note = open(notes, NoteshowActivity.class);
        assertEquals("红色榕城三日记", ((android.widget.TextView) note.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(3, count(note.findViewById(R.id.date_rcv)));
    }

    /** With the server unreachable a pull up frees its footer and keeps its page, and a row tap closes its dialog and asks to try again. */
    static void assertFailuresAskRetry(MoreListActivity list, RecyclerView rv) throws Exception {
        // The failed pull must give back the page it took: page goes to 2 for the request and must
        // return to 1.
        offline(() -> {
            pullUp(rv);
            waitUntil("page 2 given back", () -> (int) ReflectionHelpers.getField(list, "page") == 1);
            ShadowToast.reset();
            clickRow(rv, 0);
            waitUntil("请重试", () -> "请重试".equals(ShadowToast.getTextOfLatestToast()));
            // dialog is the list's private field; it must be closed after the failed tap.
            assertFalse(((Dialog) ReflectionHelpers.getField(list, "dialog")).isShowing());
            assertNull(shadowOf(list).getNextStartedActivity());
        });
    }

    /** After a short page, pulling up again asks for no further page. */
    static void assertLoadMoreOff(Activity list, RecyclerView rv, int lastPage) {
        // The row count is taken before the pull, so an unwanted extra page would show up as a
        // different count.
        int rows = count(rv);
        pullUp(rv);
        waitUntil("idle", () -> true);
        // page must stay at lastPage and the rows must not change, so the pull started no request.
        assertEquals(lastPage, (int) ReflectionHelpers.getField(list, "page"));
        assertEquals(rows, count(rv));
    }
}
