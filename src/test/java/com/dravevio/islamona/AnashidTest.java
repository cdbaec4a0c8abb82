/*
 * Robolectric checks of the anashid (7) and khotab (8) list screens and the player they share. The
 * main case opens each list through articleNum and reads the second row's number and downloaded
 * mark. It then starts the player from the intent that row's click produced and drives play, pause
 * and stop against ShadowMediaPlayer. After the activity is destroyed, every created player must
 * have been released. A second case removes the network and reads the message shown on play.
 * openPlayer builds the player straight from the bundle keys the player reads.
 */
package com.dravevio.islamona;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevio.islamona.activities.Anashid.AnashidActivity;
import com.dravevio.islamona.activities.Anashid.AnshidPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Anashid (7) and khotab (8), their lists and the player that streams each row's address.
 */
@RunWith(RobolectricTestRunner.class)
public class AnashidTest {

    /**
     * Set by the create listener to the most recently created player's shadow, so it always refers
     * to the player the current screen made.
     */
    private ShadowMediaPlayer audio;

    /**
     * The activity reads "nashidName", "numberOfNashid" and "soundType" from a bundle stored under
     * "bundle".
     */
    static AnshidPlayerActivity openPlayer(String title, int index, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("nashidName", title);
        bundle.putInt("numberOfNashid", index);
        bundle.putInt("soundType", type);
        return Robolectric.buildActivity(AnshidPlayerActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
    }

    @Test
    public void eachRowPlaysTheAddressAtItsIndex() throws Exception {
        // Every source reports 90000 ms with no preparation delay, which the player shows as 90 s,
        // i.e. "01:30".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(90000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps all created players so the end of the run can check that each one was released,
        // not only the last.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(audio = shadow));
        File folder = SuwarActivityTest.quranFolder();
        // Only the khotab file exists in the Quran folder. Row 2 of type 8 therefore shows as
        // downloaded and plays from disk, while type 7 has to stream.
        new File(folder, "خطبة عن بر الوالدين.mp3").createNewFile();
        String[][] expected = {{"يا طيبة", "https://example.com/anashid/2.mp3"}, {"خطبة عن بر الوالدين", "https://example.com/khotab/2.mp3"}};
        int[] marks = {R.string.notDownloaded, R.string.downloaded};
        for (int type = 7; type <= 8; type++) {
            Bundle bundle = new Bundle();
            bundle.putInt("articleNum", type);
            AnashidActivity list = Robolectric.buildActivity(AnashidActivity.class, new Intent().putExtra("article_Bundle", bundle)).setup().get();
            // Position 1 is the second row, so the expected values index the second entry of each
            // list.
            View row = ((RecyclerView) list.findViewById(R.id.anashid_recycler_view)).getLayoutManager().findViewByPosition(1);
            String[] nashid = expected[type - 7];
            assertEquals("2", SuwarActivityTest.text(row, R.id.nashid_number));
            assertEquals(list.getString(marks[type - 7]), SuwarActivityTest.text(row, R.id.nashid_downloaded));
            row.performClick();

            // Builds the player from the intent the row click started rather than from openPlayer,
            // so the bundle the list writes is what gets checked.
            ActivityController<AnshidPlayerActivity> controller = Robolectric.buildActivity(AnshidPlayerActivity.class, shadowOf(list).getNextStartedActivity()).setup();
            AnshidPlayerActivity player = controller.get();
            assertEquals(nashid[0], PlayerActivityTest.text(player, R.id.nashid_title_text));
            player.findViewById(R.id.imageButton_play).performClick();
            // A streamed source is prepared asynchronously and stays PREPARING until the looper
            // runs. The local file starts at once.
            assertEquals(type == 7 ? ShadowMediaPlayer.State.PREPARING : ShadowMediaPlayer.State.STARTED, audio.getState());
            ShadowLooper.idleMainLooper();
            // Streaming plays the row's address; the downloaded khotab plays its path, which is
            // folder + title + ".mp3".
            DataSource source = type == 7 ? DataSource.toDataSource(nashid[1]) : DataSource.toDataSource(new File(folder, nashid[0] + ".mp3").getPath());
            assertEquals(source, audio.getDataSource());
            assertEquals("01:30", PlayerActivityTest.text(player, R.id.total_duration));
            player.findViewById(R.id.imageButton_pause).performClick();
            assertEquals(ShadowMediaPlayer.State.PAUSED, audio.getState());
            player.findViewById(R.id.imageButton_stop).performClick();
            assertEquals(ShadowMediaPlayer.State.IDLE, audio.getState());
            // Destroying the activity is what is expected to release its player; the loop below
            // checks this for both types.
            controller.destroy();
        }
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void withoutAConnectionPlaySaysSo() {
        // A null active network makes ConnectionListener report no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AnshidPlayerActivity player = openPlayer("خطبة عن الصبر", 0, 8);
        player.findViewById(R.id.imageButton_play).performClick();
        assertEquals(player.getString(R.string.noConnectionNashid), PlayerActivityTest.text(player, R.id.loading_text));
    }
}
