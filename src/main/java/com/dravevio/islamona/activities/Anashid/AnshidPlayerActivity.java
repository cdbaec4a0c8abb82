/*
 * Plays one anash or khotba, chosen by its index in a URL string array. It uses an mp3 stored
 * under external storage when that file exists; otherwise it streams the URL if a connection was
 * found at creation. onCreate builds the player and works out the URL and the path. Each button
 * goes through onClick to play, pause, stop or repeat, then starts a seek-bar refresh that posts
 * itself again every second while audio plays. The shared paused flag decides whether playAudio
 * loads and prepares a source or only resumes the source already loaded. For a stream,
 * prepareAsync leads to onPrepared, which sets paused and calls playAudio again to start playback.
 */
package com.dravevio.islamona.activities.Anashid;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevio.islamona.Connection.ConnectionListener;
import com.dravevio.islamona.R;
import com.dravevio.islamona.activities.DownloadManager.DownloadActivity;
import com.dravevio.islamona.activities.MyOOP;

import java.io.File;

/**
 * This activity is responsible for playing each item selected of Activity [AnashidActivity].
 */
public class AnshidPlayerActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Set once in onCreate, after initializeElements. playAudio and download_Voice read it, and it
     * is never refreshed afterwards.
     */
    Boolean connection;
    int androidVersion = 0;
    /**
     * numberOfNashid indexes the URL array. lengthOfAudio is the duration in milliseconds that the
     * seek-bar math divides by.
     */
    private int numberOfNashid, lengthOfAudio;
    private String nashidName = "", filePath = "", fileUrl = "";
    /**
     * paused is true when the player already holds a prepared source, so the next playAudio only
     * calls start(). localFile, once true, is never set back to false.
     */
    private Boolean paused = false, localFile = false, repeatAudio = false, localFilePrepared = false;
    MediaPlayer mediaPlayer = new MediaPlayer();
    int type_num;
    TextView _currentDuration, _totalDuration, _loadingText, _title;
    ImageButton _play, _pause, _stop, _repeat;
    SeekBar _playerSeekBar;

    /**
     * Created on the UI thread with the activity, so the runnable it posts can update the views
     * directly.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anshid_player);

        //////////////////////////// ToolBar  ///////////////////////////////
        Toolbar toolbar = findViewById(R.id.toolbar_player);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        initializeElements();
        //check if we have a connection
        ConnectionListener connectionListener = new ConnectionListener();
        connectionListener.setContext(this);
        connection = connectionListener.connectionAvailable();
    }


    private void initializeElements() {
        ///////////////////////////////////////////// Bundle /////////////////////////////////////////////////////////
        Bundle bundle = getIntent().getBundleExtra("bundle");
        nashidName = bundle.getString("nashidName");
        numberOfNashid = bundle.getInt("numberOfNashid");
        // soundType carries the same 7 or 8 code that AnashidActivity received.
        type_num = bundle.getInt("soundType");

        androidVersion = Build.VERSION.SDK_INT;

        _title = findViewById(R.id.nashid_title_text);
        _loadingText = findViewById(R.id.loading_text);
        _currentDuration = findViewById(R.id.current_duration);
        _totalDuration = findViewById(R.id.total_duration);
        _play = findViewById(R.id.imageButton_play);
        _pause = findViewById(R.id.imageButton_pause);
        _stop = findViewById(R.id.imageButton_stop);
        _repeat = findViewById(R.id.imageButton_repeat);
        _play.setOnClickListener(this);
        _pause.setOnClickListener(this);
        _stop.setOnClickListener(this);
        _repeat.setOnClickListener(this);

        _playerSeekBar = findViewById(R.id.seekBar);

        // Replaces the player created at the field, which is released first. The listeners are
        // attached to this instance, and it is the one used everywhere after.
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        _playerSeekBar.setOnTouchListener(this);


        _title.setText(nashidName);
        // Must come after type_num is read, because getNashidUrl picks the array from it.
        fileUrl = getNashidUrl(numberOfNashid);
        // The same path serves the existence checks, the download target and the shared file. The
        // file name is the title plus ".mp3".
        filePath = Environment.getExternalStorageDirectory() + "/القرآن الكريم/" + nashidName + ".mp3";
        initializeMediaPlayer();
    }


    //////////////////////////////////// Menu //////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options_anashid_player_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.share_application:
                MyOOP.shareApplication(AnshidPlayerActivity.this);
                break;

            case R.id.action_rate:
                MyOOP.RateApp(AnshidPlayerActivity.this);
                break;

            case R.id.action_more:
                MyOOP.MoreApps(AnshidPlayerActivity.this);
                break;


            case R.id.nashid_download:
                // Starts a download through MyOOP from fileUrl to filePath, which is where
                // checkIfFileDownloaded will later look for it.
                MyOOP.download_Voice(AnshidPlayerActivity.this, fileUrl, filePath, nashidName);
                break;


            case R.id.share_voice:
                MyOOP.share__Voice(AnshidPlayerActivity.this,filePath,nashidName);
                break;



            default:
                // Any other item is left to the superclass, which reports that it was not handled.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Turns the type into an array resource name, resolves it with getIdentifier, and returns
     * entry num. For example, type 8 gives "khotab_array_url", and num 3 returns its fourth
     * string. If the lookup throws, the error is logged and the one-element fallback array is
     * indexed instead.
     */
    private String getNashidUrl(int num) {

        String[] audioUrls = {""};
        try {
            String item = getUrlArrayName(type_num);
            audioUrls = getResources().getStringArray(getResources().getIdentifier(item, "array", getPackageName()));
        } catch (Exception e) {
            Log.e("get URL", e.toString());
        }
        return audioUrls[num];
    }


    private void initializeMediaPlayer() {
        // Does not touch the MediaPlayer. It only records whether a local copy exists and shows
        // the matching loading text.
        if ((new File(filePath)).exists()) {
            localFile = true;
            MyOOP.haveStoragePermission(AnshidPlayerActivity.this);
            _loadingText.setText(getString(R.string.loadingFromInternalNashid));
        } else {
            _loadingText.setText(getString(R.string.loadingFromNetworkNashid));
        }
    }


    @Override
    public void onDestroy() {
        // stop() then reset() halts playback and clears the source, and release() frees the player
        // before the activity ends.
        handler.removeCallbacks(runnable);
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_repeat:
                repeatAudio();
                break;
            case R.id.imageButton_pause:
                pauseAudio();
                break;
            case R.id.imageButton_play:
                playAudio();
                break;
            case R.id.imageButton_stop:
                stopAudio();
                break;
        }
        // Starts the one-second progress loop if audio is now playing. Otherwise the call does
        // nothing.
        updateSeekProgress();
    }


    private void playAudio() {
        // Re-checks the file system so that a download finished after creation is used instead of
        // the stream.
        checkIfFileDownloaded();
        if (localFile == true) {
            try {
                // A fresh start loads the file and prepares it synchronously. A resume (paused
                // true) skips straight to start().
                if (!paused) {
                    MyOOP.haveStoragePermission(AnshidPlayerActivity.this);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(filePath);
                    mediaPlayer.prepare();
                }
                paused = false;
                lengthOfAudio = mediaPlayer.getDuration();
                mediaPlayer.start();
                _play.setVisibility(View.INVISIBLE);
                _pause.setVisibility(View.VISIBLE);
                updatePlayStatus();
            } catch (Exception e) {
                // reset() returns the player to Idle, so the next Play can call setDataSource
                // again.
                mediaPlayer.reset();
                _loadingText.setText(getString(R.string.loadingError));
                Log.e("MediaPlayer Play", e.toString());
            }
        } else if (connection == true) {
            try {
                if (!paused) {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(fileUrl));
                    // prepareAsync() returns at once, so a slow stream doesn't hold the screen;
                    // onPrepared plays it when it is ready, and Play waits until then.
                    _play.setEnabled(false);
                    mediaPlayer.prepareAsync();
                    return;
                }
                // Reached only on resume. That includes the re-entry from onPrepared, which sets
                // paused before calling back here.
                paused = false;
                lengthOfAudio = mediaPlayer.getDuration();
                mediaPlayer.start();
                _play.setVisibility(View.INVISIBLE);
                _pause.setVisibility(View.VISIBLE);
                updatePlayStatus();
                _loadingText.setText(getString(R.string.loadingFromNetworkNashid));

            } catch (Exception e) {
                mediaPlayer.reset();
                _loadingText.setText(getString(R.string.loadingError));
                Log.e("Media Player Preparing", e.toString());
            }

        } else {
            // With no local file and no connection, only a message is shown and the player stays
            // untouched.
            _loadingText.setText(getString(R.string.noConnectionNashid));
            _loadingText.setTextColor(getResources().getColor(R.color.brown_txt));
        }
    }

    /**
     * Does nothing unless audio is playing. Setting paused makes the next Play resume at the same
     * position instead of reloading.
     */
    private void pauseAudio() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            _play.setEnabled(true);
            _pause.setEnabled(false);
            _stop.setEnabled(false);
            _pause.setVisibility(View.INVISIBLE);
            _play.setVisibility(View.VISIBLE);
            _stop.setImageResource(R.drawable.stop);
        }
    }

    /**
     * stop() followed by reset() leaves the player Idle. Clearing paused then makes the next Play
     * load the source from the beginning.
     */
    private void stopAudio() {
        mediaPlayer.stop();
        mediaPlayer.reset();
        paused = false;
        _play.setEnabled(true);
        _pause.setEnabled(false);
        _stop.setEnabled(false);
        _pause.setVisibility(View.INVISIBLE);
        _play.setVisibility(View.VISIBLE);
        _stop.setImageResource(R.drawable.stop_pressed);
        _playerSeekBar.setProgress(0);
        _currentDuration.setText("00:00");
    }

    /**
     * Only toggles the flag and its icon. The flag takes effect when onCompletion runs at the end
     * of the track.
     */
    private void repeatAudio() {
        if (repeatAudio == true) {
            _repeat.setImageResource(R.drawable.btn_repeat);
            repeatAudio = false;
            Toast.makeText(this, "تم إيقاف إعادة الأنشودة", Toast.LENGTH_SHORT).show();
        } else {
            _repeat.setImageResource(R.drawable.btn_repeat_focused);
            repeatAudio = true;
            Toast.makeText(this, "تم تفعيل إعادة الأنشودة", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Brings the time labels and the button states in line with isPlaying(). getDuration is
     * wrapped because it can throw when the player has no prepared source.
     */
    private void updatePlayStatus() {

        try {
            lengthOfAudio = mediaPlayer.getDuration();
            _totalDuration.setText(MyOOP.GetTime(lengthOfAudio));
            _currentDuration.setText(MyOOP.GetTime(mediaPlayer.getCurrentPosition()));
        } catch (Exception e) {
            Log.e("MP Set Duration", e.toString());
        }

        if (mediaPlayer.isPlaying()) {
            _play.setEnabled(false);
            _pause.setEnabled(true);
            _stop.setEnabled(true);
            _pause.setVisibility(View.VISIBLE);
            _play.setVisibility(View.INVISIBLE);
            _stop.setImageResource(R.drawable.stop);
        } else {
            _play.setEnabled(true);
            _pause.setEnabled(false);
            _stop.setEnabled(false);
            _pause.setVisibility(View.INVISIBLE);
            _play.setVisibility(View.VISIBLE);
            _stop.setImageResource(R.drawable.stop_pressed);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // Buffering arrives as 0 to 100, the same range as the seek bar's default maximum, so it
        // maps straight onto the secondary (buffered) bar.
        _playerSeekBar.setSecondaryProgress(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("completion", "true");
        // stopAudio resets the player to Idle with paused false, so playAudio reloads the source
        // from the start. For a stream, that goes through prepareAsync and onPrepared again.
        if (repeatAudio == true) {
            stopAudio();
            playAudio();
        } else {
            stopAudio();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // A stream prepared in the background is resumed from its start. A local file is already
        // playing when this comes.
        if (!mediaPlayer.isPlaying()) {
            // Setting paused makes the re-entered playAudio skip loading and go straight to
            // start(). updateSeekProgress then starts the one-second loop.
            paused = true;
            playAudio();
            updateSeekProgress();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // A stream that fails to load puts the player back in Idle, so Play can try again.
        mediaPlayer.reset();
        paused = false;
        _loadingText.setText(getString(R.string.loadingError));
        updatePlayStatus();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Seeks only while audio plays. Returning false lets the SeekBar still handle the touch
        // and move its thumb.
        if (mediaPlayer.isPlaying()) {
            SeekBar sb = (SeekBar) v;
            // Converts the 0 to 100 progress into milliseconds. For example, a length of 245000
            // gives 2450 per step, and progress 40 gives 98000.
            int playPositionInMillisecconds = (lengthOfAudio / 100) * sb.getProgress();
            mediaPlayer.seekTo(playPositionInMillisecconds);
        }
        return false;
    }

    /*method to update the seekbar*/
    private void updateSeekProgress() {
        if (mediaPlayer.isPlaying()) {
            // Position as a percentage of the length. For example, 61250 of 245000 gives 0.25,
            // shown as 25.
            _playerSeekBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / lengthOfAudio) * 100));
            try {
                _currentDuration.setText(MyOOP.GetTime(mediaPlayer.getCurrentPosition()));
            } catch (Exception ex) {
                Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show();
            }
            // Reschedules itself through the runnable, so updates stop on their own once playback
            // pauses, stops or completes.
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Wraps updateSeekProgress so it can be posted to the handler, and removed from it again in
     * onDestroy.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateSeekProgress();
        }
    };


    //////////////////////////////////////////  Resource name of the URL array for the sound type  ////////////////////////////////

    private String getUrlArrayName(int type) {
        if (type == 7) {
            return "anashid_array_url";
        } else if (type == 8) {
            return "khotab_array_url";
        } else {
            return null;
        }
    }


    /////////////////////////////////////////////// Check if file downloaded ////////////////////////////////////////////////////////////////////
    private void checkIfFileDownloaded() {
        // Only ever switches to the local file. It never switches back to streaming.
        if ((new File(filePath)).exists()) {
            localFile = true;
            _loadingText.setText(getString(R.string.loadingFromInternalNashid));

        }
    }

    /**
     * Reports an existing local copy, or a missing connection. Otherwise it opens DownloadActivity
     * with the URL and the title under the "downloadBundle" key.
     */
    private void download_Voice() {
        File list = new File(filePath);
        if (list.exists()) {
            Toast.makeText(AnshidPlayerActivity.this, "الصوت فى الذاكرة الداخلية ", Toast.LENGTH_SHORT).show();
        } else {
            if (connection == false) {
                Toast.makeText(AnshidPlayerActivity.this, "تأكد من اتصالك بالانترنت ", Toast.LENGTH_SHORT).show();
            } else {
                Intent i = new Intent(AnshidPlayerActivity.this, DownloadActivity.class);
                Bundle b = new Bundle();
                b.putString("fileUrl", fileUrl);
                b.putString("fileName", nashidName);
                i.putExtra("downloadBundle", b);
                startActivity(i);
            }
        }
    }
}
