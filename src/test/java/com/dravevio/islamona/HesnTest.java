/*
 * Opens the Hisn al-Muslim list, taps each of its two rows and checks that the detail WebView
 * loaded the asset page numbered after the row, and that such an asset exists in the package.
 */
package com.dravevio.islamona;

import android.widget.ListView;

import com.dravevio.islamona.activities.Hesn.HesnActivity;
import com.dravevio.islamona.activities.Hesn.HesnDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every Hisn al-Muslim row opens its page, and that page ships.
 */
@RunWith(RobolectricTestRunner.class)
public class HesnTest {

    @Test
    public void eachRowLoadsItsShippedPage() throws Exception {
        HesnActivity hesn = Robolectric.setupActivity(HesnActivity.class);
        ListView list = hesn.findViewById(R.id.list_view_hesn);
        assertEquals(2, list.getCount());
        for (int row = 0; row < list.getCount(); row++) {
            // Row r leads to page r + 1, so row 0 loads hesn/1.html.
            list.performItemClick(null, row, row);
            HesnDetailActivity page = Robolectric.buildActivity(HesnDetailActivity.class, shadowOf(hesn).getNextStartedActivity()).setup().get();
            assertEquals("file:///android_asset/hesn/" + (row + 1) + ".html", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            // open throws if the asset is missing, so loading the URL alone would not show that
            // the page ships.
            assertNotNull(page.getAssets().open("hesn/" + (row + 1) + ".html"));
        }
    }
}
