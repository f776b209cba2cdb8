package com.example.interfacetestp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.ContentServer;

/** Starts the content server stand-in once per JVM, points the app at it, and waits for worker-thread requests. */
public final class AppTestSupport {
    private static ContentServer server;

    private AppTestSupport() {
    }

    public static ContentServer server() throws Exception {
        if (server == null) {
            server = ContentServer.start();
            System.setProperty("api.base", server.base());
        }
        return server;
    }

    /** The launch chain with the consent already given: splash, a location in 福州, the eight loads, then the home screen. */
    public static MainActivity home() throws Exception {
        return home("福州");
    }

    public static MainActivity home(String city) throws Exception {
        server();
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("hasread", "yes").commit();
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        AMapLocation location = new AMapLocation("");
        location.setCity(city);
        flash.onLocationChanged(location);
        return open(flash, MainActivity.class);
    }

    /** Taps a home button while home's own loads fail (the server unreachable): it must only ask to try again. */
    public static void assertRetryBeforeLoaded(int button) throws Exception {
        MainActivity main = home();
        offline(() -> {
            MainActivity unloaded = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().visible().get();
            waitUntil("settle", () -> true);
            unloaded.findViewById(button).performClick();
            assertEquals("请重试", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(unloaded).getNextStartedActivity());
        });
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Runs the steps with the server unreachable (the setting pointed at a closed port), then points it back. */
    public static void offline(Step steps) throws Exception {
        String base = System.getProperty("api.base");
        System.setProperty("api.base", "http://127.0.0.1:1");
        try {
            steps.run();
        } finally {
            System.setProperty("api.base", base);
        }
    }

    /** Waits for the activity that `from` starts next, checks that it is `cls`, and starts it with its intent. */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        waitUntil(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** Idles the main looper (advancing its clock 100 ms a step) until the condition holds; fails after 15 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap at a height on a view, as a finger would give it. */
    public static void touch(View v, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, v.getWidth() / 2f, y, 0));
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Lays the list out and clicks the row at the position, as a tap on it would. */
    public static void clickRow(RecyclerView rv, int position) {
        rowAt(rv, position).performClick();
    }

    /** The row view at a position, after laying the list out and scrolling it there. */
    public static View rowAt(RecyclerView rv, int position) {
        layout(rv);
        rv.scrollToPosition(position);
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not laid out");
        }
        return holder.itemView;
    }

    /** Lays the list out on a phone-sized screen. */
    public static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** Lays the list out short and scrolls it past its end, as a pull up would. */
    public static void pullUp(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        rv.scrollBy(0, 100000);
    }

    /** Taps again (after 请重试) until the screen opens, as a user would. */
    public static void tapUntilOpened(Activity from, View button) {
        waitUntil("a screen from " + button, () -> {
            if (shadowOf(from).peekNextStartedActivity() == null) {
                button.performClick();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** All the text a view tree shows, one line per TextView, for asserting on what a screen shows. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
