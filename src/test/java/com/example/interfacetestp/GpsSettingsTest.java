/*
 * Covers the splash screen's GPS dialog when consent is already stored. The test starts
 * FlashActivity, waits for the dialog that follows AMap's error answer, and presses its positive
 * button. It expects the app details settings page for com.example.interfacetestp, the splash
 * finishing, and no further screen started after the looper settles.
 */
package com.example.interfacetestp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch: AMap's error answer, then 设置 in the GPS dialog opens the app's permission page and ends the splash. */
@RunWith(RobolectricTestRunner.class)
public class GpsSettingsTest {
    @Test
    public void settingsOpensPermissionPageAndFinishes() throws Exception {
        AppTestSupport.server();
        // Storing "hasread" as yes skips the consent dialog, so the first alert to appear is the
        // GPS one.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("hasread", "yes").commit();
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        AlertDialog gps = FlashActivityTest.awaitGpsDialog();

        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(flash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals("package:com.example.interfacetestp", page.getDataString());
        assertTrue(flash.isFinishing());
        // An always-true wait just idles the main looper once, so any queued start appears before
        // the null check.
        AppTestSupport.waitUntil("nothing else", () -> true);
        assertNull(shadowOf(flash).getNextStartedActivity());
    }
}
