package com.example.interfacetestp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Launch with the real AMap SDK, which offline answers error 12 (no permission) or 13: the consent dialog is
 * answered, AMap's answer brings the GPS dialog, and its 取消 falls back to 福州, loads and opens home.
 * One AMap answer per JVM, so this class has one test.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {
    @Test
    public void consentThenAmapErrorShowsGpsDialogAndCancelOpensFuzhouHome() throws Exception {
        AppTestSupport.server();
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        DialogFragment consent = (DialogFragment) flash.getSupportFragmentManager().findFragmentByTag("android");
        assertNotNull("consent dialog", consent);
        assertTrue(consent.getDialog().isShowing());
        consent.getDialog().findViewById(R.id.agree_btn).performClick();
        assertEquals("yes", RuntimeEnvironment.getApplication()
                .getSharedPreferences("user", Context.MODE_PRIVATE).getString("hasread", ""));

        AlertDialog gps = awaitGpsDialog();
        assertEquals("请打开应用定位权限", shadowOf(gps).getTitle().toString());

        gps.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("默认定位城市福州"));
        MainActivity main = AppTestSupport.open(flash, MainActivity.class);
        assertTrue(flash.isFinishing());
        assertEquals("551b421f-6e5a-4580-aac8-f4758c701fb1", main.getArea().getId());
        assertEquals("福州", ((TextView) main.findViewById(R.id.loc_tv)).getText().toString());
        assertEquals(5, main.getSpot().size());
        assertEquals(7, main.getRoute().size());
        assertEquals(3, main.getNews().size());
    }

    /** AMap answers when the clock moves in whole seconds and its thread has had a few real seconds. */
    static AlertDialog awaitGpsDialog() throws InterruptedException {
        for (int i = 0; i < 300 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("GPS dialog after AMap's answer", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
