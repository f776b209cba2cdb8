/*
 * Drives FlashActivity through its real launch path against the test content server, then checks
 * the MainActivity it opens. The cases are a located city with its own content and a known city
 * without any. They also cover the fallbacks to 福州 after a failed location, an unknown city or an
 * unreachable server, and the three-hour expiry of a stored login. Most checks compare
 * MainActivity's loaded lists with the row counts of the matching RecyclerView adapters.
 */
package com.example.interfacetestp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.amap.api.location.AMapLocation;
import com.example.interfacetestp.ui.home.RouteUI;
import com.example.interfacetestp.ui.home.ThemeUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Launch through the real chain: consent, a located city, its area lookup, the eight loads, home; and the login expiry. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void locatedCityIsLookedUpLoadedAndShownOnHome() throws Exception {
        AppTestSupport.server();
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        DialogFragment consent = (DialogFragment) flash.getSupportFragmentManager().findFragmentByTag("android");
        consent.getDialog().findViewById(R.id.agree_btn).performClick();
        AMapLocation location = new AMapLocation("");
        location.setCity("厦门");
        // The location goes straight to onLocationChanged, so the test doesn't depend on the AMap
        // SDK answering.
        flash.onLocationChanged(location);

        MainActivity main = AppTestSupport.open(flash, MainActivity.class);
        // These are expected to be the server's area record for 厦门, which shows the located city
        // was used for the lookup.
        assertEquals("8e2f6a3c-7b1d-4c59-a0e4-5d3b9f1c2e77", main.getArea().getId());
        assertEquals("POINT (118.089425 24.479834)", main.getArea().getGeography());
        assertEquals("厦门", ((TextView) main.findViewById(R.id.loc_tv)).getText().toString());
        // the area filter follows the lookup: every hot spot is one of 厦门's
        for (ThemeUI spot : main.getSpot()) {
            // The id doubles as the failure message, so a failing run names the stray spot.
            assertTrue(spot.getId(), spot.getId().startsWith("dest-xm-"));
        }
        // Comparing each list with its adapter's count catches data that loaded but never reached
        // the screen.
        assertEquals(main.getSpot().size(), AppTestSupport.count(main.findViewById(R.id.hot_rcv)));
        assertEquals(main.getRoute().size(), AppTestSupport.count(main.findViewById(R.id.special_rcv)));
        assertEquals(main.getNote().size(), AppTestSupport.count(main.findViewById(R.id.note_rcv)));
        assertEquals(main.getNews().size(), AppTestSupport.count(main.findViewById(R.id.news_rcv)));
        // The VR list is held to a fixed 10 rather than to a loaded list.
        assertEquals(10, AppTestSupport.count(main.findViewById(R.id.vr_rcv)));
        List<String> classic = new ArrayList<>();
        for (RouteUI r : main.getClassic()) {
            classic.add(r.getName());
        }
        assertEquals(4, classic.size());
        // The list's text is the failure message, so a failure shows all four names.
        assertTrue(classic.toString(), classic.contains("八闽红色足迹二十四日") && classic.contains("厦门红色海防三日"));
        assertFalse(main.getLooper().isEmpty());
    }

    /** A known city with no news, spots, routes or notes of its own still reaches home, its lists empty. */
    @Test
    public void cityWithoutContentStillReachesHome() throws Exception {
        // home runs the whole chain with consent stored and the city injected, so only the outcome
        // is checked here.
        MainActivity main = AppTestSupport.home("泉州");
        assertEquals("泉州", ((TextView) main.findViewById(R.id.loc_tv)).getText().toString());
        assertEquals(0, AppTestSupport.count(main.findViewById(R.id.news_rcv)));
        assertEquals(0, AppTestSupport.count(main.findViewById(R.id.hot_rcv)));
    }

    /** A failed location asks for GPS; a city the lookup doesn't know, or no server at all, falls back to 福州 and home opens. */
    @Test
    public void noUsableCityFallsBackToFuzhouAndFailedLoadsStillReachHome() throws Exception {
        AppTestSupport.server();
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        AMapLocation failed = new AMapLocation("");
        failed.setCity("厦门");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
        // Even with a city set, the error code is expected to bring up the GPS dialog.
        flash.onLocationChanged(failed);
        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(gps != null && gps.isShowing());

        // A city the lookup doesn't know ends on 福州's area id, the same one the AMap error path
        // falls back to.
        MainActivity main = AppTestSupport.home("火星");
        assertEquals("551b421f-6e5a-4580-aac8-f4758c701fb1", main.getArea().getId());
        assertEquals("福州", ((TextView) main.findViewById(R.id.loc_tv)).getText().toString());
        assertEquals(4, main.getClassic().size());

        // With the server unreachable, the area still names 福州 and every checked list is empty,
        // yet home still opens.
        AppTestSupport.offline(() -> {
            MainActivity unreached = AppTestSupport.home("厦门");
            assertEquals("福州", unreached.getArea().getName());
            assertTrue(unreached.getSpot().isEmpty() && unreached.getClassic().isEmpty() && unreached.getNews().isEmpty());
        });
    }

    @Test
    public void loginOlderThanThreeHoursIsWipedAndRecentKept() throws Exception {
        AppTestSupport.server();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        long hour = 60 * 60 * 1000L;
        // 3 * hour + 60000 makes the stored login 10,860,000 ms old, one minute past three hours.
        prefs.edit().putString("user", "{\"id\":\"user-01\"}").putString("hasread", "yes")
                .putLong("time", System.currentTimeMillis() - 3 * hour - 60000).commit();
        FlashActivity old = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // All keys are removed, "hasread" too, which is why consent is asked again.
        assertTrue(prefs.getAll().toString(), prefs.getAll().isEmpty());
        assertNotNull("consent asked again", old.getSupportFragmentManager().findFragmentByTag("android"));

        // Two hours, 7,200,000 ms, is inside the window, so nothing is cleared and no consent
        // dialog is added.
        long recent = System.currentTimeMillis() - 2 * hour;
        prefs.edit().putString("user", "{\"id\":\"user-01\"}").putString("hasread", "yes").putLong("time", recent).commit();
        FlashActivity fresh = Robolectric.buildActivity(FlashActivity.class).setup().get();
        assertEquals("{\"id\":\"user-01\"}", prefs.getString("user", ""));
        // The stored time is expected unchanged, so launching doesn't refresh a kept login.
        assertEquals(recent, prefs.getLong("time", 0));
        assertNull(fresh.getSupportFragmentManager().findFragmentByTag("android"));
    }
}
