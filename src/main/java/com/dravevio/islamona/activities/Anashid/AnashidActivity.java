/*
 * Shows a list of titles for one sound type, either anashid or khotab, chosen by the code passed
 * in the launching intent. initializeElements reads that code and the header text from the intent
 * bundle, creates an empty list with its AnashidAdapter, and finds the RecyclerView. getAnashid
 * then fills the same list with one Nashid per title string and attaches a vertical layout manager
 * and the adapter. onCreate must call the two in that order, because getAnashid uses the list, the
 * adapter and the view that initializeElements creates.
 */
package com.dravevio.islamona.activities.Anashid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.dravevio.islamona.R;
import com.dravevio.islamona.models.Nashid;
import com.dravevio.islamona.viewholder.AnashidAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity shows contents of (Anashid and Khotab).
 */

public class AnashidActivity extends AppCompatActivity {

    String sound_Name;
    /**
     * Type code read from the bundle: 7 selects anashid and 8 selects khotab. get_Title and the
     * adapter both receive it.
     */
    int sound_num;

    TextView header;

    List<Nashid> _anashid;
    AnashidAdapter mAdapter;
    private RecyclerView mRecycler;
    private LinearLayoutManager mManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anashid);


        //////////////////////////// ToolBar  ///////////////////////////////
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);


        // The list, the adapter and the RecyclerView exist only after initializeElements, and
        // getAnashid needs all three.
        initializeElements();
        getAnashid();
    }


    private void initializeElements() {
        ///////////////////////////////////// Bundle ////////////////////////////////////////////
        Bundle b = getIntent().getBundleExtra("article_Bundle");
        // The bundle key says "articleNum", but the value is the sound type code, not an item
        // index.
        sound_num = b.getInt("articleNum");
        sound_Name = b.getString("article_type");

        ////////////////////////////////// Header  /////////////////////////////////////////////
        header = findViewById(R.id.headerText);
        header.setText(sound_Name);

        _anashid = new ArrayList<>();
        // The adapter holds the same list object that getAnashid fills. Because the list is filled
        // before setAdapter runs, no change notification is needed.
        mAdapter = new AnashidAdapter(_anashid, this, sound_num);
        ///////////////////////////////////////// RecyclerView  ///////////////////////////////////////
        mRecycler = findViewById(R.id.anashid_recycler_view);
        // Tells the RecyclerView that changes in the adapter's contents never change its own size,
        // so it can skip a full layout pass.
        mRecycler.setHasFixedSize(true);
    }


    private void getAnashid() {

        String[] anashid_array = get_Title(sound_num);
        int index = 0;
        int listSize = anashid_array.length;
        // Builds one Nashid per title in array order, so list position i holds title i.
        while (index < listSize) {
            Nashid ns = new Nashid(anashid_array[index]);
            _anashid.add(ns);
            index++;
        }

        mManager = new LinearLayoutManager(this);
        mManager.offsetChildrenHorizontal(15);
        mManager.offsetChildrenVertical(15);
        mRecycler.setLayoutManager(mManager);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Type 7 maps to the anashid titles and type 8 to the khotab titles; the player's
     * getUrlArrayName uses the same two codes to pick the URL array.
     */
    private String[] get_Title(int type) {
        if (type == 7) {
            return getResources().getStringArray(R.array.anashid_array);
        } else if (type == 8) {
            return getResources().getStringArray(R.array.khotab_array);
        } else {
            return null;
        }
    }

}
