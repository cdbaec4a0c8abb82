/*
 * Walks every row of the launcher list, builds the screen each tap starts and checks that its
 * header equals the row's title. It also prints the rows each screen shows. Row 0 is handled last
 * because it opens a reader dialog rather than a screen; choosing a reader is followed through to
 * SuwarActivity. open builds any started activity from the class named in its intent.
 */
package com.dravevio.islamona;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevio.islamona.activities.MainActivity;
import com.dravevio.islamona.activities.Suwar.SuwarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher opens each section with the extras its screen reads, and prints what
 * each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void everySectionOpensItsScreen() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView sections = main.findViewById(R.id.list_view_main);
        // lists[p - 1] is the list id for row p: rows 1 to 6 show articles, 7 and 8 anashid, and 9
        // the hesn list.
        int[] lists = {R.id.article_recycler_view, R.id.article_recycler_view, R.id.article_recycler_view, R.id.article_recycler_view,
                R.id.article_recycler_view, R.id.article_recycler_view, R.id.anashid_recycler_view, R.id.anashid_recycler_view, R.id.list_view_hesn};
        // Starts at 1 because row 0 shows a dialog and starts no activity.
        for (int position = 1; position < sections.getCount(); position++) {
            sections.performItemClick(null, position, position);
            Activity screen = open(shadowOf(main).getNextStartedActivity());
            TextView header = screen.findViewById(R.id.headerText);
            assertEquals(sections.getItemAtPosition(position), header.getText().toString());
            System.out.println(header.getText() + " -> " + screen.getClass().getSimpleName() + ": " + rows(screen.findViewById(lists[position - 1])));
        }

        sections.performItemClick(null, 0, 0);
        AlertDialog readers = (AlertDialog) ShadowDialog.getLatestDialog();
        // Twenty-three readers, one per entry of reader_keys.
        assertEquals(23, readers.getListView().getCount());
        // Row 19 of the dialog is the one whose key is "afs".
        readers.getListView().performItemClick(null, 19, 19);
        Intent suwar = shadowOf(main).getNextStartedActivity();
        assertEquals("afs", suwar.getBundleExtra("bunds").getString("reader"));
        SuwarActivity screen = (SuwarActivity) open(suwar);
        TextView header = screen.findViewById(R.id.headerText);
        assertEquals("مشاري العفاسي", header.getText().toString());
        System.out.println(sections.getItemAtPosition(0) + " -> " + header.getText() + ": " + rows(screen.findViewById(R.id.my_recycler_view)));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class name is taken from the intent's component, so one helper can build every
        // screen type without a switch.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    // The names that a screen's list shows.
    private static String rows(View list) {
        List<String> shown = new ArrayList<>();
        if (list instanceof ListView) {
            for (int row = 0; row < ((ListView) list).getCount(); row++) {
                shown.add(String.valueOf(((ListView) list).getItemAtPosition(row)));
            }
        } else {
            for (int row = 0; row < ((RecyclerView) list).getChildCount(); row++) {
                // The name is taken as the second child of each row's layout.
                shown.add(((TextView) ((ViewGroup) ((RecyclerView) list).getChildAt(row)).getChildAt(1)).getText().toString());
            }
        }
        return shown.size() + " rows: " + String.join(" | ", shown);
    }
}
