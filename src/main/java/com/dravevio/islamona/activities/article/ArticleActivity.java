/*
 * Shows the titles of one article category in a RecyclerView, with the category number and display
 * name taken from the "article_Bundle" extra. initializeElements reads both and builds the adapter
 * around the empty _article list and the category number. getAhadis then picks the category's
 * title array, wraps each title in an Article and attaches the layout manager and adapter.
 */
package com.dravevio.islamona.activities.article;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.dravevio.islamona.R;
import com.dravevio.islamona.models.Article;
import com.dravevio.islamona.viewholder.ArticleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends AppCompatActivity {
    List<Article> _article;
    private RecyclerView mRecycler;
    ArticleAdapter mAdapter;
    private LinearLayoutManager mManager;
    String article_Name;
    int article_num;
    TextView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // initializeElements must run first, since getAhadis fills _article and uses the mRecycler
        // and mAdapter that it creates.
        initializeElements();
        getAhadis();
    }

    private void initializeElements() {
        // Both values come from the same bundle; if the extra is missing, getBundleExtra returns
        // null and this line throws.
        article_num = getIntent().getBundleExtra("article_Bundle").getInt("articleNum");
        article_Name = getIntent().getBundleExtra("article_Bundle").getString("article_type");
        header = findViewById(R.id.headerText);
        header.setText(article_Name);
        _article = new ArrayList<>();
        mAdapter = new ArticleAdapter(_article, ArticleActivity.this, article_num);
        mRecycler = findViewById(R.id.article_recycler_view);
        mRecycler.setHasFixedSize(true);
    }

    private void getAhadis() {
        // For a category outside 1 to 6, get_Title returns null and the loop below throws
        // NullPointerException.
        String[] ahadis = get_Title(article_num);
        // Titles keep the array order, so list position i corresponds to array entry i.
        for (String hadith : ahadis) {
            Article article_item = new Article(hadith);
            _article.add(article_item);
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

    /**
     * Maps categories 1 to 6 to title arrays. getFilePrefix in ArticleDetailActivity uses the same 1
     * to 6 numbering to choose raw file prefixes.
     */
    private String[] get_Title(int number) {
        // Stays null when number matches no category.
        String[] _ahadiz = null;
        if (number == 1) {
            _ahadiz = getResources().getStringArray(R.array.adia_array);
        } else if (number == 2) {
            _ahadiz = getResources().getStringArray(R.array.ahadis_array);
        } else if (number == 3) {
            _ahadiz = getResources().getStringArray(R.array.anbiya_array);
        } else if (number == 4) {
            _ahadiz = getResources().getStringArray(R.array.nawwy);

        } else if (number == 5) {
            _ahadiz = getResources().getStringArray(R.array.sahaba_array);

        } else if (number == 6) {
            _ahadiz = getResources().getStringArray(R.array.wasya_array);

        }
        return _ahadiz;
    }


}
