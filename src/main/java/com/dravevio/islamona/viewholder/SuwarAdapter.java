/*
 * Shows the suras for one reader in a RecyclerView and opens the player for a tapped sura. Each
 * title is split into a three-digit number and a name. The row shows the number without leading
 * zeros, the name, and whether an mp3 for that sura and reader exists in a fixed folder under
 * external storage. A tap starts PlayerActivity for a result, sending the sura name, the reader ID
 * and the sura number. The constructor's reader and reader ID play different roles: the reader
 * goes into the file name checked, and the ID goes to the player.
 */
package com.dravevio.islamona.viewholder;

import android.app.Activity;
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
import com.dravevio.islamona.activities.player.PlayerActivity;
import com.dravevio.islamona.models.Sura;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SuwarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    /**
     * Part of the downloaded file name that checkIfDownloaded looks for.
     */
    private String _reader = "";
    /**
     * Sent to the player under the "readerName" key.
     */
    private String _readerID = "";
    private List<Sura> itemsData = new ArrayList<>();

    public class SuraViewHolder extends RecyclerView.ViewHolder {

        private TextView suraNumber, suraName, isDownloaded;

        private SuraViewHolder(View itemView) {
            super(itemView);

            suraNumber = itemView.findViewById(R.id.sura_number);
            suraName = itemView.findViewById(R.id.sura_name);
            isDownloaded = itemView.findViewById(R.id.sura_downloaded);

        }
    }

    public SuwarAdapter(List<Sura> itemsData, Context ctx,String reader,String readerID) {

        this.ctx = ctx;
        this.itemsData = itemsData;
        _reader = reader;
        _readerID = readerID;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuraViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sura, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Sura _sura = itemsData.get(position);
        // Titles must start with three digits and a separator character, such as "002 X":
        // characters 0 to 2 are the number and the name starts at index 4. A title shorter than
        // four characters throws StringIndexOutOfBoundsException.
        final String _suraNumber = _sura.title.substring(0, 3);
        final String _suraName = _sura.title.substring(4);
        // A prefix that is not digits throws NumberFormatException; "002" parses to 2.
        final int _suraNumberInt = Integer.parseInt(_suraNumber);
        SuraViewHolder itemViewHolder = (SuraViewHolder) holder;
        // The int is shown rather than the raw prefix, so "002" appears as "2".
        itemViewHolder.suraNumber.setText(String.valueOf(_suraNumberInt));
        itemViewHolder.suraName.setText(_suraName);
        if(checkIfDownloaded( _suraName ))
        {
            itemViewHolder.isDownloaded.setText(ctx.getString(R.string.downloaded));
            itemViewHolder.isDownloaded.setTextColor(ctx.getResources().getColor(R.color.brown_txt));
        }
        else
        {            itemViewHolder.isDownloaded.setText(ctx.getString(R.string.notDownloaded));
            itemViewHolder.isDownloaded.setTextColor(ctx.getResources().getColor(R.color.white));
        }
        // Here we change background color deponding on the position
        BackGround.changeColor(position,holder);

        // The click casts ctx to Activity for startActivityForResult with request code 1, so the
        // adapter must be built with an Activity context or a tap throws ClassCastException.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ctx, PlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.clear();
                bundle.putString("suraName",_suraName);
                // The key says "readerName" but the value is the reader ID from the constructor.
                bundle.putString("readerName",_readerID);
                // The number parsed from the title is sent, not the row position, so the list
                // order does not have to match sura order.
                bundle.putInt("numberOfSura",_suraNumberInt);
                i.putExtra("bundle",bundle);
                ((Activity)ctx).startActivityForResult(i, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsData == null ? 0 : itemsData.size();
    }

    // We will check whether it is already downloaded file or not here
    public boolean checkIfDownloaded(String suraName)
    {
        // The file name is the sura name, then " _ ", then the reader, then ".mp3". For example,
        // name "X" with reader "r" gives "X _ r.mp3" in the fixed folder, so the same sura by
        // different readers counts as separate downloads.
        File _file = new File(Environment.getExternalStorageDirectory() + "/القرآن الكريم/"+ suraName + " _ "+_reader+".mp3");
        return _file.exists();
    }

}
