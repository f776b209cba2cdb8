/*
 * Drives the culture screens under Robolectric, starting each test from a fresh home screen:
 * themes() opens the theme list, detail() taps a theme and opens its detail, and more() taps one
 * of the detail's buttons and checks the paged list it opens. Screens are always reached in the
 * order home, theme list, detail, then a row or list, because each step reads the activity the
 * previous one started. The offline checks read the detail's private mDialog field, and more()
 * holds BasicActivity's static CALLBACK_LOCK while it checks that no list has opened yet.
 */
package com.example.jiekou.Culture;

import static com.example.interfacetestp.AppTestSupport.pullUp;
import static com.example.interfacetestp.AppTestSupport.clickRow;
import static com.example.interfacetestp.AppTestSupport.count;
import static com.example.interfacetestp.AppTestSupport.open;
import static com.example.interfacetestp.AppTestSupport.texts;
import static com.example.interfacetestp.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.AppTestSupport;
import com.example.interfacetestp.MainActivity;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.News.NewsActivity;
import com.example.jiekou.Note.NoteshowActivity;
import com.example.jiekou.R;
import com.example.jiekou.Route.RouteShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Culture themes: home culture button, the theme list, a theme's four loads and its detail screen with rows and "more" buttons. */
@RunWith(RobolectricTestRunner.class)
public class CultureActivityTest {
    /**
     * The "id" extra that MoreListActivity must receive for the theme at position 1 (闽都文化).
     */
    private static final String MINDU = "cult-mindu";
    /**
     * The "id" extra for the theme at position 3 (山水文化), which has no routes.
     */
    private static final String SHANSHUI = "cult-shanshui";

    @Test
    public void themeOpensDetailWhoseRowsOpenTheirDetails() throws Exception {
        CultureActivity themes = themes();
        // All row texts are joined into one string, so a failing assertion prints everything the
        // list showed.
        String shown = texts(themes.findViewById(R.id.culture_rcv));
        assertEquals(4, count(themes.findViewById(R.id.culture_rcv)));
        assertTrue(shown, shown.contains("红色文化") && shown.contains("闽都文化") && shown.contains("船政文化") && shown.contains("山水文化"));

        // Position 0 of the theme list is 红色文化.
        CultureDetialActivity detail = detail(themes, 0);
        assertEquals("红色文化", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("追寻革命先辈足迹，感受八闽大地的红色记忆。", ((TextView) detail.findViewById(R.id.describe_tv)).getText().toString());
        ImageView picture = detail.findViewById(R.id.bg_imv);
        // The picture arrives after the screen is up, so the test waits for a drawable instead of
        // checking at once.
        waitUntil("picture", () -> picture.getDrawable() != null);
        // Each of the four lists on the detail shows three rows.
        for (int id : new int[] {R.id.news_rcv, R.id.spot_rcv, R.id.note_rcv, R.id.route_rcv}) {
            assertEquals(3, count(detail.findViewById(id)));
        }

        clickRow(detail.findViewById(R.id.news_rcv), 0);
        assertShows(open(detail, NewsActivity.class), "福州发布红色旅游精品线路");
        clickRow(detail.findViewById(R.id.spot_rcv), 0);
        assertShows(open(detail, AttractionsActivity.class), "三坊七巷");
        // Row 2 of the note list is the same note NoteshowActivityTest opens from home, with its
        // three days.
        clickRow(detail.findViewById(R.id.note_rcv), 2);
        NoteshowActivity note = open(detail, NoteshowActivity.class);
        assertShows(note, "红色榕城三日记");
        assertEquals(3, count(note.findViewById(R.id.date_rcv)));
        clickRow(detail.findViewById(R.id.route_rcv), 1);
        assertShows(open(detail, RouteShowActivity.class), "漫步三坊七巷");

        // with the server unreachable each tap closes its loading dialog and asks to try again
        AppTestSupport.offline(() -> {
            // Each tap goes through assertRetry, which resets the toasts first, so a 请重试 left by
            // the previous tap cannot satisfy the next check.
            assertRetry(detail, () -> clickRow(detail.findViewById(R.id.news_rcv), 0));
            assertRetry(detail, () -> clickRow(detail.findViewById(R.id.note_rcv), 0));
            assertRetry(detail, () -> clickRow(detail.findViewById(R.id.route_rcv), 0));
            assertRetry(detail, () -> detail.findViewById(R.id.note_more).performClick());
            assertRetry(detail, () -> clickRow(detail.findViewById(R.id.spot_rcv), 0));
        });
    }

    /**
     * One row is bound twice, as a recycled row would be: the second item must not keep the first
     * item's picture or creator.
     */
    @Test
    public void recycledRowsDropAnEarlierPictureAndCreator() throws Exception {
        CultureDetialActivity detail = detail(themes(), 0);
        RecyclerView rv = detail.findViewById(R.id.news_rcv);
        // The URL is built from the test server's base, so the first binding can load a real
        // picture.
        String picture = AppTestSupport.server().base() + "/img/a.png";
        NewsAdapter news = new NewsAdapter(detail, new ArrayList<>(Arrays.asList(
                new News("a", "A", picture, "", ""), new News("b", "B", "", "", ""))));
        // rv serves only as the parent for inflating the row, and the row is never added to it.
        RecyclerView.ViewHolder row = news.onCreateViewHolder(rv, 0);
        ImageView image = row.itemView.findViewById(R.id.image_imv);
        news.onBindViewHolder(row, 0);
        waitUntil("picture", () -> image.getDrawable() != null);
        // Item "b" has an empty picture, so after this binding the image must be cleared.
        news.onBindViewHolder(row, 1);
        assertNull(image.getDrawable());

        RouteAdapter routes = new RouteAdapter(detail, new ArrayList<>(Arrays.asList(
                new Route("A", "a", "", "闽都行者", "", picture), new Route("B", "b", "", "", "", picture))));
        row = routes.onCreateViewHolder(rv, 0);
        routes.onBindViewHolder(row, 0);
        routes.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.author_tv)).getText().toString());
    }

    @Test
    public void eachMoreButtonOpensItsKindForTheTheme() throws Exception {
        CultureActivity themes = themes();
        // 闽都文化 in 福州: news 8, spots 5 + 2, routes 2 (the note kind: MoreListActivityTest)
        CultureDetialActivity detail = detail(themes, 1);
        // The spot list shows 5 rows at first, and pulling up brings the second page of 2, giving
        // 7.
        MoreListActivity spots = more(detail, R.id.spot_btn, "spot", MINDU, 5);
        RecyclerView rv = spots.findViewById(R.id.rv_list);
        pullUp(rv);
        waitUntil("闽都 spot page 2", () -> count(rv) == 7);
        // a second tap of the same kind shows the list once, not twice over
        more(detail, R.id.spot_more, "spot", MINDU, 5);
        more(detail, R.id.news_btn, "news", MINDU, 8);
        more(detail, R.id.news_more, "news", MINDU, 8);
        // Both route buttons give the theme's 2 routes.
        more(detail, R.id.route_btn, "route", MINDU, 2);
        more(detail, R.id.route_more, "route", MINDU, 2);
    }

    @Test
    public void themeWithoutRoutesStillOpensItsDetail() throws Exception {
        CultureDetialActivity detail = detail(themes(), 3);
        assertEquals("山水文化", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(3, count(detail.findViewById(R.id.news_rcv)));
        assertEquals(3, count(detail.findViewById(R.id.spot_rcv)));
        assertEquals(3, count(detail.findViewById(R.id.note_rcv)));
        assertEquals(0, count(detail.findViewById(R.id.route_rcv)));
        // With no routes, the route list still opens and shows 0 rows, and its "id" extra is still
        // the theme's.
        more(detail, R.id.route_more, "route", SHANSHUI, 0);
    }

    /**
     * Every call builds a new home screen, so no state carries over from an earlier screen.
     */
    private static CultureActivity themes() throws Exception {
        MainActivity home = AppTestSupport.home();
        home.findViewById(R.id.culture_btn).performClick();
        return open(home, CultureActivity.class);
    }

    private static CultureDetialActivity detail(CultureActivity themes, int position) {
        clickRow(themes.findViewById(R.id.culture_rcv), position);
        // After the detail is taken, the theme list must have nothing else queued, so the four
        // loads behind the detail start it only once.
        CultureDetialActivity detail = open(themes, CultureDetialActivity.class);
        assertNull("the four loads open the detail once", shadowOf(themes).getNextStartedActivity());
        return detail;
    }

    private static MoreListActivity more(CultureDetialActivity detail, int button, String key, String cultId, int rows) throws Exception {
        // answers held back for 3 s: the list opens only once the page is in
        synchronized (ReflectionHelpers.<Object>getStaticField(BasicActivity.class, "CALLBACK_LOCK")) {
            detail.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(shadowOf(detail).peekNextStartedActivity());
        }
        // The lock is released by now, so the answer can finish and the list is started.
        MoreListActivity list = open(detail, MoreListActivity.class);
        assertEquals(key, list.getIntent().getStringExtra("key"));
        assertEquals(cultId, list.getIntent().getStringExtra("id"));
        assertEquals(rows, count(list.findViewById(R.id.rv_list)));
        return list;
    }

    /**
     * A tap must close the loading dialog, show 请重试 and start no screen. The toasts are reset
     * first, so only this tap's toast can match.
     */
    private static void assertRetry(CultureDetialActivity detail, Runnable tap) {
        ShadowToast.reset();
        tap.run();
        waitUntil("请重试", () -> "请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((Dialog) ReflectionHelpers.getField(detail, "mDialog")).isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Searches the text of the whole window, so the text may sit in any view of the screen.
     */
    private static void assertShows(Activity screen, String text) {
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains(text));
    }
}
