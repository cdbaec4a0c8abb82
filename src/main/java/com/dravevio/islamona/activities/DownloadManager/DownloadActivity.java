/*
 * Downloads one audio file through the system DownloadManager into a fixed folder on external
 * storage, using the URL and file name passed in the launching intent's bundle. onCreate registers
 * a completion receiver, reads the bundle, creates the folder and wires the two buttons. The
 * download button checks storage permission, calls DownloadData and then closes the activity.
 * DownloadData enqueues the request, stores its id in enqueue for the receiver's query, and
 * unregisters the receiver, with isDownload telling onDestroy whether that has already happened.
 */
package com.dravevio.islamona.activities.DownloadManager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dravevio.islamona.R;
import com.dravevio.islamona.activities.MyOOP;

import java.io.File;

public class DownloadActivity extends AppCompatActivity {
    Button download, cancel;
    int ID = 0;
    BroadcastReceiver receiver;
    private DownloadManager downloadManager;
    private long enqueue;
    private String downloadUrl;
    private Boolean isDownload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        // Looks up the row for the queued id held in enqueue and logs when its status is
        // successful; any exception from the query is logged instead of thrown.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    try {
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(enqueue);
                        Cursor c = downloadManager.query(query);
                        if (c.moveToFirst()) {
                            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                                Log.e("download", "finished");
                            }
                        }
                    } catch (Exception e) {
                        Log.e("DownloadManager", e.toString());
                    }

                }
            }
        };
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The launching intent must carry a "downloadBundle" extra with notificationID, fileUrl
        // and fileName; otherwise bund is null and onCreate throws.
        Bundle bund = getIntent().getBundleExtra("downloadBundle");
        ID = bund.getInt("notificationID");
        downloadUrl = bund.getString("fileUrl");
        String local_file_name = bund.getString("fileName");
        download = findViewById(R.id.button_down);
        cancel = findViewById(R.id.button_canc);

        // The same folder name is passed to setDestinationInExternalPublicDir in DownloadData, so
        // the file lands in the folder created here.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + "القرآن الكريم");
        if (!folder.exists()) {
            folder.mkdir();
        }
        // For a fileName extra of "x", the saved file is named "x.mp3".
        final String fileName = local_file_name + ".mp3";
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyOOP.haveStoragePermission(DownloadActivity.this)) {
                    Toast.makeText(DownloadActivity.this, "التطبيق بحاجة لصلاحية للتحميل", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        DownloadData(fileName);
                        Toast.makeText(DownloadActivity.this, "بدأ التحميل", Toast.LENGTH_SHORT).show();
                        // Closing right after enqueueing makes onDestroy run with isDownload
                        // already true, so the receiver is not unregistered twice; on failure the
                        // activity stays open for another try.
                        finish();

                    } catch (Exception e) {
                        Toast.makeText(DownloadActivity.this, "تعذر بدء التحميل", Toast.LENGTH_SHORT).show();
                        Log.e("download", e.toString());
                    }
                }


            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    private void DownloadData(String fileName) {
        Log.e("download", "started");
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

        // The system notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        String path = "/" + "القرآن الكريم";
        request.setDestinationInExternalPublicDir(path, fileName);

        enqueue = downloadManager.enqueue(request);

        // Set only once the request is queued and the receiver is unregistered below, so that
        // onDestroy skips unregistering it a second time, and still does it when queueing fails.
        isDownload = true;
        unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("ondestroy", "destroy");
        // Unregistering a receiver that is no longer registered throws IllegalArgumentException,
        // hence the guard.
        if (!isDownload) {
            unregisterReceiver(receiver);
        }

    }
}
