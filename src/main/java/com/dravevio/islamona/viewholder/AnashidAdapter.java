/*
 * Shows a list of nashids in a RecyclerView and opens the player when a row is tapped. Each row
 * shows a 1-based number, the title, and a downloaded or not-downloaded label. The label comes
 * from checking whether an mp3 named after the title exists in a fixed folder under external
 * storage. Rows alternate backgrounds through BackGround, and a tap starts AnshidPlayerActivity
 * with a bundle holding the title, the zero-based position and the soundType given to the
 * constructor.
 */
package com.dravevio.islamona.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevio.islamona.R;
import com.dravevio.islamona.activities.Anashid.AnshidPlayerActivity;
import com.dravevio.islamona.models.Nashid;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnashidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private String _reader = "";
    private String _readerID = "";
    /**
     * The constructor replaces this default with the caller's list, which may be null;
     * getItemCount treats null as empty.
     */
    private List<Nashid> itemsData = new ArrayList<>();
    /**
     * Sent unchanged to the player as "soundType".
     */
    int soundType;

    /**
     * Caches the three TextViews of one item_nashid row so that binding does not look them up
     * again.
     */
    public class NashidViewHolder extends RecyclerView.ViewHolder {

        private TextView nashidNumber, nashidName, isDownloaded;

        private NashidViewHolder(View itemView) {
            super(itemView);

            nashidNumber = itemView.findViewById(R.id.nashid_number);
            nashidName = itemView.findViewById(R.id.nashid_name);
            isDownloaded = itemView.findViewById(R.id.nashid_downloaded);

        }
    }

    /**
     * The adapter keeps a reference to the caller's list rather than a copy, so later changes to
     * that list show up on the next bind.
     */
    public AnashidAdapter(List<Nashid> itemsData, Context ctx, int soundType) {

        this.ctx = ctx;
        this.itemsData = itemsData;
        this.soundType = soundType;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout parameters resolve.
        return new NashidViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nashid, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Nashid _nashid = itemsData.get(position);
        // The number shown is 1-based: position 0 shows "1".
        final String _nashidNumber = String.valueOf(position + 1);
        final String _nashidName = _nashid.title;
        NashidViewHolder itemViewHolder = (NashidViewHolder) holder;
        itemViewHolder.nashidNumber.setText(_nashidNumber);
        itemViewHolder.nashidName.setText(_nashidName);
        // The file check runs on every bind, so the label reflects files downloaded since the list
        // was first shown.
        if (checkIfDownloaded(_nashidName)) {
            itemViewHolder.isDownloaded.setText(ctx.getString(R.string.downloaded));
            itemViewHolder.isDownloaded.setTextColor(ctx.getResources().getColor(R.color.brown_txt));
        } else {
            itemViewHolder.isDownloaded.setText(ctx.getString(R.string.notDownloaded));
            itemViewHolder.isDownloaded.setTextColor(ctx.getResources().getColor(R.color.white));
        }
        // Here we change background color deponding on the position
        BackGround.changeColor(position, holder);

        // A new listener replaces the old one on each bind, so a recycled row opens the nashid it
        // currently shows.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ctx, AnshidPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.clear();
                bundle.putString("nashidName", _nashidName);
                // Unlike the number shown, this is the zero-based position: the third row shows
                // "3" but sends 2.
                bundle.putInt("numberOfNashid", position);
                bundle.putInt("soundType", soundType);
                i.putExtra("bundle", bundle);
                ctx.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return itemsData == null ? 0 : itemsData.size();
    }


    // We will check whether it is already downloaded file or not here
    public boolean checkIfDownloaded(String nashidName)
    {
        // The path is the external storage root, then a fixed folder, then the title plus ".mp3";
        // for example, a title "A" maps to that folder's "A.mp3". No reader name is part of the
        // path.
        File _file = new File(Environment.getExternalStorageDirectory() + "/القرآن الكريم/"+ nashidName + ".mp3");
        return _file.exists();
    }

}
