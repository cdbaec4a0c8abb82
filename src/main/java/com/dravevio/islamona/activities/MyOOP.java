package com.dravevio.islamona.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevio.islamona.Connection.ConnectionListener;
import com.dravevio.islamona.R;
import com.dravevio.islamona.activities.DownloadManager.DownloadActivity;

import java.io.File;
import java.util.Locale;

/**
 * What the screens share: share, rate and more-apps actions, audio download and share, the storage
 * permission and the time shown by the players.
 */
public class MyOOP {

    private static final String STORE = "https://play.google.com/store/apps/";

    public static void shareApplication(Activity activity) {
        sendText(activity, activity.getString(R.string.share_app_text) + appPage(activity), activity.getString(R.string.app_name));
    }

    public static void RateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPage(activity))));
    }

    // This app's page in the store, which share and rate both send to.
    private static String appPage(Activity activity) {
        return STORE + "details?id=" + activity.getPackageName();
    }

    public static void MoreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + "developer?id=Dravevio")));
    }

    public static void share_Text(Activity activity, TextView textView, String subject) {
        sendText(activity, textView.getText().toString(), subject);
    }

    // The title, a sura's name, heads the shared text.
    public static void share_Text(Activity activity, String title, TextView textView, String subject) {
        sendText(activity, title + "\n" + textView.getText().toString(), subject);
    }

    private static void sendText(Activity activity, String text, String subject) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(share, subject));
    }

    // Only a downloaded file can be shared; it goes out through the FileProvider of the manifest.
    public static void share__Voice(Activity activity, String filePath, String name) {
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(activity, "قم بتحميل الصوت أولا ", Toast.LENGTH_SHORT).show();
        } else {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("audio/mpeg");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, name));
        }
    }

    /**
     * Opens DownloadActivity for fileUrl, to be saved as name + ".mp3", unless filePath is already
     * there or there is no connection.
     */
    public static void download_Voice(Activity activity, String fileUrl, String filePath, String name) {
        ConnectionListener connectionListener = new ConnectionListener();
        connectionListener.setContext(activity);
        if (new File(filePath).exists()) {
            Toast.makeText(activity, "الصوت فى الذاكرة الداخلية ", Toast.LENGTH_SHORT).show();
        } else if (!connectionListener.connectionAvailable()) {
            Toast.makeText(activity, "تأكد من اتصالك بالانترنت ", Toast.LENGTH_SHORT).show();
        } else {
            Intent i = new Intent(activity, DownloadActivity.class);
            Bundle b = new Bundle();
            b.putString("fileUrl", fileUrl);
            b.putString("fileName", name);
            i.putExtra("downloadBundle", b);
            activity.startActivity(i);
        }
    }

    // Asks for the storage permission when it is missing; true when the app already has it.
    public static boolean haveStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    // Milliseconds as "mm:ss".
    public static String GetTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
