/*
 * Lists the suras from the suwar_array string resource in a RecyclerView, for the reader given by
 * the "reader" value in the intent's "bunds" bundle. initializeElements resolves the reader and
 * builds the list and adapter, and getSuwar then fills the list and attaches the manager and
 * adapter. Typing in the search field filters titles by substring and swaps in a new adapter. An
 * empty query rebuilds the full list.
 */
package com.dravevio.islamona.activities.Suwar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.dravevio.islamona.R;
import com.dravevio.islamona.models.Reader;
import com.dravevio.islamona.models.Sura;
import com.dravevio.islamona.viewholder.SuwarAdapter;

import java.util.ArrayList;
import java.util.List;

public class SuwarActivity extends AppCompatActivity {
    TextView header;
    List<Sura> _suwar;
    private RecyclerView mRecycler;
    SuwarAdapter mAdapter;
    private LinearLayoutManager mManager;
    String readerID = "";
    SuwarAdapter newAdapter;
    String suwarReader = "";
    private String readerName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suwar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Order matters: initializeElements creates _suwar, mAdapter and mRecycler, which getSuwar
        // then fills and attaches.
        initializeElements();
        getSuwar();
    }

    private void initializeElements() {
        header = findViewById(R.id.headerText);
        // getReader also sets readerID, so it must run before the adapter below is built with that
        // id.
        suwarReader = getReader();
        header.setText(suwarReader);
        _suwar = new ArrayList<>();
        mAdapter = new SuwarAdapter(_suwar, SuwarActivity.this, suwarReader, readerID);
        mRecycler = findViewById(R.id.my_recycler_view);
        mRecycler.setHasFixedSize(true);
    }

    private void getSuwar() {

        String[] suwar = getResources().getStringArray(R.array.suwar_array);
        for (String sura : suwar) {
            _suwar.add(new Sura(sura));
        }

        mManager = new LinearLayoutManager(this);
        mManager.offsetChildrenHorizontal(15);
        mManager.offsetChildrenVertical(15);

        // Set up Layout Manager
        mRecycler.setLayoutManager(mManager);

        // Set up Adapter
        mRecycler.setAdapter(mAdapter);
        // Set up animator

        mRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });
        return true;
    }

    void filter(String text) {
        Log.e("filter", "text " + text);

        List<Sura> temp = new ArrayList<>();
        // _suwar holds the full list here, because filtering builds temp and only the empty-query
        // branch changes _suwar.
        for (Sura d : _suwar) {
            Log.e("filter", "text title " + d.title);
            if (d.title.contains(text)) {
                temp.add(d);
            }
        }


        // Clearing first matters because getSuwar appends to _suwar; without it, each cleared
        // search would duplicate every title. This branch also reattaches mAdapter, replacing any
        // filtered adapter.
        if (text.equals("")) {
            _suwar.clear();
            getSuwar();
        } else {
            newAdapter = new SuwarAdapter(temp, SuwarActivity.this, suwarReader, readerID);
            mRecycler.swapAdapter(newAdapter, false);
            //update recyclerview
        }

    }

    private String getReader() {
        Bundle bunds = getIntent().getBundleExtra("bunds");

        String reader = bunds.getString("reader");
        // readerID keeps the raw key, while the value returned by Reader.getReader is what the
        // header shows.
        readerID = reader;
        Reader r = new Reader();
        return r.getReader(reader);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mAdapter.notifyDataSetChanged();
        try {
            // newAdapter stays null until the first non-empty search, so before then this call
            // throws and the exception is only logged.
            newAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("SuwarActivity", e.toString());
        }
    }
}
