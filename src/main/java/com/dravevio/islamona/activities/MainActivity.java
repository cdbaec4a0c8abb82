/*
 * Fills a list with the titles from R.array.sections and turns each tap into the start of another
 * screen. Row 0 first shows a dialog built from R.array.reader_keys, and the chosen key is what
 * reaches SuwarActivity. Row 9 opens HesnActivity with no extras. Every other row opens a list
 * screen with a bundle that carries its own index as articleNum and its title as article_type.
 */
package com.dravevio.islamona.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravevio.islamona.R;
import com.dravevio.islamona.activities.Anashid.AnashidActivity;
import com.dravevio.islamona.activities.Hesn.HesnActivity;
import com.dravevio.islamona.activities.Suwar.SuwarActivity;
import com.dravevio.islamona.activities.article.ArticleActivity;
import com.dravevio.islamona.models.Reader;

/**
 * The launcher. Lists R.array.sections and opens each one with the extras its screen reads: row 0
 * asks for a reader, rows 1 to 6 are the article categories, 7 anashid, 8 khotab and 9 hesn.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Final so the click listener can read the tapped row's title after onCreate has returned.
        final String[] sections = getResources().getStringArray(R.array.sections);
        ListView listView = findViewById(R.id.list_view_main);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_hesn, R.id.hesn_name, sections));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are matched by index, so reordering R.array.sections changes which screen
                // each title opens.
                if (position == 0) {
                    chooseReader();
                } else if (position == 9) {
                    startActivity(new Intent(MainActivity.this, HesnActivity.class));
                } else {
                    // Indexes 1 to 6 go to ArticleActivity and 7 and 8 to AnashidActivity. The
                    // receiving screen uses articleNum to pick its content, so 7 and 8 share one
                    // class but show different lists.
                    Intent i = new Intent(MainActivity.this, position < 7 ? ArticleActivity.class : AnashidActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("articleNum", position);
                    bundle.putString("article_type", sections[position]);
                    i.putExtra("article_Bundle", bundle);
                    startActivity(i);
                }
            }
        });
    }

    private void chooseReader() {
        // The dialog's row order follows reader_keys. The same index picks both the shown name and
        // the key, which keeps the two aligned.
        final String[] keys = getResources().getStringArray(R.array.reader_keys);
        String[] names = new String[keys.length];
        Reader reader = new Reader();
        for (int index = 0; index < keys.length; index++) {
            // Reader turns each key into the name the dialog shows.
            names[index] = reader.getReader(keys[index]);
        }
        new AlertDialog.Builder(this).setTitle(R.string.choose_reader).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(MainActivity.this, SuwarActivity.class);
                Bundle bunds = new Bundle();
                // The key is sent, not the shown name, under "reader" inside the "bunds" bundle.
                bunds.putString("reader", keys[which]);
                i.putExtra("bunds", bunds);
                startActivity(i);
            }
        }).show();
    }
}
