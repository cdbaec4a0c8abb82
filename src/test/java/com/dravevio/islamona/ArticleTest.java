/*
 * Opens each article category (1 to 6) at its second title, then checks the text of the detail
 * screen and its share intent. openSecondArticle goes through the list screen, so the
 * articleNum-to-content mapping is exercised end to end.
 */
package com.dravevio.islamona;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevio.islamona.activities.article.ArticleActivity;
import com.dravevio.islamona.activities.article.ArticleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each category's titles open their own raw text; and the article's share.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * The second row is checked for its number "2" and its item background before it is clicked.
     * Its started intent then builds the detail screen.
     */
    static ArticleDetailActivity openSecondArticle(int category) {
        Bundle bundle = new Bundle();
        bundle.putInt("articleNum", category);
        ArticleActivity list = Robolectric.buildActivity(ArticleActivity.class, new Intent().putExtra("article_Bundle", bundle)).setup().get();
        View row = ((RecyclerView) list.findViewById(R.id.article_recycler_view)).getLayoutManager().findViewByPosition(1);
        assertEquals("2", SuwarActivityTest.text(row, R.id.article_number));
        // getCreatedFromResId compares the drawable resource the row was given, not the pixels.
        assertEquals(R.drawable.item1_back, shadowOf(row.getBackground()).getCreatedFromResId());
        row.performClick();
        return Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void eachCategoryOpensItsOwnArticles() {
        // A word of the second article of categories 1 to 6: raw d2, a2, nabi2, naw2, s2, w2.
        String[] words = {"الهم", "يعنيه", "يونس", "الإسلام", "الفاروق", "معاذ"};
        // Each index c uses words[c - 1]. A word found in the wrong category shows that articleNum
        // was mapped to another raw file.
        for (int category = 1; category <= 6; category++) {
            String text = PlayerActivityTest.text(openSecondArticle(category), R.id.article_text);
            assertTrue(text, text.contains(words[category - 1]));
        }
    }

    @Test
    public void shareSendsTheArticleText() {
        ArticleDetailActivity article = openSecondArticle(2);
        // onOptionsItemSelected is called directly with a fake menu item, so no menu has to be
        // inflated or shown.
        article.onOptionsItemSelected(new RoboMenuItem(R.id.share_text));
        // The started intent is the chooser; the real send intent is inside it under EXTRA_INTENT.
        Intent share = shadowOf(article).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("اسلامنا _ مشاركة ", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(PlayerActivityTest.text(article, R.id.article_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
