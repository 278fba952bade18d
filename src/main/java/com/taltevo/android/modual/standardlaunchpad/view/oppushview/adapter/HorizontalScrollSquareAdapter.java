/*
 * Shows cursor rows as square cards, each with a cover, a title and a content line. The
 * constructor fixes one item width from the display size, and each new ViewHolder applies it to
 * its cover's layout params. Binding converts the cursor row to an OPPushCard via
 * LaunchPadOPPushCache.build, and bindView maps its properties by position. A click sends the
 * holder's current card to OPPushUtils.itemRedirect.
 */
package com.taltevo.android.modual.standardlaunchpad.view.oppushview.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltevo.android.R;
import com.taltevo.android.cache.LaunchPadOPPushCache;
import com.taltevo.android.imageloader.RequestManager;
import com.taltevo.android.modual.standardlaunchpad.view.oppushview.OPPushUtils;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.aspectratioview.NetworkAspectRatioImageView;
import com.taltevo.android.utils.DensityUtils;
import com.taltevo.android.vendor.main.adapter.CursorRecyclerAdapter;
import com.taltevo.android.volley.framwork.toolbox.NetworkImageView;
import com.taltevo.rest.launchpadbase.OPPushCard;

import java.util.List;

public class HorizontalScrollSquareAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Cover width in pixels, computed once in the constructor. Because the field is final, a later
     * change in display size does not alter it for this adapter.
     */
    private final int mItemWidth;
    private Long mModuleId;

    public HorizontalScrollSquareAdapter(Context context, LayoutInflater inflater, Cursor cursor) {
        super(cursor);
        mContext = context;
        mInflater = inflater;
        // A display wider than tall fits six items across; otherwise it fits three. For example,
        // 1080x1920 gives 1080/3 = 360 and 1920x1080 gives 1920/6 = 320. A square display takes
        // the three-item branch, and integer division drops any remainder.
        if (DensityUtils.displayWidth(context) > DensityUtils.displayHeight(context)) {
            mItemWidth = DensityUtils.displayWidth(mContext) / 6;
        } else {
            mItemWidth = DensityUtils.displayWidth(mContext) / 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_oppush_square_imagetext, parent, false);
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
        // A null cursor yields zero items.
        return getCursor()==null ? 0 : getCursor().getCount();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private final NetworkAspectRatioImageView ivCover;
        private final TextView tvTitle;
        private final TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // The field initializer for mildClickListener runs right after super(itemView), so the
            // listener passed here is not null.
            itemView.setOnClickListener(mildClickListener);
            ivCover = (NetworkAspectRatioImageView) itemView.findViewById(R.id.iv_cover);
            ivCover.setConfig(new NetworkImageView.Config(1));
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);

            // This cast throws unless the cover's parent in the layout is a RelativeLayout. Only
            // the width is overridden; the height keeps whatever the layout gives.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
            params.width = mItemWidth;
            ivCover.setLayoutParams(params);
        }

        private OPPushCard opPushCard;
        private final MildClickListener mildClickListener = new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                // The card is looked up at click time, so after recycling the click follows the
                // most recent bind.
                OPPushUtils.itemRedirect(mContext, opPushCard);
            }
        };

        public void bindView(OPPushCard opPushCard) {
            this.opPushCard = opPushCard;
            // Property order is 0 cover URL, 1 title, 2 content text. Each is cast to String, and
            // positions past the end leave their text empty.
            List<Object> properties = opPushCard==null ? null : opPushCard.getProperties();
            if (properties != null && properties.size() > 0) {
                // A non-String cover element throws ClassCastException here. default_bg is passed
                // to applyPortrait along with the URL.
                RequestManager.applyPortrait(ivCover, R.drawable.default_bg, (String) properties.get(0));
                if (properties.size() >= 2)
                    tvTitle.setText((String) properties.get(1));
                else
                    tvTitle.setText("");

                if (properties.size() >= 3)
                    tvContent.setText((String) properties.get(2));
                else
                    tvContent.setText("");
            } else {
                // With no card or an empty list, an empty URL is passed and both texts are
                // cleared. This stops a recycled holder from keeping its previous card's content.
                RequestManager.applyPortrait(ivCover, R.drawable.default_bg, "");
                tvTitle.setText("");
                tvContent.setText("");
            }
        }
    }

    public void setmModuleId(Long mModuleId) {
        this.mModuleId = mModuleId;
    }
}
