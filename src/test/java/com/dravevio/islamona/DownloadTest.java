/*
 * Follows a download from a screen's menu through DownloadActivity to the request that the system
 * DownloadManager records. It covers a sura queued into the Quran folder, a menu that opens
 * nothing when the file already exists or there is no connection, and a DownloadActivity that
 * queues nothing without the storage permission or after cancel. LegacyDownloadRequest stands in
 * for the request's public-folder destination, so the recorded path can be read back.
 */
package com.dravevio.islamona;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;

import com.dravevio.islamona.activities.Anashid.AnshidPlayerActivity;
import com.dravevio.islamona.activities.DownloadManager.DownloadActivity;
import com.dravevio.islamona.activities.player.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download menus, DownloadActivity and the system DownloadManager's recorded request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyDownloadRequest.class)
public class DownloadTest {

    /**
     * A single shadow for every test. Robolectric resets the application per test, so a count of 0
     * or 1 refers to the current test only.
     */
    private final ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));

    @Test
    public void suraMenuQueuesTheSuraIntoTheQuranFolder() {
        // With the permission granted, the download button can queue at once instead of asking
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayerActivity player = PlayerActivityTest.open(112, "الإخلاص", "afs");
        player.onOptionsItemSelected(new RoboMenuItem(R.id.sura_download));
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
        download.findViewById(R.id.button_down).performClick();

        // Exactly one request proves the click queued once. The source address is built from the
        // reader key and the sura number padded to three digits.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse("http://server8.mp3quran.net/afs/112.mp3"), request.getUri());
        // The file name is the sura name, " _ ", the reader's shown name and ".mp3", placed in the
        // Quran folder.
        assertEquals(new File(SuwarActivityTest.quranFolder(), "الإخلاص _ مشاري العفاسي.mp3").getPath(), request.getDestination().getPath());
        // The activity closes itself once the request is queued.
        assertTrue(download.isFinishing());
    }

    @Test
    public void nothingOpensForAFileThatIsThereOrWithoutAConnection() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(SuwarActivityTest.quranFolder(), "يا طيبة.mp3");
        file.createNewFile();
        // Index 1, type 7 is the nashid whose file was just created, so download_Voice sees the
        // file and stops there.
        AnshidPlayerActivity player = AnashidTest.openPlayer("يا طيبة", 1, 7);
        player.onOptionsItemSelected(new RoboMenuItem(R.id.nashid_download));
        assertEquals("الصوت فى الذاكرة الداخلية ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(player).getNextStartedActivity());

        // Deleting the file moves the second attempt past the exists check to the connection
        // check.
        file.delete();
        shadowOf((ConnectivityManager) player.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        player.onOptionsItemSelected(new RoboMenuItem(R.id.nashid_download));
        assertEquals("تأكد من اتصالك بالانترنت ", ShadowToast.getTextOfLatestToast());
        // A null next activity shows that neither attempt opened DownloadActivity.
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void withoutPermissionOrOnCancelNothingIsQueued() {
        Bundle bundle = new Bundle();
        bundle.putString("fileUrl", "https://example.com/anashid/1.mp3");
        bundle.putString("fileName", "طلع البدر علينا");
        Intent intent = new Intent().putExtra("downloadBundle", bundle);
        // No permission is granted here, so the click goes through haveStoragePermission's request
        // path.
        DownloadActivity refused = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        refused.findViewById(R.id.button_down).performClick();
        assertEquals("التطبيق بحاجة لصلاحية للتحميل", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(refused).getLastRequestedPermission().requestedPermissions);
        // Without the permission the screen stays open and nothing is queued.
        assertFalse(refused.isFinishing());

        // A fresh activity built from the same intent checks that cancel closes the screen without
        // queueing anything.
        DownloadActivity cancelled = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        cancelled.findViewById(R.id.button_canc).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(0, downloads.getRequestCount());
    }
}
