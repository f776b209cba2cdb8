/*
 * Runs the app's launch under Robolectric and prints what home shows instead of asserting it. The
 * content server is started before FlashActivity is built so that its requests have somewhere to
 * go. The consent dialog is accepted through clickButton, and a hand-built AMapLocation for 福州 is
 * passed to the splash's location callback, after which MainActivity is opened and printLists
 * walks its view tree.
 */
package com.example.interfacetestp;

import static com.example.interfacetestp.AppTestSupport.count;
import static com.example.interfacetestp.AppTestSupport.texts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs FlashActivity under Robolectric against the content server stand-in,
 * accepts the consent dialog, does AMap's part with the city 福州, and prints what the home screen shows.
 * Not part of the test suite: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppTestSupport.server();
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // The consent dialog is found by the fragment tag "android".
        DialogFragment consent = (DialogFragment) flash.getSupportFragmentManager().findFragmentByTag("android");
        System.out.println("== splash: " + texts(consent.getDialog().getWindow().getDecorView()).replace('\n', ' '));
        clickButton(consent.getDialog().getWindow().getDecorView(), "同意");
        // Built by hand so that no real positioning runs; only the city is set.
        AMapLocation location = new AMapLocation("");
        location.setCity("福州");
        flash.onLocationChanged(location);
        MainActivity main = AppTestSupport.open(flash, MainActivity.class);
        View root = main.getWindow().getDecorView();
        System.out.println("== home:\n" + texts(root));
        printLists(root);
    }

    /**
     * Depth-first walk: each RecyclerView prints its id's entry name (or "list" when it has no
     * id), its row count and its first child's text, and the walk does not go inside a
     * RecyclerView.
     */
    private static void printLists(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            String name = rv.getId() == View.NO_ID ? "list" : rv.getResources().getResourceEntryName(rv.getId());
            System.out.println("== " + name + ": " + count(rv) + " rows"
                    + (rv.getChildCount() > 0 ? ", first: " + texts(rv.getChildAt(0)).replace('\n', ' ') : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search for the first Button whose text equals the given text exactly; it returns
     * that click's result and stops, or false when no button matches.
     */
    static boolean clickButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
