package com.example.interfacetestp.ui.home;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.AppTestSupport;
import com.example.interfacetestp.MainActivity;
import com.example.interfacetestp.R;
import com.example.interfacetestp.VRDestinationShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** VR scenes: home VR button, the paged VR list (14 scenes across the province: 10, then a short page of 4), a scene. */
@RunWith(RobolectricTestRunner.class)
public class VRlistActivityTest {

    @Test
    public void vrListPagesUntilShortPageAndOpensScene() throws Exception {
        MainActivity home = AppTestSupport.home();
        home.findViewById(R.id.virtual_btn).performClick();
        VRlistActivity list = open(home, VRlistActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_rcv);
        assertEquals(10, count(rv));

        // a pull that fails (server unreachable) finishes and keeps page 2 for the next pull
        offline(() -> {
            pullUp(rv);
            waitUntil("the failed page back", () -> (int) ReflectionHelpers.getField(list, "page") == 1);
        });
        rv.scrollBy(0, -100000);
        pullUp(rv);
        waitUntil("VR page 2", () -> count(rv) == 14);
        // the short page switched load-more off: pulling up again asks for no page 3
        pullUp(rv);
        waitUntil("idle", () -> true);
        assertEquals(2, (int) ReflectionHelpers.getField(list, "page"));
        assertEquals(14, count(rv));

        clickRow(rv, 11);
        assertEquals("南普陀\n", texts(rv.findViewHolderForAdapterPosition(11).itemView));
        VRDestinationShowActivity scene = open(list, VRDestinationShowActivity.class);
        WebView web = scene.findViewById(R.id.vr_web);
        assertEquals(AppTestSupport.server().base() + "/vr/dest-xm-03.html", shadowOf(web).getLastLoadedUrl());
    }
}
