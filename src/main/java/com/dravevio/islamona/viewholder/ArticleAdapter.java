/*
 * Shows a list of articles in a RecyclerView, each row with a 1-based number and a title on an
 * alternating background. Tapping a row starts ArticleDetailActivity with a bundle under the
 * "articleBundle" key. The bundle holds the row's 1-based number and the articleType given to the
 * constructor, which the detail screen needs to find the article.
 */
package com.dravevio.islamona.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevio.islamona.R;
import com.dravevio.islamona.activities.article.ArticleDetailActivity;
import com.dravevio.islamona.models.Article;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    /**
     * The constructor replaces this default with the caller's list, which may be null;
     * getItemCount treats null as empty.
     */
    private List<Article> itemsData = new ArrayList<>();
    /**
     * Sent unchanged to the detail screen as "articleType".
     */
    int articleType;

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        private TextView articleNumber, articleName;

        private ArticleViewHolder(View itemView) {
            super(itemView);

            articleNumber = itemView.findViewById(R.id.article_number);
            articleName = itemView.findViewById(R.id.article_name);

        }
    }

    public ArticleAdapter(List<Article> itemsData, Context ctx, int articleType) {

        this.ctx = ctx;
        this.itemsData = itemsData;
        this.articleType = articleType;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Article _article = itemsData.get(position);
        // The number shown is 1-based, so position 0 shows "1".
        final String _articleNumber = String.valueOf(position + 1);
        String _articleName = _article.title;
        ArticleViewHolder itemViewHolder = (ArticleViewHolder) holder;
        itemViewHolder.articleNumber.setText(_articleNumber);
        itemViewHolder.articleName.setText(_articleName);
        // Here we change background color deponding on the position
        BackGround.changeColor(position, holder);

        // The number sent is 1-based like the number shown, unlike the nashid adapter, which sends
        // the zero-based position; position 4 sends 5.
        final int finalArticleNumber = position + 1;
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ctx, ArticleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.clear();
                // The detail screen receives the 1-based number, not the list index.
                bundle.putInt("numberOfArticle", finalArticleNumber);
                bundle.putInt("articleType", articleType);
                i.putExtra("articleBundle", bundle);
                ctx.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return itemsData == null ? 0 : itemsData.size();
    }


}
