/*
 * Shows the entries of the hesn string array as a list and opens HesnDetailActivity for the tapped
 * entry, passing its zero-based position as the "page" extra.
 */
package com.dravevio.islamona.activities.Hesn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevio.islamona.R;
import com.dravevio.islamona.viewholder.BackGround;

public class HesnActivity extends AppCompatActivity {
    TextView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hesn);
//        Tool bar
        android.support.v7.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar title is left empty because the headerText view shows the title instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        header = findViewById(R.id.headerText);
        header.setText(R.string.hesn);
        ListView listView = findViewById(R.id.list_view_hesn);

        // Rows keep the array order, which is what ties each position to its page file.
        String[] item = getResources().getStringArray(R.array.hesn);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.item_hesn, R.id.hesn_name, item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Runs on every bind, including recycled convertView rows, so each row's color is
                // set from its current position.
                BackGround.changeColor(position, view);
                return view;
            }
        };

        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HesnActivity.this, HesnDetailActivity.class);
                // HesnDetailActivity adds one to this position to pick its page file, so item 0
                // opens page 1.
                intent.putExtra("page", position);
                startActivity(intent);
            }
        });
    }
}
