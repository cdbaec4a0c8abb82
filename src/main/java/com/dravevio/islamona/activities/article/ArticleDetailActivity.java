/*
 * Displays one article's text, loaded from a raw resource whose name is a category prefix followed
 * by the article number, both taken from the "articleBundle" extra. A menu item shares the
 * displayed text.
 */
package com.dravevio.islamona.activities.article;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.dravevio.islamona.R;
import com.dravevio.islamona.Util.Read_Files;
import com.dravevio.islamona.activities.MyOOP;

public class ArticleDetailActivity extends AppCompatActivity {
    TextView _articleText;
    int type_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        int numberOfArticle = getIntent().getBundleExtra("articleBundle").getInt("numberOfArticle");
        type_num = getIntent().getBundleExtra("articleBundle").getInt("articleType");
        _articleText = findViewById(R.id.article_text);
        setArticle(numberOfArticle);
    }

    private void setArticle(int number) {
        // The resource name is built at run time: category 2 and article 5 give "a5", which is
        // looked up in the raw folder. getIdentifier returns 0 when no such resource exists.
        int id = getResources().getIdentifier(getFilePrefix(type_num) + String.valueOf(number), "raw", getPackageName());
        String hadith = Read_Files.readTextFile(ArticleDetailActivity.this, id);
        _articleText.setText(hadith);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean operateDone;
        switch (item.getItemId()) {

            case R.id.share_text:
                // The TextView itself is passed, so share_Text receives the article that
                // setArticle loaded.
                MyOOP.share_Text(this, _articleText, "اسلامنا _ مشاركة ");
                operateDone = true;
                break;
            default:
                // Items other than share fall back to the default handling.
                operateDone = super.onOptionsItemSelected(item);
                break;
        }
        return operateDone;
    }

    private String getFilePrefix(int type) {
        // Categories outside 1 to 6 keep null here, which string concatenation in setArticle turns
        // into the text "null" before the number.
        String articleType = null;
        if (type == 1)
            articleType = "d";
        else if (type == 2)
            articleType = "a";
        else if (type == 3)
            articleType = "nabi";
        else if (type == 4)
            articleType = "naw";
        else if (type == 5)
            articleType = "s";
        else if (type == 6)
            articleType = "w";
        return articleType;
    }
}
