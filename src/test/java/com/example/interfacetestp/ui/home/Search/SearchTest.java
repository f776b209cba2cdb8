/*
 * Tests search from the home field: SearchActivity sends one keyword and fills three lists (spots,
 * notes, routes), and each row opens its detail screen. The lists answer separately, so the test
 * waits until all of their counts match. The second test checks that an empty keyword sends
 * nothing and that an unmatched keyword after a matching one leaves no rows on screen.
 */
package com.example.interfacetestp.ui.home.Search;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.MainActivity;
import com.example.interfacetestp.R;
import com.example.jiekou.Attractions.AttractionsActivity;
import com.example.jiekou.Note.NoteshowActivity;
import com.example.jiekou.Route.RouteShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Search: home search field -> SearchActivity -> spot, note and route lists -> their details. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void keywordListsSpotsNotesRoutesAndEachOpensItsDetail() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.search_et).performClick();
        SearchActivity search = open(main, SearchActivity.class);
        RecyclerView spots = search.findViewById(R.id.spot_rcv);
        RecyclerView notes = search.findViewById(R.id.note_rcv);
        RecyclerView routes = search.findViewById(R.id.route_rcv);

        // 林则徐: one spot by name, one note and four routes that pass 林则徐纪念馆
        ((SearchView) search.findViewById(R.id.DestinationSV)).setQuery("林则徐", true);
        waitUntil("the three lists", () -> count(spots) == 1 && count(notes) == 1 && count(routes) == 4);
        assertTrue(shown(spots).contains("林则徐纪念馆"));
        assertTrue(shown(notes).contains("红色榕城三日记"));

        clickRow(spots, 0);
        AttractionsActivity spot = open(search, AttractionsActivity.class);
        assertEquals("林则徐纪念馆", ((TextView) spot.findViewById(com.example.jiekou.R.id.name_tv)).getText().toString());
        // The spot screen shows its own 3 routes and 1 note.
        assertEquals(3, count(spot.findViewById(com.example.jiekou.R.id.route_rcv)));
        assertEquals(1, count(spot.findViewById(com.example.jiekou.R.id.note_rcv)));

        // the note's three days, each under its own date with its own entries (1, 2, 1)
        clickRow(notes, 0);
        NoteshowActivity note = open(search, NoteshowActivity.class);
        RecyclerView days = note.findViewById(com.example.jiekou.R.id.date_rcv);
        assertEquals(3, count(days));
        String[] dates = {"2023-05-01", "2023-05-02", "2023-05-03"};
        int[] entries = {1, 2, 1};
        // findViewHolderForAdapterPosition returns holders only for laid-out rows, so layout comes
        // first.
        layout(days);
        for (int i = 0; i < 3; i++) {
            View row = days.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(dates[i], ((TextView) row.findViewById(com.example.jiekou.R.id.date_tv)).getText().toString());
            assertEquals(entries[i], count(row.findViewById(com.example.jiekou.R.id.notedetial_rcv)));
        }
        assertTrue(texts(days), texts(days).contains("文林山上献花，向烈士致敬。"));

        clickRow(routes, 0);
        RouteShowActivity route = open(search, RouteShowActivity.class);
        String title = ((TextView) route.findViewById(com.example.jiekou.R.id.title_tv)).getText().toString();
        // The route's title must match one of the listed routes.
        assertTrue(title, shown(routes).contains(title));
    }

    @Test
    public void emptyOrUnmatchedKeywordLeavesTheListsEmpty() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.search_et).performClick();
        SearchActivity search = open(main, SearchActivity.class);
        SearchView field = search.findViewById(R.id.DestinationSV);
        RecyclerView spots = search.findViewById(R.id.spot_rcv);
        RecyclerView notes = search.findViewById(R.id.note_rcv);
        RecyclerView routes = search.findViewById(R.id.route_rcv);

        // an empty keyword is not submitted
        field.setQuery("", true);
        // A second of looper time; the adapter is still null, so no list was ever set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(notes.getAdapter());

        // a keyword nothing has, after one that matched: no rows stay on screen
        field.setQuery("林则徐", true);
        // Child counts need laid-out rows on screen, which this first search puts there.
        waitUntil("the rows for 林则徐", () -> spots.getChildCount() == 1 && notes.getChildCount() == 1 && routes.getChildCount() > 0);
        field.setQuery("珠穆朗玛峰", true);
        waitUntil("the empty answers", () -> count(spots) == 0 && count(notes) == 0 && count(routes) == 0);
        // After the counts reach zero, settle lets the empty lists redraw before the on-screen
        // rows are checked.
        waitUntil("settle", () -> true);
        assertEquals(0, spots.getChildCount());
        assertEquals(0, notes.getChildCount());
        assertEquals(0, routes.getChildCount());
        assertTrue(!search.isFinishing());
    }

    /**
     * Lays the list out first so that texts reads bound rows.
     */
    private static String shown(RecyclerView rv) {
        layout(rv);
        return texts(rv);
    }
}
