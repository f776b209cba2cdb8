/*
 * Signs in through the "user" preferences, opens the note editor from home and works through the
 * day list. It adds a day, types text and reads the counter, picks a location through
 * NoteSearchLocationActivity and a picture through the system picker, then deletes a day. Results
 * of started screens are handed back by hand with receiveResult, using the request code each
 * screen was started with (2 for location, 3 for picture). textStopsAtFiveHundredCharacters checks
 * the 500-character cap and its single toast.
 */
package com.example.jiekou.Note;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.MainActivity;
import com.example.jiekou.Note.NoteSearch.NoteSearchLocationActivity;
import com.example.jiekou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Note writing: signed in, home note button -> Noteactivity: day rows, text counter, delete, location, picture. */
@RunWith(RobolectricTestRunner.class)
public class WriteNoteTest {

    @Test
    public void daysAreWrittenWithTextLocationAndPicture() throws Exception {
        Noteactivity note = openEditor();
        RecyclerView days = note.findViewById(R.id.note_rcv);
        TextView dayCount = note.findViewById(R.id.daynum_tv);
        // The editor starts with one day; add_btn adds the second.
        assertEquals(1, count(days));
        note.findViewById(R.id.add_btn).performClick();
        assertEquals("第1天\n第2天\n", dates(days));
        assertEquals("共2天", dayCount.getText().toString());

        // typing counts the characters
        EditText text = rowAt(days, 0).findViewById(R.id.content_et);
        // Nine characters give "9/500".
        text.setText("上下杭的地下党旧址");
        assertEquals("9/500", ((TextView) rowAt(days, 0).findViewById(R.id.content_numb)).getText().toString());

        // the location of day 1: keyword search on the stand-in, result 2 with "key" and "spot"
        rowAt(days, 0).findViewById(R.id.city_tv).performClick();
        NoteSearchLocationActivity search = open(note, NoteSearchLocationActivity.class);
        SearchView field = search.findViewById(R.id.DestinationSV);
        RecyclerView found = search.findViewById(R.id.spot_rcv);
        // a keyword nothing has, after one that matched: no rows stay on screen
        field.setQuery("鼓山", true);
        waitUntil("the places for 鼓山", () -> found.getChildCount() > 0);
        int rows = count(found);
        field.setQuery("珠穆朗玛峰", true);
        // the answer is in by now, but the shown list changes only on the main thread
        Thread.sleep(1000);
        // The count is still the one from 鼓山, which shows the adapter has not yet taken the empty
        // answer.
        assertEquals(rows, count(found));
        waitUntil("the empty answer", () -> count(found) == 0);
        waitUntil("settle", () -> true);
        // After the empty answer, no child views may be left, so no old rows stay visible.
        assertEquals(0, found.getChildCount());
        field.setQuery("鼓山", true);
        waitUntil("the places for 鼓山", () -> count(found) > 0);
        // Tapping the first place finishes the search with result code 2 and "key" "0".
        clickRow(found, 0);
        ShadowActivity picked = shadowOf(search);
        assertTrue(search.isFinishing());
        assertEquals(2, picked.getResultCode());
        assertEquals("0", picked.getResultIntent().getStringExtra("key"));
        // The result is passed back under the search's own intent, as if the editor had received
        // it.
        shadowOf(note).receiveResult(search.getIntent(), 2, picked.getResultIntent());
        assertEquals("鼓山风景区", ((TextView) rowAt(days, 0).findViewById(R.id.city_tv)).getText().toString());
        // The typed text survives the rebinding caused by the location result.
        assertEquals("上下杭的地下党旧址", ((EditText) rowAt(days, 0).findViewById(R.id.content_et)).getText().toString());

        // the picture of day 2 through the system picker (result 3)
        Drawable placeholder = ((ImageView) rowAt(days, 1).findViewById(R.id.addimg_imv)).getDrawable();
        rowAt(days, 1).findViewById(R.id.addimg_imv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(note).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(3, pick.requestCode);
        // (a picture Robolectric can open: a resource of the app)
        Uri image = Uri.parse("android.resource://" + note.getPackageName() + "/" + R.mipmap.lun1);
        // RESULT_OK carries the picture's Uri as the intent data.
        shadowOf(note).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        Drawable shown = ((ImageView) rowAt(days, 1).findViewById(R.id.addimg_imv)).getDrawable();
        assertNotSame(placeholder, shown);
        // The shown drawable must come from the lun1 resource, not just be some new drawable.
        assertEquals(R.mipmap.lun1, shadowOf(shown).getCreatedFromResId());

        // delete day 1: day 2 moves up and takes its date
        rowAt(days, 0).findViewById(R.id.delete_btn).performClick();
        assertEquals("第1天\n", dates(days));
        assertEquals("共1天", dayCount.getText().toString());
        // Day 2 had no location, so the row that moved up shows the empty-location text 添加地点.
        assertEquals("添加地点", ((TextView) rowAt(days, 0).findViewById(R.id.city_tv)).getText().toString());
    }

    @Test
    public void textStopsAtFiveHundredCharacters() throws Exception {
        Noteactivity note = openEditor();
        RecyclerView days = note.findViewById(R.id.note_rcv);
        EditText text = rowAt(days, 0).findViewById(R.id.content_et);
        TextView counter = rowAt(days, 0).findViewById(R.id.content_numb);

        // 499 characters fit without a toast.
        text.setText(repeat(499));
        assertEquals("499/500", counter.getText().toString());
        // Toasts are counted before the long input, so exactly one new toast must follow it.
        int toasts = ShadowToast.shownToastCount();
        text.setText(repeat(600));
        // 600 characters are cut to 500, the counter reads "500/500", and one toast reports the
        // limit.
        assertEquals(500, text.getText().length());
        assertEquals("500/500", counter.getText().toString());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("已超过最大限制", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes "user" and the current "time" before home is built, so the note button sees a
     * signed-in user and opens the editor. The button id comes from the home screen's own R class.
     */
    private static Noteactivity openEditor() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("user", "user-01").putLong("time", System.currentTimeMillis()).commit();
        MainActivity main = home();
        main.findViewById(com.example.interfacetestp.R.id.note_btn).performClick();
        return open(main, Noteactivity.class);
    }

    /**
     * Joins each row's date_tv text with a newline after each, for example "第1天\n第2天\n" for two
     * days.
     */
    private static String dates(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(rv); i++) {
            sb.append(((TextView) rowAt(rv, i).findViewById(R.id.date_tv)).getText()).append('\n');
        }
        return sb.toString();
    }

    /**
     * Builds n NUL characters and replaces each with 记, giving a string of n characters.
     */
    private static String repeat(int n) {
        return new String(new char[n]).replace('\0', '记');
    }
}
