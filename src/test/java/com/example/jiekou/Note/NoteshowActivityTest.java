/*
 * Opens a note from home and checks its header texts, its two pictures and one row per day. Each
 * day row holds an inner list of that day's entries. The day list is measured and laid out by hand
 * before assertDay reads its rows, because assertDay looks rows up by adapter position.
 */
package com.example.jiekou.Note;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.AppTestSupport;
import com.example.interfacetestp.MainActivity;
import com.example.jiekou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Note detail: a note row on home opens the note: header, counts and each day with its own date and entries. */
@RunWith(RobolectricTestRunner.class)
public class NoteshowActivityTest {

    @Test
    public void homeNoteShowsHeaderAndEachDay() throws Exception {
        MainActivity home = AppTestSupport.home();
        RecyclerView notes = home.findViewById(R.id.note_rcv);
        clickRow(notes, 2); // note-03: three days, four entries
        NoteshowActivity note = open(home, NoteshowActivity.class);

        assertEquals("红色榕城三日记", text(note, R.id.title_tv));
        assertEquals("闽都行者", text(note, R.id.name_tv));
        // The day, like, visitor and review counts are shown as plain number strings.
        assertEquals("3", text(note, R.id.daynum_tv));
        assertEquals("188", text(note, R.id.likenum_tv));
        assertEquals("1310", text(note, R.id.visitornum_tv));
        assertEquals("30", text(note, R.id.reviewnum_tv));
        ImageView head = note.findViewById(R.id.head_img);
        ImageView bg = note.findViewById(R.id.bg_imv);
        // Both pictures load later, so the test waits until both have a drawable.
        waitUntil("pictures", () -> head.getDrawable() != null && bg.getDrawable() != null);

        RecyclerView days = note.findViewById(R.id.date_rcv);
        // A 1080 by 20000 exact measure and layout creates view holders for all three days.
        // Without it, findViewHolderForAdapterPosition could return null.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 20000);
        assertEquals(3, count(days));
        assertDay(days, 0, "2023-05-01", "上下杭的地下党旧址，讲解员讲得很动人。");
        assertDay(days, 1, "2023-05-02", "文林山上献花，向烈士致敬。", "林则徐纪念馆的虎门销烟展区人很多。");
        assertDay(days, 2, "2023-05-03", "博物院的革命文物展厅值得细看。");
    }

    /**
     * Checks one day row: day_tv numbers from 1 (position 0 shows "1"), date_tv holds the date,
     * and the inner list has exactly as many rows as entries, each found in its joined text.
     */
    private static void assertDay(RecyclerView days, int position, String date, String... entries) {
        View row = days.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(String.valueOf(position + 1), ((TextView) row.findViewById(R.id.day_tv)).getText().toString());
        assertEquals(date, ((TextView) row.findViewById(R.id.date_tv)).getText().toString());
        RecyclerView inner = row.findViewById(R.id.notedetial_rcv);
        assertEquals(entries.length, count(inner));
        String shown = texts(inner);
        for (String entry : entries) {
            assertTrue(shown, shown.contains(entry));
        }
    }
}
