/*
 * Renders cursor rows as cards with one large cover image and a title. Each bind builds an
 * OPPushCard from the row with LaunchPadOPPushCache.build. The holder's bindView then uses
 * property 0 as the cover URL and property 1 as the title. A click passes the card currently bound
 * to the holder to OPPushUtils.itemRedirect.
 */
package com.taltevo.android.modual.standardlaunchpad.view.oppushview.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltevo.android.R;
import com.taltevo.android.cache.LaunchPadOPPushCache;
import com.taltevo.android.imageloader.RequestManager;
import com.taltevo.android.modual.standardlaunchpad.view.oppushview.OPPushUtils;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.aspectratioview.NetworkAspectRatioImageView;
import com.taltevo.android.vendor.main.adapter.CursorRecyclerAdapter;
import com.taltevo.android.volley.framwork.toolbox.NetworkImageView;
import com.taltevo.rest.launchpadbase.OPPushCard;

import java.util.List;

public class LargeImageListAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private Long mModuleId;

    public LargeImageListAdapter(Context context, LayoutInflater inflater, Cursor cursor) {
        super(cursor);
        mContext = context;
        mInflater = inflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder expects the picture id to be a NetworkAspectRatioImageView and subject to be
        // a TextView in this layout.
        View view = mInflater.inflate(R.layout.recycler_item_oppush_large_pic_feed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolderCursor(RecyclerView.ViewHolder holder, Cursor c) {
        ViewHolder viewHolder = (ViewHolder) holder;
        OPPushCard opPushCard = LaunchPadOPPushCache.build(c);
        viewHolder.bindView(opPushCard);
    }

    @Override
    public int getItemCount() {
        // Returns zero while the cursor is null.
        return getCursor()==null ? 0 : getCursor().getCount();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private final NetworkAspectRatioImageView ivCover;
        private final TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // mildClickListener is assigned by its field initializer before this line runs, so a
            // non-null listener is set.
            itemView.setOnClickListener(mildClickListener);
            ivCover = (NetworkAspectRatioImageView)itemView.findViewById(R.id.picture);
            ivCover.setConfig(new NetworkImageView.Config(1));
            tvTitle = (TextView)itemView.findViewById(R.id.subject);
        }
        private OPPushCard opPushCard;
        private final MildClickListener mildClickListener = new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                // The card is read on each click, so it always matches the latest bindView call
                // for this holder.
                OPPushUtils.itemRedirect(mContext, opPushCard);
            }
        };

        /**
         * Called on every bind. Storing the card before the null check keeps clicks in step with
         * what is shown, including a null card.
         */
        public void bindView(OPPushCard opPushCard) {
            this.opPushCard = opPushCard;
            List<Object> properties = opPushCard==null ? null : opPushCard.getProperties();
            if (null != properties && properties.size() > 0) {
                // A non-String element at position 0 throws ClassCastException from this cast.
                RequestManager.applyPortrait(ivCover, R.drawable.default_bg, (String) properties.get(0));
               // With one property only the cover is set and the title is cleared. With two or
               // more the title comes from property 1, and any later properties are ignored.
               if (properties.size() >= 2)
                tvTitle.setText((String)properties.get(1));
               else
                tvTitle.setText("");
            } else {
                // An empty URL with default_bg plus an empty title resets a recycled holder when
                // there is no data.
                RequestManager.applyPortrait(ivCover, R.drawable.default_bg, "");
                tvTitle.setText("");
            }
        }
    }

    public void setmModuleId(Long mModuleId) {
        this.mModuleId = mModuleId;
    }
}
