/*
 * Loads one numbered HTML page from the app's hesn assets into a WebView, chosen by the "page"
 * extra.
 */
package com.dravevio.islamona.activities.Hesn;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.dravevio.islamona.R;

public class HesnDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hesn_detail);
        WebView w = findViewById(R.id.webView);
        Intent data = getIntent();
        int pageNo = data.getExtras().getInt("page");
        // Positions start at 0 but the page files start at 1, so page 0 loads hesn/1.html.
        ++pageNo;
        w.loadUrl("file:///android_asset/hesn/" + pageNo + ".html");
        w.setBackgroundColor(Color.rgb(200,200,200));

    }
}
