/*
 * Robolectric checks of the sura screen. They cover the title and text formatting, streaming and
 * local playback with play, pause, repeat and stop, loading errors and retry, font steps carried
 * into the expanded view, verse search, the info dialog, and the share, rate and more-apps menu
 * items. Before each test, every media source is given 65 seconds and each created player is
 * recorded, so the latest one can be driven and all of them checked for release. start, open and
 * text are also used by the other test classes.
 */
package com.dravevio.islamona;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravevio.islamona.CustomView.RoundedImageView;
import com.dravevio.islamona.activities.player.PlayerActivity;
import com.dravevio.islamona.activities.player.PlayerExpandedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sura screen: its audio, font, expanded text, verse search, info dialog and share menu.
 * Native graphics lay the text out in real lines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerActivityTest {

    /**
     * The shadow of the player created last, i.e. the one the current screen is using.
     */
    private ShadowMediaPlayer audio;
    /**
     * Every player created in the test, so release can be checked on each one.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void sixtyFiveSecondsOfAudio() {
        // 65000 ms is shown as "01:05". A zero preparation delay lets a streamed source finish
        // preparing on the next looper run.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(audio = shadow));
    }

    /**
     * Returns the controller so a test can destroy the activity. The activity reads "suraName",
     * "readerName" and "numberOfSura" from a bundle under "bundle".
     */
    static ActivityController<PlayerActivity> start(int number, String name, String reader) {
        Bundle bundle = new Bundle();
        bundle.putString("suraName", name);
        bundle.putString("readerName", reader);
        bundle.putInt("numberOfSura", number);
        return Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("bundle", bundle)).setup();
    }

    static PlayerActivity open(int number, String name, String reader) {
        return start(number, name, reader).get();
    }

    /**
     * Shared with the other test classes to read a TextView's text by id.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSuraWithOrnateBracketsAndArabicDigits() {
        PlayerActivity screen = open(112, "الإخلاص", "afs");
        // The title joins the sura name and the reader's shown name with a tab.
        assertEquals("الإخلاص\tالقارئ: مشاري العفاسي", text(screen, R.id.sura_title_text));
        String sura = text(screen, R.id.sura_text);
        // Verse markers appear as Arabic-Indic digits between the ornate brackets U+FD3F and
        // U+FD3E.
        assertTrue(sura, sura.startsWith("قُلْ هُوَ اللَّهُ أَحَدٌ \uFD3F١\uFD3E اللَّهُ الصَّمَدُ \uFD3F٢\uFD3E"));
        // No ASCII digit or square bracket may remain anywhere in the text; (?s) lets . also match
        // line breaks.
        assertFalse(sura, sura.matches("(?s).*[\\[\\]0-9].*"));
        assertEquals(screen.getString(R.string.besm), text(screen, R.id.sura_besm_text));
        // Only the typefaces are compared, so the basmala just has to use a different face from
        // the body.
        assertNotEquals(((TextView) screen.findViewById(R.id.sura_text)).getTypeface(), ((TextView) screen.findViewById(R.id.sura_besm_text)).getTypeface());
    }

    @Test
    public void playsPausesStopsAndRepeatsTheStreamedSura() {
        ActivityController<PlayerActivity> controller = start(1, "الفاتحة", "afs");
        PlayerActivity screen = controller.get();
        screen.findViewById(R.id.imageButton_play).performClick();
        // Running the main looper lets the asynchronous prepare finish and playback start.
        ShadowLooper.idleMainLooper();
        // Sura 1 streams from the reader key and the number padded to "001".
        assertEquals(DataSource.toDataSource("http://server8.mp3quran.net/afs/001.mp3"), audio.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, audio.getState());
        assertEquals("01:05", text(screen, R.id.total_duration));

        // After 10.5 s the shown position is 10 s, since GetTime drops the remainder (10500 / 1000
        // = 10).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertEquals("00:10", text(screen, R.id.current_duration));
        screen.findViewById(R.id.imageButton_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, audio.getState());
        screen.findViewById(R.id.imageButton_play).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, audio.getState());

        ImageButton repeat = screen.findViewById(R.id.imageButton_repeat);
        // With repeat on, the button shows its focused image.
        repeat.performClick();
        assertEquals(R.drawable.btn_repeat_focused, shadowOf(repeat.getDrawable()).getCreatedFromResId());
        // 60 s more runs 10.5 + 60 = 70.5 s, past the 65 s end, yet the player is still STARTED
        // because it loops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(ShadowMediaPlayer.State.STARTED, audio.getState());

        screen.findViewById(R.id.imageButton_stop).performClick();
        assertEquals(ShadowMediaPlayer.State.IDLE, audio.getState());
        // Stop returns the player to IDLE and resets the shown position to zero.
        assertEquals("00:00", text(screen, R.id.current_duration));
        controller.destroy();
        // Destroying the activity must have released every player it created.
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void aSlowStreamLoadsBehindTheScreenAndAFailedOneCanBeRetried() {
        // A 3000 ms preparation delay keeps the player in PREPARING long enough to inspect the
        // loading state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 3000));
        PlayerActivity screen = open(1, "الفاتحة", "afs");
        screen.findViewById(R.id.imageButton_play).performClick();
        assertEquals(ShadowMediaPlayer.State.PREPARING, audio.getState());
        // Play is disabled while the source loads, so a second click cannot start another prepare.
        assertFalse(screen.findViewById(R.id.imageButton_play).isEnabled());
        // An I/O error sends the player back to IDLE and shows loadingError. The enabled play
        // button below shows the screen recovered.
        audio.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals(ShadowMediaPlayer.State.IDLE, audio.getState());
        assertEquals(screen.getString(R.string.loadingError), text(screen, R.id.loading_text));

        screen.findViewById(R.id.imageButton_play).performClick();
        // After the 3000 ms delay the retried prepare completes and playback starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(ShadowMediaPlayer.State.STARTED, audio.getState());
        assertEquals("01:05", text(screen, R.id.total_duration));
    }

    @Test
    public void playsTheDownloadedFileOrSaysThereIsNoConnection() throws Exception {
        // The network stays off for the whole test, so the second screen can only play from its
        // local file.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PlayerActivity offline = open(1, "الفاتحة", "afs");
        offline.findViewById(R.id.imageButton_play).performClick();
        // With no file and no connection, play shows noConnection instead of starting a stream.
        assertEquals(offline.getString(R.string.noConnection), text(offline, R.id.loading_text));

        // The local name is the sura name, " _ ", the reader's shown name and ".mp3" in the Quran
        // folder.
        File local = new File(SuwarActivityTest.quranFolder(), "الفاتحة _ مشاري العفاسي.mp3");
        local.createNewFile();
        PlayerActivity screen = open(1, "الفاتحة", "afs");
        // The file is detected when the screen opens, before play is pressed.
        assertEquals(screen.getString(R.string.loadingFromInternal), text(screen, R.id.loading_text));
        screen.findViewById(R.id.imageButton_play).performClick();
        assertEquals(DataSource.toDataSource(local.getPath()), audio.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, audio.getState());
    }

    @Test
    public void fontStepsByTwoAndTheExpandedTextKeepsIt() {
        PlayerActivity screen = open(113, "الفلق", "husr");
        TextView sura = screen.findViewById(R.id.sura_text);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.font_increase));
        // Each step changes the size by 2: 25 becomes 27, and two decreases bring it to 23.
        assertEquals(27, sura.getTextSize(), 0);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.font_decrease));
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.font_decrease));
        assertEquals(23, sura.getTextSize(), 0);

        // The expanded screen gets the current text and size from the intent the expand button
        // starts.
        screen.findViewById(R.id.expandText).performClick();
        Intent expand = shadowOf(screen).getNextStartedActivity();
        PlayerExpandedActivity expanded = Robolectric.buildActivity(PlayerExpandedActivity.class, expand).setup().get();
        TextView expandedText = expanded.findViewById(R.id.expanded_sura_text);
        assertEquals(sura.getText().toString(), expandedText.getText().toString());
        assertEquals(23, expandedText.getTextSize(), 0);

        Bundle brackets = new Bundle();
        brackets.putString("SuraText", "أحد [1]");
        // A hand-made bundle under "SuraBundle" with key "SuraText" checks the bracket conversion
        // on its own.
        expanded = Robolectric.buildActivity(PlayerExpandedActivity.class, new Intent().putExtra("SuraBundle", brackets)).setup().get();
        Spanned shown = (Spanned) ((TextView) expanded.findViewById(R.id.expanded_sura_text)).getText();
        assertEquals("أحد \uFD3F1\uFD3E", shown.toString());
        // The span that covers index 4 to 5, which includes the opening ornate bracket, colours it
        // 0xFF1ABC9C.
        assertEquals(0xFF1ABC9C, shown.getSpans(4, 5, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void verseSearchScrollsToAVerseOrSaysWhatIsWrong() {
        PlayerActivity screen = open(1, "الفاتحة", "afs");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.sura_search));
        Dialog search = ShadowDialog.getLatestDialog();
        EditText verse = search.findViewById(R.id.verse_number);

        // An empty field shows search_empty and leaves the dialog open.
        search.findViewById(R.id.verse_search_submit).performClick();
        assertEquals(screen.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        // 9 is past Al-Fatiha's last verse, so verse_not_exist is shown and the dialog stays open.
        verse.setText("9");
        search.findViewById(R.id.verse_search_submit).performClick();
        // Running the looper lets the posted search and toast run before they are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.verse_not_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(search.isShowing());

        // 6 is an existing verse, so the text scrolls down to it (scrollY above 0) and the dialog
        // closes.
        verse.setText("6");
        search.findViewById(R.id.verse_search_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((ScrollView) screen.findViewById(R.id.sura_text_scroll)).getScrollY() > 0);
        assertFalse(search.isShowing());
    }

    @Test
    public void infoDialogShowsTheSuraInfoAndTheRoundedIcon() {
        PlayerActivity screen = open(114, "الناس", "husr");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.sura_info));
        Dialog info = ShadowDialog.getLatestDialog();
        // The info text for sura 114, with its trailing line break, is compared exactly.
        assertEquals("سورة الناس مكية، عدد آياتها ٦ آيات، وهي آخر سورة في ترتيب المصحف.\n", ((TextView) info.findViewById(R.id.dialog_reader_info)).getText().toString());
        // The dialog image is a RoundedImageView showing the launcher icon.
        assertEquals(R.mipmap.ic_launcher, shadowOf(((RoundedImageView) info.findViewById(R.id.dialog_reader_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuSharesTheSuraTextItsAudioAndTheAppsLinks() throws Exception {
        PlayerActivity screen = open(1, "الفاتحة", "afs");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.share_text));
        Intent text = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        // share_Text puts the sura name and a line break before the shown text.
        assertEquals("الفاتحة\n" + text(screen, R.id.sura_text), text.getStringExtra(Intent.EXTRA_TEXT));

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.share_voice));
        // Sharing the audio before the file exists only shows a toast.
        assertEquals("قم بتحميل الصوت أولا ", ShadowToast.getTextOfLatestToast());
        new File(SuwarActivityTest.quranFolder(), "الفاتحة _ مشاري العفاسي.mp3").createNewFile();
        // Once the file exists, share__Voice sends it as audio/mpeg through the FileProvider.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.share_voice));
        Intent voice = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/mpeg", voice.getType());
        Uri stream = voice.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Opening the stream shows that the content URI resolves to the shared file.
        assertTrue(screen.getContentResolver().openInputStream(stream) != null);

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.share_application));
        Intent app = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The app link is the store address, "details?id=" and the package name.
        assertTrue(app.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.dravevio.islamona"));
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.dravevio.islamona"), shadowOf(screen).getNextStartedActivity().getData());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_more));
        // Only the path is compared, so the developer id in the query is not part of the check.
        assertEquals("/store/apps/developer", shadowOf(screen).getNextStartedActivity().getData().getPath());
    }
}
