/*
 * Tests the nearby-services screen opened by the home service button. The first test taps the
 * eleven tabs in TABS order and expects each tab to move the ViewPager to the same index. It then
 * moves the pager and expects the checked tab to follow, and finally opens a spot. The second test
 * hands the before-loading retry check to AppTestSupport. The third holds BasicActivity's
 * CALLBACK_LOCK while it builds two ServiceActivity instances from the intent home started: one
 * goes to the background and the other is destroyed after a spot tap. After the lock is released,
 * the late results are checked. waitForPlaces and page reach each page through
 * ViewPagerAdapter.getItem, reading the fragment's arguments and view.
 */
package com.example.jiekou.Service;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.interfacetestp.AppTestSupport;
import com.example.interfacetestp.MainActivity;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.R;
import com.example.jiekou.ViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Nearby services: home service button -> eleven tabs over a pager: spots, hotels and nine kinds of places around the city's point. */
@RunWith(RobolectricTestRunner.class)
public class NearbyServicesTest {
    /**
     * TABS[i] is expected to select page i. Index 0 is spots, index 1 is hotels, and indexes 2 to
     * 10 are the nine kinds of places that waitForPlaces checks.
     */
    private static final int[] TABS = {R.id.spot_btn, R.id.hotel_btn, R.id.restaurant_btn, R.id.park_btn, R.id.toilet_btn,
            R.id.shop_btn, R.id.police_btn, R.id.bank_btn, R.id.drug_btn, R.id.hospital_btn, R.id.gas_btn};

    @Test
    public void serviceButtonShowsElevenTabsOfPlacesAroundTheCity() throws Exception {
        MainActivity main = AppTestSupport.home();
        // The retry test below expects this button to ask for a retry before spots and hotels have
        // loaded.
        tapUntilOpened(main, main.findViewById(R.id.service_btn));
        ServiceActivity service = AppTestSupport.open(main, ServiceActivity.class);
        ViewPager pager = service.findViewById(R.id.viewpager);
        RadioGroup tabs = service.findViewById(R.id.radiogroup);
        assertEquals(11, tabs.getChildCount());
        // There is one radio button and one page for each entry in TABS.
        assertEquals(11, pager.getAdapter().getCount());
        // The place pages get their lists after the screen opens; without this wait the per-page
        // row counts below could fail.
        waitForPlaces(pager);

        // Tab -> page, each page its own list.
        Set<String> firstRows = new HashSet<>();
        for (int i = 0; i < TABS.length; i++) {
            service.findViewById(TABS[i]).performClick();
            // The condition is true at once, so this only adds waitUntil's own step before the
            // current item is read.
            AppTestSupport.waitUntil("page " + i, () -> true);
            assertEquals(i, pager.getCurrentItem());
            RecyclerView list = page(pager, i);
            // 8 spots and 8 places of each kind a page; the 3 hotels home found around the point.
            assertEquals("page " + i, i == 1 ? 3 : 8, count(list));
            firstRows.add(text(rowAt(list, 0), R.id.name_tv));
        }
        // Eleven distinct names means no two pages show the same first row; any repeated name
        // would shrink the set.
        assertEquals(11, firstRows.size());
        // This is a sample of the expected first rows; the first name is also the spot opened at
        // the end from page 0, row 0.
        assertTrue(firstRows.contains("林则徐纪念馆"));
        assertTrue(firstRows.contains("福州于山宾馆"));
        assertTrue(firstRows.contains("聚春园（八一七北路店）"));
        assertTrue(firstRows.contains("中国石化（八一七北路加油站）"));
        // The last tab checked was scrolled towards the middle of the strip.
        HorizontalScrollView strip = service.findViewById(R.id.hsv);
        assertTrue(strip.getScrollX() > 0);

        // Page -> tab.
        pager.setCurrentItem(7);
        AppTestSupport.waitUntil("tab", () -> true);
        assertEquals(R.id.bank_btn, tabs.getCheckedRadioButtonId());
        pager.setCurrentItem(0);
        AppTestSupport.waitUntil("tab", () -> true);
        assertEquals(R.id.spot_btn, tabs.getCheckedRadioButtonId());

        // A spot row opens that spot.
        clickRow(page(pager, 0), 0);
        AttractionsActivity spot = AppTestSupport.open(service, AttractionsActivity.class);
        assertEquals("林则徐纪念馆", ((TextView) spot.findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void serviceButtonAsksToRetryBeforeSpotsAndHotelsHaveLoaded() throws Exception {
        // Hands AppTestSupport's shared retry check the service button to tap.
        assertRetryBeforeLoaded(R.id.service_btn);
    }

    /** Answers that come late: a page built before its list (even with the screen in the background) shows it when it
     *  arrives, and a spot tapped just before leaving the screen opens nothing. */
    @Test
    public void lateAnswersFillBuiltPagesAndOpenNothingAfterLeaving() throws Exception {
        MainActivity main = AppTestSupport.home();
        tapUntilOpened(main, main.findViewById(R.id.service_btn));
        // The intent home started is reused to build both screens by hand instead of going through
        // open().
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<ServiceActivity> background;
        ActivityController<ServiceActivity> left;
        // The lock object is BasicActivity's static CALLBACK_LOCK field, read by reflection. Both
        // screens are built and left while it is held.
        synchronized (ReflectionHelpers.<Object>getStaticField(BasicActivity.class, "CALLBACK_LOCK")) { // every answer waits here
            // setup() takes the activity through create, start and resume, and visible() attaches
            // its window.
            background = Robolectric.buildActivity(ServiceActivity.class, intent).setup().visible();
            ViewPager pager = background.get().findViewById(R.id.viewpager);
            pager.setCurrentItem(2);
            // This waits only until the restaurant page's fragment has a view, so the page is
            // built before its list can arrive.
            AppTestSupport.waitUntil("restaurant page", () -> ((ViewPagerAdapter) pager.getAdapter()).getItem(2).getView() != null);
            // pause() and stop() send this screen to the background without destroying it.
            background.pause().stop();
            left = Robolectric.buildActivity(ServiceActivity.class, intent).setup().visible();
            ViewPager spots = left.get().findViewById(R.id.viewpager);
            AppTestSupport.waitUntil("spot page", () -> ((ViewPagerAdapter) spots.getAdapter()).getItem(0).getView() != null);
            // The spot row is tapped while results are held back. The screen is then destroyed, so
            // any result for the tap comes after it is gone.
            clickRow(page(spots, 0), 0);
            left.pause().stop().destroy();
        }
        // Past the lock, the held results go through, and the stopped screen's restaurant page
        // must fill to 8 rows.
        ViewPager pager = background.get().findViewById(R.id.viewpager);
        AppTestSupport.waitUntil("restaurants", () -> count(page(pager, 2)) == 8);
        // A null here means the destroyed screen started nothing, so no spot screen opened from
        // the late tap.
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    /** The nine place lists come in after the screen opens. */
    private static void waitForPlaces(ViewPager pager) {
        // The loop starts at index 2 because pages 0 and 1 are spots and hotels. A place page
        // counts as loaded once its arguments hold a non-empty list under "data".
        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        AppTestSupport.waitUntil("the place lists", () -> {
            for (int i = 2; i < TABS.length; i++) {
                Bundle args = pages.getItem(i).getArguments();
                // Arguments that are still null count as not loaded yet.
                if (args == null || ((List<?>) args.getSerializable("data")).isEmpty()) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * getView() is null until the page's fragment has a view, which is why the late-answer test
     * waits for it before calling this.
     */
    private static RecyclerView page(ViewPager pager, int i) {
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.rcv);
    }
}
