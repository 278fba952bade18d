/*
 * Shows cursor rows as news-style cards: a cover thumbnail, a subject, a stick flag, a publish
 * time and a view count. Each bind converts the row to an OPPushCard via
 * LaunchPadOPPushCache.build, and bindView maps up to five properties by position. Missing
 * properties fall back to empty text, a hidden flag or "0". The view count is formatted by
 * NewsFeedUtils.getNewsViewNumStr whenever it parses as a long. A click redirects through
 * OPPushUtils.itemRedirect with the card the holder holds at that moment.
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
import com.taltevo.android.imageloader.RequestImageSize;
import com.taltevo.android.imageloader.ZLImageLoader;
import com.taltevo.android.modual.standardlaunchpad.view.oppushview.OPPushUtils;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.vendor.main.adapter.CursorRecyclerAdapter;
import com.taltevo.android.vendor.modual.newsfeed.NewsFeedUtils;
import com.taltevo.rest.launchpadbase.OPPushCard;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class NewsFeedListAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private Long mModuleId;

    public NewsFeedListAdapter(Context context, LayoutInflater inflater, Cursor cursor) {
        super(cursor);
        mContext = context;
        mInflater  = inflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder looks up iv_cover, tv_subject, tv_stick, tv_time and tv_like_count in this
        // layout.
        View view = mInflater.inflate(R.layout.recycler_item_oppush_newsfeed_style_v2, parent, false);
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
        // A null cursor gives zero items.
        return getCursor() == null ? 0 : getCursor().getCount();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private QMUIRadiusImageView ivCover;
        private TextView tvSubject;
        private TextView tvStick;
        private TextView tvTime;
        private TextView tvLikeCount;
        private MildClickListener mildClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            // The listener is created and stored in one expression. It reads opPushCard when
            // clicked, not when created, so it follows later binds of this recycled holder.
            itemView.setOnClickListener(mildClickListener = new MildClickListener() {
                @Override
                public void onMildClick(View v) {
                    OPPushUtils.itemRedirect(mContext, opPushCard);
                }
            });

            ivCover = (QMUIRadiusImageView) itemView.findViewById(R.id.iv_cover);
            tvSubject = (TextView) itemView.findViewById(R.id.tv_subject);
            tvStick = (TextView) itemView.findViewById(R.id.tv_stick);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvLikeCount = (TextView) itemView.findViewById(R.id.tv_like_count);
        }

        private OPPushCard opPushCard;

        public void bindView(OPPushCard opPushCard) {
            this.opPushCard = opPushCard;
            List<Object> properties = opPushCard==null ? null : opPushCard.getProperties();
            if (properties != null && properties.size() > 0) {
                // properties顺序: 封面图, 标题, 置顶标记, 发布时间, 浏览数

                ZLImageLoader.get().load((String) properties.get(0))
                        .placeholder(R.drawable.item_news_default_bg)
                        .requestImageSize(RequestImageSize.THUMBNAIL)
                        .into(ivCover);

                // A missing subject is cleared so a recycled holder does not keep the previous
                // card's title.
                if (properties.size() >= 2) {
                    tvSubject.setText((String) properties.get(1));
                } else {
                    tvSubject.setText("");
                }

                if (properties.size() >= 3) {
                    String stick = (String)properties.get(2);
                    // Only the exact string "1" shows the stick flag. "0", "true", null or any
                    // other value hides it.
                    tvStick.setVisibility(stick != null && "1".equals(stick) ? View.VISIBLE : View.GONE);
                } else {
                    tvStick.setVisibility(View.GONE);
                }

                // The time string is shown as given, with no parsing or formatting.
                if (properties.size() >= 4) {
                    tvTime.setText((String)properties.get(3));
                } else {
                    tvTime.setText("");
                }

                if (properties.size() >= 5) {
                    String newsViewCount = (String)properties.get(4);
                    // Parsing fails for text that is not a whole number, such as "1.2k" or null,
                    // or for a value too large for a long. The exception is then printed and the
                    // raw string is shown unchanged.
                    try {
                        newsViewCount = NewsFeedUtils.getNewsViewNumStr(Long.parseLong(newsViewCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvLikeCount.setText(newsViewCount);
                } else {
                    // A missing count shows "0", the same as the empty-card branch below.
                    tvLikeCount.setText("0");
                }
            } else {
                // Empty cards load an empty URL without the THUMBNAIL size request used above.
                // Every view is then reset to its default.
                ZLImageLoader.get().load("").placeholder(R.drawable.item_news_default_bg).into(ivCover);
                tvSubject.setText("");
                tvStick.setVisibility(View.GONE);
                tvTime.setText("");
                tvLikeCount.setText("0");
            }

        }
    }

    public void setmModuleId(Long mModuleId) {
        this.mModuleId = mModuleId;
    }
}
