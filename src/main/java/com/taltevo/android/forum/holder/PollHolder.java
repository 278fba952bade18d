/*
 * Binds a forum post that embeds a poll, showing the vote count, the post's own subject and
 * content, and a status line. The poll is decoded first as a PollShowResultResponse wrapping a
 * poll, then as a bare PollDTO, and kept in a field that isPause and isActive read. The status
 * line depends on processStatus. Status 4, or a missing poll or status, shows the suspended text.
 * Status 3 shows the closed text, and any other value shows the formatted stop time.
 */
package com.taltevo.android.forum.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.core.log.Utils;
import com.taltevo.android.forum.PostHandler;
import com.taltevo.android.utils.DateUtils;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.customsp.rest.forum.PostDTO;
import com.taltevo.rest.poll.PollDTO;
import com.taltevo.rest.poll.PollShowResultResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PollHolder extends PostHolder {
    private TextView number;
    private TextView tvSubject;
    private TextView stubObjectDataEnd;
    private TextView tvContent ;
    private View tvDivider;

    private PollDTO pollDTO ;

    public PollHolder(View itemView, Context context, PostHandler handler, Boolean isIntroduction) {
        super(itemView, context, handler, isIntroduction);

        number = (TextView) itemView.findViewById(R.id.stub_object_data_vote_number);
        tvSubject = (TextView) itemView.findViewById(R.id.tv_poll_subject);
        stubObjectDataEnd = (TextView) itemView.findViewById(R.id.stub_object_data_end);
        tvContent = (TextView)itemView.findViewById(R.id.tv_poll_content);
        tvDivider = itemView.findViewById(R.id.tv_divider);
    }

    @Override
    public void bindView() {
        PostDTO postDTO = mPost.getPostDTO();
        PollShowResultResponse response = GsonHelper.fromJson(postDTO.getEmbeddedJson(), PollShowResultResponse.class);
        // Reset so that a poll from an earlier bind cannot survive when this post's JSON fails to
        // parse.
        pollDTO = null;
        if (response != null) {
            pollDTO = response.getPoll();
        }
        if (pollDTO == null) {
            pollDTO = GsonHelper.fromJson(postDTO.getEmbeddedJson(), PollDTO.class);
        }

        // A missing poll or poll count shows as 0 votes.
        if(pollDTO != null && pollDTO.getPollCount() != null)
            number.setText(context.getString(R.string.stub_object_data_vote_number, pollDTO.getPollCount().intValue()));
        else
            number.setText(context.getString(R.string.stub_object_data_vote_number, 0));

        if(!Utils.isEmpty(postDTO.getSubject()))
            tvSubject.setText(postDTO.getSubject());
        else
            tvSubject.setText("");
        // Empty content hides both the content text and its divider, so no lone divider remains.
        if(!Utils.isEmpty(postDTO.getContent())){
            tvContent.setVisibility(View.VISIBLE);
            tvDivider.setVisibility(View.VISIBLE);
            tvContent.setText(postDTO.getContent());
        }else{
            tvContent.setVisibility(View.GONE);
            tvDivider.setVisibility(View.GONE);
        }
        // The else branch requires a non-null poll with a non-null status other than 4, so the
        // getStopTime call below never runs on a null poll.
        if(!isPause()){
            stubObjectDataEnd.setText(R.string.voting_has_been_suspended);
        }else {
            if(isActive()){
                Date current = DateUtils.changeString2DateDetail(pollDTO.getStopTime());
                // An unparsable stop time leaves the status line empty.
                if(current != null){
                    // The parsed stop time is printed as year-month-day hour:minute:second before
                    // being placed into the stop-time string resource.
                    java.text.SimpleDateFormat formatterDate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    stubObjectDataEnd.setText(context.getString(R.string.stub_object_data_stop_time, formatterDate.format(current))); //投票结束时间
                }else{
                    stubObjectDataEnd.setText("");
                }
            }else{
                stubObjectDataEnd.setText(R.string.vote_closed); //投票已经结束
            }
        }
    }

    /**
     * True only for a non-null poll whose status is set and is not 4. bindView shows the suspended
     * text whenever this returns false.
     */
    public boolean isPause(){
        return pollDTO != null && pollDTO.getProcessStatus() != null && pollDTO.getProcessStatus().intValue() != 4;
    }

    /**
     * True only for a non-null poll whose status is set and is not 3. bindView calls it only after
     * isPause returned true, and true here picks the stop time over the closed text.
     */
    public boolean isActive(){
        return pollDTO != null && pollDTO.getProcessStatus() != null && pollDTO.getProcessStatus().intValue() != 3;
    }
}
