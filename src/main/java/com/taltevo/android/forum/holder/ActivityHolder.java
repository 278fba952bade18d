/*
 * Renders a forum post that embeds an activity. bindView decodes the post's embedded JSON into an
 * ActivityDTO, and updateUi copies its subject, time range, location and poster into the card's
 * views. Decoding tries the plain activity shape first. If that gives nothing or no activity id,
 * it tries the list-response shape that wraps an activity. Every branch of updateUi sets each
 * view's visibility, so a reused row does not keep values from an earlier post.
 */
package com.taltevo.android.forum.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.forum.Post;
import com.taltevo.android.forum.PostHandler;
import com.taltevo.android.imageloader.ZLImageLoader;
import com.taltevo.android.sdk.widget.imageview.RoundedImageView;
import com.taltevo.android.utils.DateUtils;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.customsp.rest.activity.ActivityDTO;
import com.taltevo.customsp.rest.activity.ActivityListResponse;
import com.taltevo.customsp.rest.forum.PostDTO;

public class ActivityHolder extends PostHolder {

    private RoundedImageView imgCover;
    private TextView tvSubject;
    private TextView tvTimeDelta;
    private TextView tvActiveLocate;

    /**
     * Result of the latest bindView parse. updateUi reads only this field, so it must be assigned
     * before updateUi runs.
     */
    private ActivityDTO activityDTO;

    public ActivityHolder(View itemView, Context context, PostHandler handler, Boolean isIntroduction) {
        super(itemView, context, handler, isIntroduction);

        this.imgCover = (RoundedImageView) itemView.findViewById(R.id.img_activity_cover);
        this.tvSubject = (TextView) itemView.findViewById(R.id.tv_activity_subject);
        this.tvTimeDelta = (TextView) itemView.findViewById(R.id.tv_activity_time_delta);
        this.tvActiveLocate = (TextView) itemView.findViewById(R.id.tv_activity_locate);
    }

    @Override
    public void bindData(Post data, int position) {
        super.bindData(data, position);
    }

    @Override
    public void bindView() {

        // mPost is inherited from PostHolder, and bindView relies on it already holding the post
        // being shown.
        PostDTO postDTO = mPost.getPostDTO();
        activityDTO = GsonHelper.fromJson(postDTO.getEmbeddedJson(), ActivityDTO.class);
        // Fall back to the list response format when the embedded JSON is not a plain activity
        if (activityDTO == null || activityDTO.getActivityId() == null) {
            ActivityListResponse response = GsonHelper.fromJson(postDTO.getEmbeddedJson(), ActivityListResponse.class);
            // Neither shape parsed, so update the views from whatever the first parse left and
            // return.
            if (response == null) {
                updateUi();
                return;
            }
            // A wrapper without an activity leaves the first parse in place, which may be a DTO
            // with a null id; updateUi still shows its fields.
            if (response.getActivity() != null) {
                activityDTO = response.getActivity();
            }
        }
        updateUi();
    }

    private void updateUi() {
        // With no parsable activity every view is hidden: the subject uses INVISIBLE and keeps its
        // layout space, while the others collapse with GONE.
        if (activityDTO == null) {
            tvSubject.setVisibility(View.INVISIBLE);
            tvTimeDelta.setVisibility(View.GONE);
            tvActiveLocate.setVisibility(View.GONE);
            imgCover.setVisibility(View.GONE);
            return;
        }

        if (Utils.isNullString(activityDTO.getSubject())) {
            tvSubject.setVisibility(View.INVISIBLE);
        } else {
            tvSubject.setText(activityDTO.getSubject());
            tvSubject.setVisibility(View.VISIBLE);
        }

        if (Utils.isNullString(activityDTO.getStartTime())) {
            tvTimeDelta.setVisibility(View.GONE);
        } else {
            // Start and stop are each parsed as detailed date strings and reformatted. With both
            // present the text is "start  ~  stop", with two spaces around the tilde; with only a
            // start it is just the start.
            String strTimeDelta = DateUtils.changeDate2String4(DateUtils.changeString2DateDetail(activityDTO.getStartTime()));
            if (!Utils.isNullString(activityDTO.getStopTime())) {
                StringBuilder sb = new StringBuilder(strTimeDelta);
                sb.append("  ").append("~").append("  ");
                sb.append(DateUtils.changeDate2String4(DateUtils.changeString2DateDetail(activityDTO.getStopTime())));
                strTimeDelta = sb.toString();
            }
            tvTimeDelta.setText(strTimeDelta);
            tvTimeDelta.setVisibility(View.VISIBLE);
        }

        if (Utils.isNullString(activityDTO.getLocation())) {
            tvActiveLocate.setVisibility(View.GONE);
        } else {
            tvActiveLocate.setText(activityDTO.getLocation());
            tvActiveLocate.setVisibility(View.VISIBLE);
        }

        // An empty poster URL collapses the cover; otherwise the default article cover shows as a
        // placeholder while the poster loads.
        if (Utils.isNullString(activityDTO.getPosterUrl())) {
            imgCover.setVisibility(View.GONE);
        } else {
            ZLImageLoader.get().load(activityDTO.getPosterUrl())
                    .placeholder(R.drawable.forum_article_cover_default_img)
                    .into(imgCover);
            imgCover.setVisibility(View.VISIBLE);
        }
    }

}
