/*
 * Shows cursor rows as small square cards, each with a cover image and up to three lines of text.
 * onBindViewHolderCursor turns the row into an OPPushCard through LaunchPadOPPushCache.build and
 * hands it to the holder's bindView, which maps the card's property list onto the views by
 * position. Clicking an item passes the card last bound to that holder, together with the
 * adapter's context, to OPPushUtils.itemRedirect.
 */
package com.taltevo.android.modual.standardlaunchpad.view.oppushview.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.taltevo.android.R;
import com.taltevo.android.cache.LaunchPadOPPushCache;
import com.taltevo.android.imageloader.ZLImageLoader;
import com.taltevo.android.modual.standardlaunchpad.view.oppushview.OPPushUtils;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.vendor.main.adapter.CursorRecyclerAdapter;
import com.taltevo.rest.launchpadbase.OPPushCard;

import java.util.List;

public class HorizontalScrollSmallSquareAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private Long mModuleId;

    public HorizontalScrollSmallSquareAdapter(Context context, LayoutInflater inflater, Cursor cursor) {
        super(cursor);
        mContext = context;
        mInflater = inflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder looks up the picture, subject, info1 and info2 ids in this layout. The
        // results are cast without any check, so the layout has to supply views of those types.
        View view = mInflater.inflate(R.layout.recycler_item_oppush_gallery_feed_v2, parent, false);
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
        // A null cursor gives an empty list instead of a NullPointerException.
        return getCursor()==null ? 0 : getCursor().getCount();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivCover;
        private final TextView tvTitle;
        private final TextView tvInfo1;
        private final TextView tvInfo2;

        public ViewHolder(View itemView) {
            super(itemView);
            // mildClickListener has a field initializer, which Java runs right after
            // super(itemView). So it is already non-null here, even though it is declared further
            // down.
            itemView.setOnClickListener(mildClickListener);
            ivCover = (AppCompatImageView)itemView.findViewById(R.id.picture);
            tvTitle = (TextView)itemView.findViewById(R.id.subject);
            tvInfo1 = (TextView)itemView.findViewById(R.id.info1);
            tvInfo2 = (TextView)itemView.findViewById(R.id.info2);
        }

        private OPPushCard opPushCard;
        private final MildClickListener mildClickListener = new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                // opPushCard is read when the click happens, not when the listener is made. A
                // recycled holder therefore redirects to the card it shows now, which is null if
                // bindView was last given null.
                OPPushUtils.itemRedirect(mContext, opPushCard);
            }
        };

        /**
         * Every view is set on each call because holders are reused. The card is stored first so
         * that clicks see it even when its property list is null or empty.
         */
        public void bindView(OPPushCard opPushCard) {
            this.opPushCard = opPushCard;

            List<Object> properties = opPushCard==null ? null : opPushCard.getProperties();
            if (null != properties && properties.size() > 0) {
                // Property 0 is the cover URL. An element that is not a String throws
                // ClassCastException at this cast.
                ZLImageLoader.get().load((String) properties.get(0))
                        .placeholder(R.drawable.default_bg).into(ivCover);
               // Shorter lists are accepted, and views for positions past the end are cleared
               // or hidden here.
               if (properties.size() >= 2)
                tvTitle.setText((String)properties.get(1));
               else
                tvTitle.setText("");

               // Example: three properties set the cover, title and info1 and hide info2. Text
               // left in a hidden view from an earlier bind stays until that view is shown again.
               if (properties.size() >= 3) {
                   tvInfo1.setText((String)properties.get(2));
                   tvInfo1.setVisibility(View.VISIBLE);
               } else {
                   tvInfo1.setVisibility(View.GONE);
               }

                if (properties.size() >= 4) {
                    tvInfo2.setText((String)properties.get(3));
                    tvInfo2.setVisibility(View.VISIBLE);
                } else {
                    tvInfo2.setVisibility(View.GONE);
                }
            } else {
                // With no card or no properties, an empty URL is requested with the same
                // placeholder and all text views are cleared or hidden. This keeps values from the
                // card the holder showed before from staying visible.
                ZLImageLoader.get().load("").placeholder(R.drawable.default_bg).into(ivCover);
                tvTitle.setText("");
                tvInfo1.setVisibility(View.GONE);
                tvInfo2.setVisibility(View.GONE);
            }
        }
    }

    public void setmModuleId(Long mModuleId) {
        this.mModuleId = mModuleId;
    }
}
