/*
 * Shows a sura's text full-screen at the font size it was given. initializeElements reads the
 * "SuraBundle" bundle that PlayerActivity.expandText builds, turns any square brackets into teal
 * ornate parentheses, parses the result as HTML, and sets the opening line's font or, for sura 9,
 * its special heading.
 */
package com.dravevio.islamona.activities.player;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.dravevio.islamona.R;

public class PlayerExpandedActivity extends AppCompatActivity {
    TextView suraText, suraBesm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_expanded);

        /** Initalize Elements **/
        initializeElements();
    }

    private void initializeElements() {
        suraBesm = findViewById(R.id.expanded_sura_besm_text);
        suraText = findViewById(R.id.expanded_sura_text);

        Bundle bundle = getIntent().getBundleExtra("SuraBundle");
        String suraString = bundle.getString("SuraText");
        // A missing SuraText makes replace throw on null; the catch logs it, and the null check
        // below then leaves the text empty.
        try {
            suraString = suraString.replace("]", "<font color=#1abc9c><b>﴾</b></font>")
                    .replace("[", "<font color=#1abc9c><b>﴿</b></font>");
        } catch (Exception e) {
            Log.e("PlayerExpandedActivity", e.toString());
        }
        suraText.setText(suraString == null ? null : Html.fromHtml(suraString));
        int numberOfSura = bundle.getInt("SuraNumber");
        int fontSize = bundle.getInt("FontSize");
        // Both views take the size passed from the player screen, so a size changed there carries
        // over.
        suraBesm.setTextSize(fontSize);
        suraText.setTextSize(fontSize);
        if (numberOfSura == 9) {
            suraBesm.setText(getString(R.string.tawba));
        }
        suraBesm.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Font_start.ttf"));
    }
}
