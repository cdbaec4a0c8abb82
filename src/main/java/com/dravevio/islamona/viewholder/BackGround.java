package com.dravevio.islamona.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevio.islamona.R;

/**
 * Alternates row backgrounds. Even positions (0, 2, ...) get item2_back and odd positions get
 * item1_back.
 */
public class BackGround {
    // This method will change the color of the back ground for each even item
    public static void changeColor(int position, View convertView) {
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.item2_back);
        } else {
            convertView.setBackgroundResource(R.drawable.item1_back);

        }
    }
    // Here we will provide background color for viewHolder
    public static void changeColor(int position, RecyclerView.ViewHolder holder) {
        // Keep this rule identical to the View overload so that every list stripes the same way.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundResource(R.drawable.item2_back);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.item1_back);

        }
    }
}
