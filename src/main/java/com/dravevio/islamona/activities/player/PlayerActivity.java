/*
 * Shows one sura's text and plays its recitation, either from a copy on external storage or
 * streamed from a reader-specific URL. onCreate calls initializeElements, which reads the sura and
 * reader from the launching intent's bundle, builds the stream URL and local path, fills the text
 * from a raw resource and notes whether a local copy exists; the connection check runs after that.
 * The button handlers, the MediaPlayer callbacks and a one-second Handler loop all share the
 * single mediaPlayer field and the paused, repeatAudio, localFile and lengthOfAudio fields, so
 * playAudio is entered from onPrepared and onCompletion as well as from the Play button. The
 * options menu adds sharing, download, font size, sura info and a verse-number search that scrolls
 * the text.
 */
package com.dravevio.islamona.activities.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevio.islamona.Connection.ConnectionListener;
import com.dravevio.islamona.CustomView.RoundedImageView;
import com.dravevio.islamona.R;
import com.dravevio.islamona.activities.MyOOP;
import com.dravevio.islamona.models.Reader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Registers itself as the click listener for the five buttons, the touch listener for the seek
 * bar, and the completion, buffering, prepared and error listener of the MediaPlayer that
 * initializeElements creates.
 */
public class PlayerActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    int androidVersion = 0;
    ScrollView suraScroll;
    /**
     * updateSeekProgress posts this runnable again and the runnable calls it back, so the seek bar
     * and time label refresh once a second for as long as the player reports it is playing;
     * onDestroy removes it.
     */
    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {
        public void run() {
            updateSeekProgress();
        }
    };
    TextView _suraText, _title, _besm, _loadingText, _currentDuration, _totalDuration;
    ImageButton _play, _pause, _stop, _repeat, _expand;
    LinearLayout _loadingLayout;
    SeekBar _playerSeekBar;
    /**
     * Text size in scaled pixels passed to setTextSize; the menu changes it in steps of 2, and
     * expandText hands the current value on.
     */
    private int fontSize = 25;
    /**
     * filePath is the location of the local copy, also given to the share-voice and download menu
     * items; fileUrl is the stream address built by getSuraUrl.
     */
    private String filePath = "", fileUrl = "";
    private String readerName = "", suraName = "", suraReader = "", suraNum = "";
    private int numberOfSura;
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Duration in milliseconds, read after each start; onTouch and updateSeekProgress scale
     * positions against it.
     */
    private int lengthOfAudio;
    /**
     * paused true means the player already holds a prepared data source, so playAudio skips
     * setDataSource and prepare and only starts it; stopAudio and onError clear it. repeatAudio
     * makes onCompletion start playback again.
     */
    private Boolean repeatAudio = false, paused = false;
    /**
     * Sampled once at the end of onCreate; playAudio streams only when no local copy is known and
     * this is true, and a connection gained or lost later is not seen.
     */
    Boolean connection;
    /**
     * Becomes true once the local file is seen and is never set back, so from then on playAudio
     * reads the file path.
     */
    private Boolean localFile = false;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);

        Toolbar toolbar = findViewById(R.id.toolbar_player);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        /** Element Initilization**/
        initializeElements();

        ConnectionListener connectionListener = new ConnectionListener();
        connectionListener.setContext(this);
        connection = connectionListener.connectionAvailable();
    }

    private void initializeElements() {
        Intent _intent = getIntent();
        // The launching intent must carry a bundle under "bundle" with suraName, readerName and
        // numberOfSura; without that bundle the next line throws a NullPointerException.
        Bundle bundle = _intent.getBundleExtra("bundle");
        suraName = bundle.getString("suraName");
        readerName = bundle.getString("readerName");
        numberOfSura = bundle.getInt("numberOfSura");
        suraNum = String.valueOf(numberOfSura);
        androidVersion = android.os.Build.VERSION.SDK_INT;

        suraScroll = findViewById(R.id.sura_text_scroll);
        _title = findViewById(R.id.sura_title_text);
        _besm = findViewById(R.id.sura_besm_text);
        _suraText = findViewById(R.id.sura_text);
        _loadingLayout = findViewById(R.id.loading_layout);
        _loadingText = findViewById(R.id.loading_text);
        _currentDuration = findViewById(R.id.current_duration);
        _totalDuration = findViewById(R.id.total_duration);
        _play = findViewById(R.id.imageButton_play);
        _pause = findViewById(R.id.imageButton_pause);
        _stop = findViewById(R.id.imageButton_stop);
        _repeat = findViewById(R.id.imageButton_repeat);
        _expand = findViewById(R.id.expandText);

        _play.setOnClickListener(this);
        _pause.setOnClickListener(this);
        _stop.setOnClickListener(this);
        _repeat.setOnClickListener(this);
        _expand.setOnClickListener(this);

        _playerSeekBar = findViewById(R.id.seekBar);
        /** Media Player Initialization **/
        // The field's player is released before this one takes its place.
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();

        // The listeners go on the new instance, because the player created with the field was
        // released above.
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        _playerSeekBar.setOnTouchListener(this);
        // Sura 9 has no Basmala
        if (numberOfSura == 9) {
            _besm.setText(getString(R.string.tawba));
        } else {
            _besm.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Font_start.ttf"));
        }
        //** Sura Text and Reader **//
        _suraText.setTextSize(fontSize);
        /** Get Reader Name and Suah Url **/
        Reader _reader = new Reader();
        // The reader key from the intent is turned through Reader into the name shown in the title
        // and used in the file name, and into the URL prefix that getSuraUrl completes.
        suraReader = _reader.getReader(readerName);
        String suraUrlPrefix = _reader.getReaderPrefix(readerName);
        _title.setText(suraName + "\t" + getString(R.string.reader) + ": " + suraReader);
        fileUrl = getSuraUrl(suraUrlPrefix, numberOfSura);
        // The file name joins the sura name and the reader name with " _ ", the same title the
        // download menu item passes, so a copy downloaded there is found by checkIfFileDownloaded
        // on the next Play.
        filePath = Environment.getExternalStorageDirectory() + "/القرآن الكريم/" + suraName + " _ " + suraReader + ".mp3";
        /**** Read Sura Text From Text File*/
        setSura(numberOfSura);
        /** Check for a Downloaded Copy of the Sura **/
        initializeMediaPlayer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options_player_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other id goes to the superclass.
        boolean returnSelection = true;
        switch (item.getItemId()) {
            case R.id.share_application:
                MyOOP.shareApplication(this);
                break;
            case R.id.action_rate:
                MyOOP.RateApp(this);
                break;
            case R.id.action_more:
                MyOOP.MoreApps(this);
                break;
            case R.id.share_voice:
                MyOOP.share__Voice(this, filePath, suraName);
                break;
            case R.id.font_increase:
                increaseSuraFont();
                break;
            case R.id.font_decrease:
                decreaseSuraFont();
                break;
            case R.id.share_text:
                MyOOP.share_Text(this, suraName, this._suraText, "اسلامنا _  مشاركة  ");
                break;
            case R.id.sura_download:
                MyOOP.download_Voice(this, fileUrl, filePath, suraName + " _ " + suraReader);
                break;
            case R.id.sura_info:
                showSuraInfo();
                break;
            case R.id.sura_search:
                searchSura();
                break;
            default:
                returnSelection = super.onOptionsItemSelected(item);
                break;
        }
        return returnSelection;
    }

    private void setSura(int suraNumber) {
        // The raw resource name is "q" plus the number, so sura 36 is read from q36.
        int resourceId = getResources().getIdentifier("q" + String.valueOf(suraNumber), "raw", getPackageName());
        // Both branches parse the same legacy HTML; the flag form is used from API 24, where the
        // single-argument form is deprecated.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            _suraText.setText(Html.fromHtml(readFile(resourceId), Html.FROM_HTML_MODE_LEGACY));
        else
            _suraText.setText(Html.fromHtml(readFile(resourceId)));
    }

    public String readFile(int resourceId) {
        // Reads the whole raw resource one byte at a time into memory and decodes it with the
        // platform's default charset; on an IOException the bytes read so far are still converted
        // and returned.
        InputStream is = this.getResources().openRawResource(resourceId);
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        try {
            int next = is.read();
            while (next != -1) {
                bs.write(next);
                next = is.read();
            }
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // ASCII digits go through getArabicText, the mapping verse search uses, and then square
        // brackets become coloured ornate parentheses, so the colour's own digits are kept.
        return getArabicText(bs.toString()).replace("]", "<font color=#350109><b>\uFD3E</b></font>").replace("[", "<font color=#350109><b>\uFD3F</b></font>");
    }

    /*  Define the URL for the sura
* Suh Number < 10 Prefix_Url----00SuraNumber.mp3
* Suh Number < 100 Prefix_Url----0SuraNumber.mp3
* Suh Number >= 100 Prefix_Url----SuraNumber.mp3*/

    private String getSuraUrl(String prefixUrl, int suraNum) {
        // Pads the number to three digits: 7 gives prefix + "007.mp3", 36 gives "036.mp3", 114
        // gives "114.mp3". Zero and negative numbers also take the first branch, so the last
        // branch covers every remaining value.
        String URL = "";
        if (suraNum < 10) {
            URL = prefixUrl + "00" + suraNum + ".mp3";
        } else if (suraNum < 100) {
            URL = prefixUrl + "0" + suraNum + ".mp3";
        } else if (suraNum >= 100) {
            URL = prefixUrl + suraNum + ".mp3";
        }
        return URL;
    }

    private void initializeMediaPlayer() {
        File file = new File(filePath);
        // The storage permission helper is called here only when a local copy exists.
        if (file.exists()) {
            localFile = true;
            MyOOP.haveStoragePermission(this);
            _loadingText.setText(getString(R.string.loadingFromInternal));
        } else {
            _loadingText.setText(getString(R.string.loadingFromNetwork));
        }
    }

    public void onDestroy() {
        // The refresh callback is removed first so it cannot run against the player after it is
        // released.
        handler.removeCallbacks(runnable);
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_play:
                playAudio();
                break;
            case R.id.imageButton_pause:
                pauseAudio();
                break;
            case R.id.imageButton_stop:
                stopAudio();
                break;
            case R.id.imageButton_repeat:
                repeatAudio();
                break;
            case R.id.expandText:
                expandText();
                break;
        }
        // Runs after every button, so a click that started playback also starts the one-second
        // refresh loop; while nothing is playing it does nothing.
        updateSeekProgress();
    }

    /* Play Audio*/
    private void playAudio() {
        // Re-checks the file on each press, so a copy downloaded through the menu after the screen
        // opened switches playback to the local file.
        checkIfFileDownloaded();
        if (localFile) {
            try {
                // When resuming from a pause, or when called from onPrepared with paused set, the
                // source is already prepared, so only start runs.
                if (!paused) {
                    MyOOP.haveStoragePermission(this);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // setDataSource works only on a player in the Idle state, which is why
                    // stopAudio, onError and the catch below reset the player before a later
                    // attempt.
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
                // Reset returns the player to Idle so the next Play can set a data source again.
                mediaPlayer.reset();
                _loadingText.setText(getString(R.string.loadingError));
                Log.e("MediaPlayer Play", e.toString());
            }
        } else if (connection) {
            try {
                if (!paused) {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(fileUrl));
                    // prepareAsync() returns at once, so a slow stream doesn't hold the screen;
                    // onPrepared plays it when it is ready, and Play waits until then.
                    _play.setEnabled(false);
                    mediaPlayer.prepareAsync();
                    // Returning here leaves start and the button update to the second pass through
                    // playAudio that onPrepared makes.
                    return;
                }
                // Reached only with paused true: either after pauseAudio or from onPrepared once
                // the stream is ready.
                paused = false;

                lengthOfAudio = mediaPlayer.getDuration();
                mediaPlayer.start();
                _play.setVisibility(View.INVISIBLE);
                _pause.setVisibility(View.VISIBLE);
                updatePlayStatus();
                _loadingText.setText(getString(R.string.loadingFromNetwork));

            } catch (Exception e) {
                mediaPlayer.reset();
                _loadingText.setText(getString(R.string.loadingError));
                Log.e("Media Player Preparing", e.toString());
            }
        } else {
            // Neither a local copy nor a connection at creation time: nothing is played and only
            // the message and its colour change.
            _loadingText.setText(getString(R.string.noConnection));
            _loadingText.setTextColor(getResources().getColor(R.color.brown_txt));
        }
    }

    /* Pause Audio */
    private void pauseAudio() {
        // Only a playing player is paused; otherwise paused is left as it is, so Play still
        // prepares a fresh source after a stop.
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

    /* Stop Audio */
    private void stopAudio() {
        // stop then reset leaves the player in Idle with no data source; clearing paused makes the
        // next playAudio set and prepare the source again.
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

    /* Repeat Sura Recitation */
    private void repeatAudio() {
        // Toggles the flag that onCompletion reads, swaps the button image and reports the new
        // state in a toast.
        if (repeatAudio) {
            _repeat.setImageResource(R.drawable.btn_repeat);
            repeatAudio = false;
            Toast.makeText(this, "تم إيقاف إعادة قراءة السورة", Toast.LENGTH_SHORT).show();
        } else {
            _repeat.setImageResource(R.drawable.btn_repeat_focused);
            repeatAudio = true;
            Toast.makeText(this, "تم تفعيل إعادة قراءة السورة", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets both time labels and then chooses the button state from isPlaying, so it can follow a
     * start, an error or any state in between; the catch covers duration and position calls on a
     * player without a prepared source.
     */
    private void updatePlayStatus() {
        try {
            //** Set Maximum Position of the Seek Bar**//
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

    /*** Controls of Play Audio || Start*/
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs from 0 to 100, the same scale updateSeekProgress uses for the main
        // progress, so it shows how much has been buffered ahead of playback.
        _playerSeekBar.setSecondaryProgress(percent);
    }

    public void onCompletion(MediaPlayer _mediaPlayer) {
        Log.e("completion", "true");
        // Stopping first leaves the player in Idle with paused false, so playAudio sets the same
        // source and prepares it again from the beginning; a streamed sura is prepared again from
        // its URL.
        if (repeatAudio) {
            stopAudio();
            playAudio();
        } else {
            stopAudio();
        }
    }

    /**
     * A stream prepared in the background is resumed from its start. A local file is already
     * playing when this comes.
     */
    public void onPrepared(MediaPlayer _mediaPlayer) {
        // Setting paused before calling playAudio makes it skip setDataSource and go straight to
        // start.
        if (!_mediaPlayer.isPlaying()) {
            paused = true;
            playAudio();
            updateSeekProgress();
        }
    }

    /**
     * A stream that fails to load puts the player back in Idle, so Play can try again.
     */
    public boolean onError(MediaPlayer _mediaPlayer, int what, int extra) {
        _mediaPlayer.reset();
        paused = false;
        _loadingText.setText(getString(R.string.loadingError));
        updatePlayStatus();
        // Returning true tells MediaPlayer the error is handled, so onCompletion is not called for
        // it.
        return true;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (mediaPlayer.isPlaying()) {
            SeekBar _sb = (SeekBar) v;
            // The bar's progress is treated as a percentage: with a 250000 ms sura, 250000 / 100 =
            // 2500 ms per step, so progress 40 seeks to 100000 ms. Returning false lets the
            // SeekBar handle the touch as well.
            int playPositionInMillisecconds = (lengthOfAudio / 100) * _sb.getProgress();
            mediaPlayer.seekTo(playPositionInMillisecconds);
        }
        return false;
    }

    private void updateSeekProgress() {
        if (mediaPlayer.isPlaying()) {
            // Float division keeps the fraction: 90000 ms of 360000 ms gives 0.25, times 100 is
            // progress 25, where integer division would give 0 until the very end.
            _playerSeekBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / lengthOfAudio) * 100));
            try {
                _currentDuration.setText(MyOOP.GetTime(mediaPlayer.getCurrentPosition()));
            } catch (Exception ex) {
                Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show();
            }
            // Reposts itself only while playing, so the loop ends on pause, stop or completion and
            // restarts through onClick or onPrepared.
            handler.postDelayed(runnable, 1000);
        }

    }

    private void showSuraInfo() {
        // The info text comes from the raw resource "i" plus the number, read through readFile, so
        // its digits are converted the same way as in the sura text.
        int idOfFile = getResources().getIdentifier("i" + suraNum, "raw", getPackageName());
        /** Create Object of Dialog Class**/
        Dialog reader_info = new Dialog(this);
        reader_info.setContentView(R.layout.custom_dialog);
        /** Make Dialog Components and Do Something with Them**/
        //Title
        TextView reader_name = reader_info.findViewById(R.id.dialog_reader_name);
        reader_name.setText(getString(R.string.app_name));
        //Info
        TextView reader_info_text = reader_info.findViewById(R.id.dialog_reader_info);
        reader_info_text.setText(readFile(idOfFile));
        reader_info_text.setMovementMethod(new ScrollingMovementMethod());
        //Image
        RoundedImageView roundedImage = reader_info.findViewById(R.id.dialog_reader_image);
        roundedImage.setImageResource(R.mipmap.ic_launcher);
        /*** Make Dialog Box Visible**/
        reader_info.setCancelable(true);
        reader_info.show();
    }

    private void increaseSuraFont() {
        // Each step changes the size by 2 and applies it to the sura text at once;
        // decreaseSuraFont below mirrors this.
        fontSize += 2;
        _suraText.setTextSize(fontSize);
    }

    private void decreaseSuraFont() {
        fontSize -= 2;
        _suraText.setTextSize(fontSize);
    }

    /**
     * Submit is disabled whenever the number field gains focus and enabled again by the set
     * button, which also hides the keyboard, so a number has to be confirmed with the set button
     * before it can be submitted.
     */
    private void searchSura() {
        final Dialog searchDialog = new Dialog(this);
        searchDialog.setContentView(R.layout.sura_search_dialog);
        /** Get Dialog Components**/
        ImageButton searchSet = searchDialog.findViewById(R.id.verse_search_set);
        final Button searchSubmit = searchDialog.findViewById(R.id.verse_search_submit);
        Button searchCancel = searchDialog.findViewById(R.id.verse_search_cancel);
        final EditText verseNumberEdit = searchDialog.findViewById(R.id.verse_number);
        /*** Add Some Functionality for Dialog Components**/
        // Search Set
        searchSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                verseNumberEdit.clearFocus();
                searchSet.requestFocus();
                searchSubmit.setEnabled(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchSet.getWindowToken(), 0);
            }
        });
        verseNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchSubmit.setEnabled(false);
                }
            }
        });
        // Search Submit
        searchSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View submitView) {
                final String searchText = verseNumberEdit.getText().toString().trim();
                Log.e("searchText", searchText);
                if (searchText.equals("")) {
                    Toast.makeText(PlayerActivity.this, getString(R.string.search_empty), Toast.LENGTH_SHORT).show();
                } else {
                    // The typed digits go through getArabicText, the same mapping readFile applied
                    // to the sura text, so this finds the first place where those converted digits
                    // appear in the shown text.
                    int indexOfWord = _suraText.getText().toString().indexOf(getArabicText(searchText));
                    // The line is looked up right away, from the layout of the text already on
                    // screen.
                    int lineNumber = _suraText.getLayout().getLineForOffset(indexOfWord);
                    Log.e("index", String.valueOf(indexOfWord));
                    Log.e("line", String.valueOf(lineNumber));
                    // The scroll is posted to the scroll view's queue so it runs after the current
                    // click handling; the top pixel offset of the found line becomes the scroll
                    // position.
                    suraScroll.post(new Runnable() {
                        public void run() {
                            try {
                                // A negative index means the digits do not occur; the field is
                                // cleared and the dialog stays open.
                                if (indexOfWord >= 0) {
                                    suraScroll.scrollTo(0, _suraText.getLayout().getLineTop(lineNumber));
                                    searchDialog.cancel();
                                } else {
                                    Toast.makeText(PlayerActivity.this, getString(R.string.verse_not_exist), Toast.LENGTH_SHORT).show();
                                    verseNumberEdit.setText("");
                                }
                            } catch (Exception e) {
                                Log.e("Scroll To", e.toString());
                                Toast.makeText(PlayerActivity.this, getString(R.string.verse_not_exist), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
        // Search Cancel
        searchCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchDialog.cancel();
            }
        });
        /** Make Dialog Box Visible**/
        searchDialog.show();
    }

    /*  Check If File is Exist, So Loading From Internal */
    private void checkIfFileDownloaded() {
        // Unlike initializeMediaPlayer it only turns localFile on and does not call the permission
        // helper, which playAudio calls itself before reading the file.
        File file = new File(filePath);
        if (file.exists()) {
            localFile = true;
            _loadingText.setText(getString(R.string.loadingFromInternal));
        }
    }

    /* Get Arabic Text */
    private String getArabicText(String englishText) {
        // Each replaceAll takes a single-digit pattern, so each ASCII digit 0 to 9 is swapped for
        // its string resource, and all other characters pass through unchanged.
        return englishText.replaceAll("0", getString(R.string.zero)).replaceAll("1", getString(R.string.one)).replaceAll("2", getString(R.string.two)).
                replaceAll("3", getString(R.string.three)).replaceAll("4", getString(R.string.four)).replaceAll("5", getString(R.string.five)).
                replaceAll("6", getString(R.string.six)).replaceAll("7", getString(R.string.seven)).replaceAll("8", getString(R.string.eight)).
                replaceAll("9", getString(R.string.nine));
    }

    private void expandText() {
        // Passes the plain text of the displayed sura, so spans such as the coloured ornate
        // parentheses reach the next screen as characters only, along with the current font size
        // and sura number.
        Intent i = new Intent(this, PlayerExpandedActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SuraText", _suraText.getText().toString());
        bundle.putInt("FontSize", fontSize);
        bundle.putInt("SuraNumber", numberOfSura);
        i.putExtra("SuraBundle", bundle);
        startActivity(i);
    }

}
