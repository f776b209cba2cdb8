/*
 * Tests the route detail screen reached from the home screen's special list. openHomeRoute taps a
 * row there and returns the RouteShowActivity that opens, and each test asserts on that screen.
 * Row 0 is expected to be a 24-day route and row 1 a one-day route. The first test checks the
 * header, the day summaries and a spot list nested in a day row, then taps one spot offline and
 * once more online. The other two tests compare the day list's row count before and after
 * scrolling down.
 */
package com.example.jiekou.Route;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.AppTestSupport;
import com.example.interfacetestp.MainActivity;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Route detail: a route tap opens its detail: header, day summaries, day details; a spot in a day opens that spot. */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailTest {

    @Test
    public void routeTapShowsHeaderDaysAndASpotInADayOpensThatSpot() throws Exception {
        RouteShowActivity route = openHomeRoute(0);
        // The header values depend on the route that row 0 shows; destination_tv lists both end
        // cities joined by a comma.
        assertEquals("八闽红色足迹二十四日", text(route, R.id.title_tv));
        assertEquals("福州", text(route, R.id.becity_tv));
        assertEquals("福州,厦门", text(route, R.id.destination_tv));
        assertEquals("闽都行者", text(route, R.id.planner_tv));
        assertEquals("2023-03-18", text(route, R.id.plantime_tv));
        assertEquals("3560", text(route, R.id.visitornum_tv));
        RecyclerView summaries = route.findViewById(R.id.simpleroute);
        // The summary list shows all 24 days at once, unlike the day-detail list, which the next
        // test shows starts at 20.
        assertEquals(24, count(summaries));
        assertEquals("三坊七巷-林觉民故居", text(rowAt(summaries, 0), R.id.route_tv));

        RecyclerView days = route.findViewById(R.id.detailroute);
        // Index 1 is the second day. Each day row holds its own spot RecyclerView.
        View day2 = rowAt(days, 1);
        assertEquals("2", text(day2, R.id.day_tv));
        RecyclerView spots = day2.findViewById(R.id.attrationsroute_rcv);
        assertEquals(2, count(spots));
        assertEquals("严复故居", text(rowAt(spots, 1), R.id.name_tv));
        // With the server unreachable the tap closes its loading dialog and asks to retry.
        offline(() -> {
            clickRow(spots, 1);
            // The toast appears only after the failed request, so the test waits for it instead of
            // asserting at once.
            AppTestSupport.waitUntil("retry", () -> "请重试".equals(ShadowToast.getTextOfLatestToast()));
            // The latest dialog is expected to be the loading dialog opened by this tap.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
        // Outside offline() the same row is tapped again, and this time the spot screen must open
        // with the row's name.
        clickRow(spots, 1);
        AttractionsActivity spot = AppTestSupport.open(route, AttractionsActivity.class);
        assertEquals("严复故居", text(spot, R.id.name_tv));
    }

    /** Over 20 days: 20 show, the other 4 come on pulling the list up, and their spots open too. */
    @Test
    public void routeOverTwentyDaysShowsTheRestOnPullingUp() throws Exception {
        RouteShowActivity route = openHomeRoute(0);
        RecyclerView days = route.findViewById(R.id.detailroute);
        assertEquals(20, count(days));
        // Each check scrolls again, so the pull repeats until the count reaches 24 or waitUntil
        // gives up.
        AppTestSupport.waitUntil("the other days", () -> {
            days.scrollBy(0, 100000);
            return count(days) == 24;
        });
        // One more scroll after all 24 days are in shows that reaching the end adds no further
        // rows.
        days.scrollBy(0, 100000);
        assertEquals(24, count(days));
        // Index 23 is the 24th and last day.
        View day24 = rowAt(days, 23);
        assertEquals("24", text(day24, R.id.day_tv));
        assertEquals("厦门", text(day24, R.id.city_tv));
        RecyclerView spots = day24.findViewById(R.id.attrationsroute_rcv);
        clickRow(spots, 0);
        AttractionsActivity spot = AppTestSupport.open(route, AttractionsActivity.class);
        assertEquals("中山路步行街", text(spot, R.id.name_tv));
    }

    /** 20 days or fewer: every day at once, and pulling up adds nothing. */
    @Test
    public void shortRouteShowsAllItsDaysAtOnce() throws Exception {
        RouteShowActivity route = openHomeRoute(1);
        RecyclerView days = route.findViewById(R.id.detailroute);
        assertEquals(1, count(route.findViewById(R.id.simpleroute)));
        assertEquals(1, count(days));
        days.scrollBy(0, 100000);
        // The condition is true at once, so this call only puts waitUntil's own step between the
        // scroll and the recount.
        AppTestSupport.waitUntil("settle", () -> true);
        assertEquals(1, count(days));
    }

    /**
     * Every test starts here from home(). The final waitUntil has an always-true condition, so it
     * only adds a step before the caller reads views.
     */
    private static RouteShowActivity openHomeRoute(int position) throws Exception {
        MainActivity main = AppTestSupport.home();
        clickRow(main.findViewById(R.id.special_rcv), position);
        RouteShowActivity route = AppTestSupport.open(main, RouteShowActivity.class);
        AppTestSupport.waitUntil("layout", () -> true);
        return route;
    }
}
