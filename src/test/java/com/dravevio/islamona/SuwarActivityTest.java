/*
 * Drives SuwarActivity under Robolectric with a reader key, then inspects the rows of its
 * RecyclerView. One test creates an empty mp3 in the shared Quran folder before launch, so that
 * the matching row reads as downloaded. It then checks each row's number, name, mark text, mark
 * colour and background, and clicks the second row to check the extras on the PlayerActivity
 * intent. The other test types queries into the toolbar's SearchView and checks that the adapter
 * count narrows as the query changes and returns to the full list when the query is empty.
 */
package com.dravevio.islamona;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dravevio.islamona.activities.Suwar.SuwarActivity;
import com.dravevio.islamona.activities.player.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A reader's sura list, its marks and stripes, the row that opens the player, and
 * the search box's filter.
 */
@RunWith(RobolectricTestRunner.class)
public class SuwarActivityTest {

    /**
     * The screen takes its reader key from a Bundle stored under the "bunds" extra, not from a
     * top-level extra. setup() runs the lifecycle through resume, so the list is already filled
     * when this returns.
     */
    static SuwarActivity open(String reader) {
        Bundle bunds = new Bundle();
        bunds.putString("reader", reader);
        return Robolectric.buildActivity(SuwarActivity.class, new Intent().putExtra("bunds", bunds)).setup().get();
    }

    @Test
    public void listsSurasWithTheirDownloadMarksAndOpensThePlayer() throws Exception {
        // Creating this empty file before the screen opens is what makes sura 112 show as
        // downloaded below, while sura 1 has no file and shows as not downloaded.
        new File(quranFolder(), "الإخلاص _ مشاري العفاسي.mp3").createNewFile();
        SuwarActivity screen = open("afs");
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        // Only four rows appear, and sura 112 comes directly after sura 1.
        assertEquals(4, list.getAdapter().getItemCount());

        View first = list.getLayoutManager().findViewByPosition(0);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("1", text(first, R.id.sura_number));
        assertEquals("الفاتحة", text(first, R.id.sura_name));
        assertEquals(screen.getString(R.string.notDownloaded), text(first, R.id.sura_downloaded));
        assertEquals(screen.getResources().getColor(R.color.white), ((TextView) first.findViewById(R.id.sura_downloaded)).getCurrentTextColor());
        assertEquals("112", text(second, R.id.sura_number));
        assertEquals(screen.getString(R.string.downloaded), text(second, R.id.sura_downloaded));
        assertEquals(screen.getResources().getColor(R.color.brown_txt), ((TextView) second.findViewById(R.id.sura_downloaded)).getCurrentTextColor());
        assertEquals(R.drawable.item2_back, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.item1_back, shadowOf(second.getBackground()).getCreatedFromResId());

        second.performClick();
        // The row starts the player for a result, so the shadow records the launch as a for-result
        // start and not as a plain start.
        Intent player = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player's extras travel in a Bundle named "bundle", unlike the "bunds" key this
        // screen receives.
        Bundle bundle = player.getBundleExtra("bundle");
        assertEquals("الإخلاص", bundle.getString("suraName"));
        assertEquals("afs", bundle.getString("readerName"));
        // The sura number arrives as an int, not as the string the row displays.
        assertEquals(112, bundle.getInt("numberOfSura"));
    }

    @Test
    public void searchFiltersAsTheUserTypesAndAnEmptyQueryRestores() {
        SuwarActivity screen = open("husr");
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();

        // Passing false means the query is not submitted, so each call tests filtering on text
        // change; "الف" matches two of the four names.
        search.setQuery("الف", false);
        assertEquals(2, list.getAdapter().getItemCount());
        search.setQuery("الناس", false);
        assertEquals(1, list.getAdapter().getItemCount());
        // An empty query must bring back the full list rather than show zero matches.
        search.setQuery("", false);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    // The folder that downloads go to and the lists and players look in.
    static File quranFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "القرآن الكريم");
        // mkdirs ensures the parent exists before createNewFile is called, which throws if it is
        // missing; it does nothing when the folder is already there.
        folder.mkdirs();
        return folder;
    }

    /**
     * Reads the displayed text of the view with this id inside one row; the cast fails if that
     * view is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
