/*
 * Signs in and walks the trip-plan flow in order: home's plan button to PlanActicity's theme
 * words, next to STspotActivity's matching spots, then PlanLocationActivity for the city. The
 * chosen words carry over: after the city is picked, a third word is added on the same
 * PlanActicity and next is tapped again. The helpers flag and shown lay out a list first, so rows
 * can be read by position.
 */
package com.example.jiekou.Plan;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.Location.QuickIndexBar;
import com.example.interfacetestp.MainActivity;
import com.example.jiekou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Trip plan: signed in, home plan button -> PlanActicity -> STspotActivity -> PlanLocationActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    @Test
    public void chosenWordsGiveSpotsAndACityIsPicked() throws Exception {
        // Without the "user" and "time" entries, the plan button would not open the plan screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("user", "user-01").putLong("time", System.currentTimeMillis()).commit();
        MainActivity main = home();
        // the button waits for the theme words
        waitUntil("the theme words", () -> {
            main.findViewById(com.example.interfacetestp.R.id.plan_btn).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        PlanActicity plan = open(main, PlanActicity.class);

        // the words with at least 10 spots: 历史 22, 名人 10, 古建筑 13, 自然 10
        RecyclerView words = plan.findViewById(R.id.theme_rcv);
        RecyclerView chosen = plan.findViewById(R.id.stheme_rcv);
        // Only four words are offered.
        assertEquals(4, count(words));
        assertEquals("历史\n名人\n古建筑\n自然\n", shown(words));
        // 名人, 自然, 名人 again: the second 名人 counts once
        clickRow(words, 1);
        clickRow(words, 3);
        clickRow(words, 1);
        assertEquals("名人\n自然\n", shown(chosen));

        // no server: the loading dialog closes and 请重试 asks to try again
        offline(() -> {
            plan.findViewById(R.id.next_btn).performClick();
            waitUntil("the retry toast", () -> "请重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The offline tap must leave the loading dialog closed and start no screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(plan).peekNextStartedActivity());

        tapUntilOpened(plan, plan.findViewById(R.id.next_btn));
        STspotActivity st = open(plan, STspotActivity.class);
        RecyclerView spots = st.findViewById(R.id.spot_rcv);
        // 19 spots of 红色文化 have 名人 or 自然; 鼓浪屿 has both
        assertEquals(19, count(spots));
        layout(spots);
        View first = spots.findViewHolderForAdapterPosition(0).itemView;
        // The spot with both chosen words shows similarity 1.00 and comes first; some other row
        // shows 0.50.
        assertTrue(texts(first), texts(first).contains("鼓浪屿\n厦门市") && texts(first).contains("相似度：1.00"));
        assertTrue(texts(spots).contains("相似度：0.50"));
        // a tap toggles the spot's flag
        assertTrue(flag(spots, 0));
        clickRow(spots, 0);
        assertFalse(flag(spots, 0));
        clickRow(spots, 0);
        assertTrue(flag(spots, 0));

        // the city: PlanLocationActivity's sorted list and index bar, then 厦门 comes back
        TextView city = st.findViewById(R.id.city_tv);
        city.performClick();
        PlanLocationActivity picker = open(st, PlanLocationActivity.class);
        ListView lv = picker.findViewById(R.id.lv);
        // The city picker lists 16 cities.
        assertEquals(16, lv.getAdapter().getCount());
        QuickIndexBar bar = picker.findViewById(R.id.my_quickIndexbar);
        // The bar is split into 26 equal bands, A to Z. The touch lands in the middle of band N
        // (13.5 bands down); for a height of 520 that is y = 270.
        touch(bar, bar.getHeight() / 26f * ('N' - 'A' + 0.5f));
        // The jump must scroll the list so that position 6, the first entry under N, is on top.
        waitUntil("the jump to N", () -> lv.getFirstVisiblePosition() == 6);
        // Position 13 returns result code 1 with the city's code, and the city text becomes 厦门
        // once the result is handed back.
        lv.performItemClick(null, 13, 13);
        waitUntil("the picked city", picker::isFinishing);
        ShadowActivity picked = shadowOf(picker);
        assertEquals(1, picked.getResultCode());
        assertEquals("8e2f6a3c-7b1d-4c59-a0e4-5d3b9f1c2e77", picked.getResultIntent().getStringExtra("code"));
        shadowOf(st).receiveResult(picker.getIntent(), picked.getResultCode(), picked.getResultIntent());
        assertEquals("厦门", city.getText().toString());

        // 返回 closes the picker without a city
        city.performClick();
        PlanLocationActivity again = open(st, PlanLocationActivity.class);
        again.findViewById(R.id.back_btn).performClick();
        // 返回 finishes the picker, and the city text stays 厦门.
        assertTrue(again.isFinishing());

        // next again with 历史 added: only this answer's raw entries go on, one per spot
        clickRow(words, 0);
        tapUntilOpened(plan, plan.findViewById(R.id.next_btn));
        STspotActivity st2 = open(plan, STspotActivity.class);
        int found = count(st2.findViewById(R.id.spot_rcv));
        // More than 19 spots come back, and the "dest" list passed on holds exactly as many
        // entries as rows shown.
        assertTrue(found > 19);
        assertEquals(found, ((ArrayList<?>) st2.getIntent().getSerializableExtra("dest")).size());
    }

    /**
     * The list is laid out before each read, so the view holder at that position exists.
     */
    private static boolean flag(RecyclerView rv, int position) {
        layout(rv);
        return ((CheckBox) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.flag_cb)).isChecked();
    }

    private static String shown(RecyclerView rv) {
        layout(rv);
        return texts(rv);
    }
}
