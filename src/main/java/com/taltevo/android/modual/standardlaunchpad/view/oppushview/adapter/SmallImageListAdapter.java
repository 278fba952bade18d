/*
 * Renders cursor rows as small-picture cards with a cover, a title and info text views.
 * onBindViewHolderCursor builds an OPPushCard from the row through LaunchPadOPPushCache.build and
 * passes it to bindView, which fills the views from the card's properties by position. A click
 * hands the holder's current card and the adapter's context to OPPushUtils.itemRedirect.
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

public class SmallImageListAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private Long mModuleId;

    public SmallImageListAdapter(Context context, LayoutInflater inflater, Cursor cursor) {
        super(cursor);
        mContext = context;
        mInflater = inflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder looks up picture, subject, info1, info2 and info3 in this layout.
        View view = mInflater.inflate(R.layout.recycler_item_oppush_small_pic_feed_v2, parent, false);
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
        // A null cursor counts as an empty list.
        return getCursor()==null ? 0 : getCursor().getCount();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private final NetworkAspectRatioImageView ivCover;
        private final TextView tvTitle;
        private final TextView tvInfo1;
        private final TextView tvInfo2;
        private final TextView tvInfo3;

        public ViewHolder(View itemView) {
            super(itemView);
            // The field initializer for mildClickListener runs right after super(itemView), so
            // this listener is already non-null.
            itemView.setOnClickListener(mildClickListener);
            ivCover = (NetworkAspectRatioImageView)itemView.findViewById(R.id.picture);
            ivCover.setConfig(new NetworkImageView.Config(1));
            tvTitle = (TextView)itemView.findViewById(R.id.subject);
            tvInfo1 = (TextView)itemView.findViewById(R.id.info1);
            tvInfo2 = (TextView)itemView.findViewById(R.id.info2);
            tvInfo3 = (TextView)itemView.findViewById(R.id.info3);
        }

        private OPPushCard opPushCard;
        private final MildClickListener mildClickListener = new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                // The card is resolved at click time, so clicks follow whatever bindView last
                // stored, null included.
                OPPushUtils.itemRedirect(mContext, opPushCard);
            }
        };

        /**
         * Only properties 0 to 2 are read. info2 and info3 are touched only in the empty branch,
         * where they are hidden.
         */
        public void bindView(OPPushCard opPushCard) {
            this.opPushCard = opPushCard;

            List<Object> properties = opPushCard==null ? null : opPushCard.getProperties();
            if (null != properties && properties.size() > 0) {
                // A non-String cover element throws ClassCastException from this cast.
                RequestManager.applyPortrait(ivCover, R.drawable.default_bg, (String) properties.get(0));
               if (properties.size() >= 2)
                tvTitle.setText((String)properties.get(1));
               else
                tvTitle.setText("");

               // Example: two properties set the cover and title and hide info1. Three or more
               // also show property 2 in info1.
               if (properties.size() >= 3) {
                   tvInfo1.setText((String)properties.get(2));
                   tvInfo1.setVisibility(View.VISIBLE);
               } else {
                   tvInfo1.setVisibility(View.GONE);
               }
            } else {
                // With no card or no properties, the cover gets an empty URL and default_bg, the
                // title is cleared and all three info views are hidden.
                RequestManager.applyPortrait(ivCover, R.drawable.default_bg, "");
                tvTitle.setText("");
                tvInfo1.setVisibility(View.GONE);
                tvInfo2.setVisibility(View.GONE);
                tvInfo3.setVisibility(View.GONE);
            }
        }
    }

    public void setmModuleId(Long mModuleId) {
        this.mModuleId = mModuleId;
    }
}
