/*
 * Builds one lane of a workflow case timeline: a row with a status circle, connector lines and a
 * lane title, plus one inflated sub-view for each event log in the lane's DTO. The constructor
 * inflates the layout, looks up views, computes pixel widths from the screen width, then calls
 * bindData, which must come last because it uses those views and widths. Each log row can show
 * rich text with tappable person names, a collapsible remark, an image grid, a file list and a
 * timestamp, and gets at most one click target chosen by a fixed priority. Callers own the
 * returned view and can later hide or show the whole log list, or chosen rows, by child index.
 */
package com.taltevo.android.vendor.modual.workflow.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltevo.android.R;
import com.taltevo.android.forum.utils.ForumUtils;
import com.taltevo.android.forum.utils.PostImageLoader;
import com.taltevo.android.oa.contacts.v7.pages.ContactInfoV7Fragment;
import com.taltevo.android.router.Route;
import com.taltevo.android.router.Router;
import com.taltevo.android.sdk.widget.CollapseExpandTextView;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.NestedRecyclerView;
import com.taltevo.android.sdk.widget.RoundAngleImageView;
import com.taltevo.android.sdk.widget.decorator.DividerItemDecoration;
import com.taltevo.android.sdk.widget.panel.dialog.PanelHalfDialog;
import com.taltevo.android.tools.AttachmentUtils;
import com.taltevo.android.utils.DateUtils;
import com.taltevo.android.utils.DensityUtils;
import com.taltevo.android.utils.FileUtils;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.vendor.modual.workflow.EvaluateTaskActivity;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity;
import com.taltevo.android.vendor.modual.workflow.WorkflowNodeFormViewerActivity;
import com.taltevo.android.vendor.modual.workflow.fragment.FlowSignatureViewerFragment;
import com.taltevo.android.vendor.modual.workflow.model.FlowEventLogExtra;
import com.taltevo.android.vendor.modual.workflow.pages.tododispatch.page.ToDoDispatchInspectionResultActivity;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.common.TrueOrFalseFlag;
import com.taltevo.rest.flow.FlowAttachments;
import com.taltevo.rest.flow.FlowEventContentLogExtra;
import com.taltevo.rest.flow.FlowEventContentParam;
import com.taltevo.rest.flow.FlowEventLogDTO;
import com.taltevo.rest.flow.FlowLaneLogDTO;
import com.taltevo.rest.flow.FlowSubjectDTO;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;

public class FlowLaneLogItemView {
    private final static String TAG = "FlowLogItemView";

    private Activity mActivity;
    private View mView;
    /**
     * Used both as the grid span count and in the thumbnail width formula, so changing it keeps
     * the grid and thumbnail sizes consistent.
     */
    private int mImageCountPerLine = 4;
    private TextView mFlowCaseSection;
    private TextView mFlowCasePostscript;
    private LinearLayout mLogContainer;
    private View mCircle;
    private View mLine;
    private View mHeadLine;

    /**
     * Kept only for isCurrentNodeId, which always reads this constructor DTO, not any DTO passed
     * to bindData later.
     */
    private FlowLaneLogDTO mFlowNodeLogDTO;
    /**
     * Pixel widths and margin below stay zero until initData runs; bindData relies on them being
     * set first.
     */
    private int mTextViewWidth = 0;
    private int mImageWidth = 0;
    private int mRemarkMarginTop = 0;

    /**
     * Lazily matches placeholders written as a dollar sign and braces around a name, capturing the
     * name in group 1; the reluctant quantifier stops each match at the first closing brace, so
     * two adjacent placeholders match separately.
     */
    private Pattern placeHolderPattern = Pattern.compile("\\$\\{(.*?)\\}");
    private Long mOrganizationId;

    /**
     * Selects the status icon, the colors of the two connector lines and the title color in
     * bindData.
     */
    public enum NodeType {
        START,
        PASSED,
        CURRENT,
        NOT_YET,
        REJECTED,
        TERMINATED
    }


    /**
     * Fixed at construction; rebinding with bindData reuses this value, so the status styling
     * cannot change without a new instance.
     */
    private NodeType mNodeType;

    /**
     * Order matters: fields are assigned before init and bindData, because bindData reads
     * mNodeType, mActivity and mOrganizationId, and the widths from initData.
     */
    public FlowLaneLogItemView(Activity activity, ViewGroup parent, FlowLaneLogDTO dto, Long organizationId, NodeType nodeType) {
        mActivity = activity;
        mFlowNodeLogDTO = dto;
        mNodeType = nodeType;
        mOrganizationId = organizationId;
        mView = LayoutInflater.from(activity).inflate(R.layout.item_case_log, parent, false);
        init();
        bindData(dto);
    }

    /**
     * Views must be looked up before the listener is attached and before any binding touches them.
     */
    private void init() {
        initView();
        initLinstener();
        initData();
    }

    private void initView() {
        mFlowCaseSection = (TextView) mView.findViewById(R.id.flow_case_section);
        mFlowCasePostscript = (TextView) mView.findViewById(R.id.flow_case_postscript);
        mLogContainer = (LinearLayout) mView.findViewById(R.id.log_item);
        mCircle = mView.findViewById(R.id.circle_big);
        mLine = mView.findViewById(R.id.line);
        mHeadLine = mView.findViewById(R.id.lineHead);
    }

    /**
     * The listener attached here has no action for this view id, so taps on the postscript
     * currently do nothing.
     */
    private void initLinstener() {
        mFlowCasePostscript.setOnClickListener(mMildClickListener);
    }

    /**
     * Worked example on a 1080 px screen at density 3: text width is 1080 - 240 = 840 px;
     * thumbnail width is (1080 - dp2px(3*4 + 80 = 92) = 276) / 4 = 201 px, leaving room for 80 dp
     * of side space and a 4 dp gap between the four columns.
     */
    private void initData() {
        mTextViewWidth = DensityUtils.displayWidth(mActivity) - DensityUtils.dp2px(mActivity, 80);
        mImageWidth = (DensityUtils.displayWidth(mActivity) - DensityUtils.dp2px(mActivity, (mImageCountPerLine - 1) * 4 + 80)) / mImageCountPerLine;
        mRemarkMarginTop = DensityUtils.dp2px(mActivity, 4);
    }

    /**
     * INVISIBLE rather than GONE keeps the head line's layout space, so the circle stays aligned
     * whether or not the line is shown.
     */
    public void hiddenHeadLine() {
        mHeadLine.setVisibility(View.INVISIBLE);
    }

    public void showHeadLine() {
        mHeadLine.setVisibility(View.VISIBLE);
    }

    /**
     * Returns without changing anything for a null DTO; otherwise styles the header from mNodeType
     * and rebuilds the log rows.
     */
    public void bindData(FlowLaneLogDTO dto) {
        if (dto == null) {
            return;
        }
        mFlowCaseSection.setText(dto.getLaneName());

        // START, PASSED, REJECTED and TERMINATED use the same line and title colors and differ
        // only in the circle drawable.
        if (mNodeType == NodeType.START) {
            mCircle.setBackgroundResource(R.drawable.task_management_tracking_start_icon);
            mLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_003));
            mHeadLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_003));
            mFlowCaseSection.setTextColor(ContextCompat.getColor(mActivity, R.color.sdk_color_black_light));

        } else if (mNodeType == NodeType.PASSED) {
            mCircle.setBackgroundResource(R.drawable.task_management_tracking_checked_icon);
            mLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_003));
            mHeadLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_003));
            mFlowCaseSection.setTextColor(ContextCompat.getColor(mActivity, R.color.sdk_color_black_light));

        } else if (mNodeType == NodeType.CURRENT) {
            mCircle.setBackgroundResource(R.drawable.task_management_tracking_checking_icon);
            mLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_002));
            mHeadLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_003));
            mFlowCaseSection.setTextColor(ContextCompat.getColor(mActivity, R.color.sdk_color_black_light));

        } else if (mNodeType == NodeType.NOT_YET) {
            mCircle.setBackgroundResource(R.drawable.task_management_tracking_unchecked);
            mLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_002));
            mHeadLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_002));
            mFlowCaseSection.setTextColor(ContextCompat.getColor(mActivity, R.color.sdk_color_106));

        } else if (mNodeType == NodeType.REJECTED) {
            mCircle.setBackgroundResource(R.drawable.task_management_tracking_rejected);
            mLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_003));
            mHeadLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_003));
            mFlowCaseSection.setTextColor(ContextCompat.getColor(mActivity, R.color.sdk_color_black_light));

        } else if (mNodeType == NodeType.TERMINATED) {
            mCircle.setBackgroundResource(R.drawable.task_management_tracking_terminated);
            mLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_003));
            mHeadLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sdk_color_003));
            mFlowCaseSection.setTextColor(ContextCompat.getColor(mActivity, R.color.sdk_color_black_light));
        }

        // A null log list leaves whatever rows were already in the container; an empty list clears
        // them.
        List<FlowEventLogDTO> logs = dto.getLogs();
        if (logs != null) {
            final int size = logs.size();
            // Clearing first lets bindData be called again without duplicating rows.
            mLogContainer.removeAllViews();
            for (int i = 0; i < size; i++) {
                final FlowEventLogDTO flowEventLogDTO = logs.get(i);

                // Null entries are skipped, but the last-row divider check below still uses the
                // full list size, so a trailing null entry leaves the previous row's divider
                // visible.
                if (flowEventLogDTO != null) {

                    View view = LayoutInflater.from(mActivity).inflate(R.layout.item_flow_log_section, mLogContainer, false);
                    TextView content = (TextView) view.findViewById(R.id.content);
                    CollapseExpandTextView tv_remark = (CollapseExpandTextView) view.findViewById(R.id.tv_remark);
                    NestedRecyclerView image_recyclerview = view.findViewById(R.id.image_recyclerview);
                    // Disabling nested scrolling lets the grid measure all its items inside the
                    // outer scrolling page instead of scrolling on its own.
                    image_recyclerview.setNestedScrollingEnabled(false);
                    image_recyclerview.setLayoutManager(new GridLayoutManager(mActivity, mImageCountPerLine));
                    // Each grid and list gets its own 4 dp divider decoration, so the vertical gap
                    // between thumbnails matches the horizontal gap assumed in the thumbnail
                    // width.
                    DividerItemDecoration divider = new DividerItemDecoration(mActivity, 1, new ColorDrawable());
                    divider.setHeight(DensityUtils.dp2px(mActivity, 4));
                    image_recyclerview.addItemDecoration(divider);
                    image_recyclerview.setHasFixedSize(true);

                    NestedRecyclerView file_recyclerview = view.findViewById(R.id.file_recyclerview);
                    file_recyclerview.setNestedScrollingEnabled(false);
                    file_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
                    DividerItemDecoration fileDecoration = new DividerItemDecoration(mActivity, 1, new ColorDrawable());
                    fileDecoration.setHeight(DensityUtils.dp2px(mActivity, 4));
                    file_recyclerview.addItemDecoration(fileDecoration);
                    file_recyclerview.setHasFixedSize(true);

                    TextView time = (TextView) view.findViewById(R.id.time);
                    View divider_item = view.findViewById(R.id.divider);

                    // Hides the separator below the last log row only.
                    divider_item.setVisibility(i == (size - 1) ? View.GONE : View.VISIBLE);

                    // 评分不显示文字
                    content.setVisibility(
                            flowEventLogDTO.getButtonFiredStep() != null && "comment_step".equals(flowEventLogDTO.getButtonFiredStep())
                                    ? View.GONE : View.VISIBLE);

                    // Plain log text is used when there is no extra JSON; otherwise the template
                    // is expanded into styled text with tappable names.
                    if (Utils.isNullString(flowEventLogDTO.getLogContentExtra())) {
                        content.setText(flowEventLogDTO.getLogContent());
                    } else {
                        // Without LinkMovementMethod the TextView would not deliver taps to the
                        // PersonSpan click handlers.
                        content.setMovementMethod(LinkMovementMethod.getInstance());
                        content.setText(getFormatLogContent(flowEventLogDTO.getLogContentExtra()));
                    }

                    ImageView markImageViews = view.findViewById(R.id.img_mark);
                    // Signature logs show a mark icon, hide their image and file lists, and open a
                    // signature viewer on tap instead of other targets.
                    boolean isSignatureLog = TrueOrFalseFlag.fromCode(flowEventLogDTO.getSignatureFlag()) == TrueOrFalseFlag.TRUE;
                    markImageViews.setVisibility(isSignatureLog ? View.VISIBLE : View.GONE);

                    FlowSubjectDTO flowSubjectDTO = flowEventLogDTO.getSubject();
                    if (flowSubjectDTO != null) {
                        // Replacing a null image list with an empty one lets the signature click
                        // handler use isEmpty without a separate null check.
                        if (flowSubjectDTO.getImages() == null) {
                            flowSubjectDTO.setImages(new ArrayList<>());
                        }
                        tv_remark.setVisibility(View.VISIBLE);
                        // The width must be set before the original text so the collapsible view
                        // can measure its lines; visibility is then recomputed from the resulting
                        // text, hiding the remark when it is empty.
                        tv_remark.initWidth(mTextViewWidth);
                        tv_remark.setOriginalText(flowSubjectDTO.getContent());
                        tv_remark.setVisibility(Utils.isNullString(tv_remark.getText()) ? View.GONE : View.VISIBLE);

                        LinearLayout.LayoutParams remarkParams = (LinearLayout.LayoutParams) tv_remark.getLayoutParams();
                        // The remark's top margin drops to zero when the content line is hidden,
                        // so no empty gap appears above it.
                        remarkParams.setMargins(0, content.getVisibility() == View.GONE ? 0 : mRemarkMarginTop, 0, 0);

                        tv_remark.setLayoutParams(remarkParams);
                        List<String> images = new ArrayList<>();
                        List<FlowAttachments> files = new ArrayList<>();
                        // Holds the same URLs as images, typed as Object for the image viewer's
                        // list parameter.
                        List<Object> viewImaegs = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(flowSubjectDTO.getAttachments())) {
                            for (FlowAttachments attachment : flowSubjectDTO.getAttachments()) {
                                if (attachment == null) {
                                    continue;
                                }
                                // Attachments whose content type is image, in any letter case, go
                                // to the thumbnail grid; every other non-null attachment goes to
                                // the file list.
                                if ("image".equalsIgnoreCase(attachment.getContentType())) {
                                    images.add(attachment.getUrl());
                                    viewImaegs.add(attachment.getUrl());
                                } else {
                                    files.add(attachment);
                                }
                            }
                        }
                        // For signature logs both lists stay hidden even if attachments exist,
                        // since the signature is shown through its own viewer.
                        if (isSignatureLog) {
                            image_recyclerview.setVisibility(View.GONE);
                            file_recyclerview.setVisibility(View.GONE);
                        } else {
                            if (CollectionUtils.isNotEmpty(images)) {
                                image_recyclerview.setVisibility(View.VISIBLE);
                            } else {
                                image_recyclerview.setVisibility(View.GONE);
                            }

                            if (CollectionUtils.isNotEmpty(files)) {
                                file_recyclerview.setVisibility(View.VISIBLE);
                            } else {
                                file_recyclerview.setVisibility(View.GONE);
                            }
                        }


                        // Thumbnail adapter: each cell is forced to the square mImageWidth size
                        // with center-crop scaling, loaded from its URL, and opens a full-screen
                        // viewer on tap.
                        BaseQuickAdapter<String, BaseViewHolder> attachmentsAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_images_item, images) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, String item) {
                                // Setting the layout params per bind keeps every cell square
                                // regardless of the item layout's own sizes.
                                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(mImageWidth, mImageWidth);
                                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                                RoundAngleImageView imageView = baseViewHolder.getView(R.id.rniv_pic);
                                imageView.setLayoutParams(lp);
                                imageView.setScaleType(scaleType);
                                ForumUtils.loadGlideInto(getContext(), item, imageView);
                                imageView.setOnClickListener(new MildClickListener() {
                                    @Override
                                    public void onMildClick(View v) {
                                        // The viewer starts at the tapped item's index in the URL
                                        // list; with duplicate URLs this index resolves to the
                                        // first matching entry.
                                        new XPopup.Builder(getContext()).asImageViewer(imageView, getItemPosition(item), viewImaegs, (popupView, position) -> {
                                            BaseViewHolder baseViewHolderNew = baseViewHolder;
                                            View realItemView = baseViewHolderNew.itemView;
                                            // When the viewer pages to another image, the callback
                                            // looks up the grid child at that index and makes it
                                            // the source view, so the closing animation returns to
                                            // the matching thumbnail; a missing child leaves the
                                            // source unchanged.
                                            RecyclerView list = (RecyclerView)realItemView.getParent();
                                            if (list != null && list.getChildAt(position) != null) {
                                                popupView.updateSrcView((ImageView)list.getChildAt(position));
                                            }
                                        }, new PostImageLoader())
                                                .isShowSaveButton(true)
                                                .show();
                                    }
                                });
                            }
                        };

                        image_recyclerview.setAdapter(attachmentsAdapter);
                        file_recyclerview.setAdapter(new BaseQuickAdapter<FlowAttachments, BaseViewHolder>(R.layout.list_item_file_flow_lane_log, files) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, FlowAttachments item) {
                                baseViewHolder.setText(R.id.tv_name, item.getFileName());
                                baseViewHolder.setImageResource(R.id.iv_file_type, AttachmentUtils.getAttachmentTypeImageResId(item.getFileName()));
                                // A null size is shown as zero; sizes above Integer.MAX_VALUE wrap
                                // when narrowed to int for the readable size text.
                                String size = FileUtils.getReadableFileSize(item.getFileSize() == null ? 0 : item.getFileSize().intValue());
                                baseViewHolder.setText(R.id.tv_size, size);

                                baseViewHolder.itemView.setOnClickListener(new MildClickListener() {
                                    @Override
                                    public void onMildClick(View v) {
                                        // URL and content URI are Base64-encoded before being
                                        // passed as route parameters; an empty or null value is
                                        // sent as an empty string.
                                        String contentUrlEncoded = "";
                                        if (!Utils.isNullString(item.getUrl())) {
                                            contentUrlEncoded = new String(Base64.encode(item.getUrl().getBytes(), Base64.DEFAULT));
                                        }
                                        String contentUriEncoded = "";
                                        if (!Utils.isNullString(item.getContentUri())) {
                                            contentUriEncoded = new String(Base64.encode(item.getContentUri().getBytes(), Base64.DEFAULT));
                                        }
                                        // Opens a file preview route with the file name, encoded
                                        // locations and raw size; fileType and iconName are always
                                        // empty and operationType is always 1.
                                        Route route = new Route.Builder(mActivity)
                                                .path("zl://file-management/preview-details")
                                                .withParam("name", item.getFileName())
                                                .withParam("fileType", "")
                                                .withParam("contentUrl", contentUrlEncoded)
                                                .withParam("contentUri", contentUriEncoded)
                                                .withParam("iconName", "")
                                                .withParam("operationType", 1)
                                                .withParam("fileSize", item.getFileSize())
                                                .build();

                                        Router.open(route);
                                    }
                                });

                            }
                        });
                    } else {
                        // Without a subject there is no remark, image or file data, so the remark
                        // and image grid are hidden.
                        tv_remark.setVisibility(View.GONE);
                        image_recyclerview.setVisibility(View.GONE);
                    }

                    // 设置时间
                    long longTime = flowEventLogDTO.getCreateTime() == null ? 0 : flowEventLogDTO.getCreateTime().getTime();
                    // A null create time is passed as 0; if formatting yields an empty string the
                    // time view is hidden, otherwise the freshly inflated view's default
                    // visibility is kept.
                    String timeWithOutYearAndMillis = DateUtils.getTimeWithOutYearAndMillis(longTime);
                    if (TextUtils.isEmpty(timeWithOutYearAndMillis)) {
                        time.setVisibility(View.GONE);
                    } else {
                        time.setText(timeWithOutYearAndMillis);
                    }

                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the row is added
                    // before its click target is chosen, so the later continue statements do not
                    // skip adding it.
                    mLogContainer.addView(view, -1, -2);
                    final View iv_arrow = view.findViewById(R.id.img_right);
                    iv_arrow.setVisibility(View.GONE);
                    // open form
                    boolean isFormLog = TrueOrFalseFlag.fromCode(flowEventLogDTO.getFormRouteFlag()) == TrueOrFalseFlag.TRUE;
                    // Click target priority: form-route flag, then signature flag, then a route in
                    // the extra JSON, then the two custom numbers, then the evaluate flag; only
                    // the first match gets the arrow and listener.
                    if (isFormLog) {
                        iv_arrow.setVisibility(View.VISIBLE);
                        view.setOnClickListener(new MildClickListener() {
                            @Override
                            public void onMildClick(View v) {
                                WorkflowNodeFormViewerActivity.actionActivity(mActivity, null, flowEventLogDTO.getId(), true);
                            }
                        });
                    } else if (isSignatureLog) {
                        // The arrow is shown even when no signature image exists; the tap is then
                        // ignored by the guard below.
                        iv_arrow.setVisibility(View.VISIBLE);
                        view.setOnClickListener(new MildClickListener() {
                            @Override
                            public void onMildClick(View v) {
                                // Only the first image of the subject is shown in the signature
                                // panel.
                                if (flowSubjectDTO == null || CollectionUtils.isEmpty(flowSubjectDTO.getImages())) {
                                    return;
                                }

                                new PanelHalfDialog.Builder(mActivity)
                                        .setDraggable(false)
                                        .setOutsideTouchable(true)
                                        .setPanelFragmentBuilder(FlowSignatureViewerFragment.newFlowViewSignatureBuilder(flowSubjectDTO.getImages().get(0)))
                                        .show();
                            }
                        });
                    } else {
                        // Extra JSON is parsed once per row and captured by the click listeners
                        // below.
                        String extra = flowEventLogDTO.getExtra();
                        final FlowEventLogExtra flowEventLogExtra = extra == null ? null : GsonHelper.fromJson(extra, FlowEventLogExtra.class);
                        if (flowEventLogExtra != null) {
                            // A non-empty route string wins over the custom numbers and the
                            // evaluate flag; continue skips the remaining checks for this row.
                            if (!Utils.isNullString(flowEventLogExtra.route)) {
                                iv_arrow.setVisibility(View.VISIBLE);
                                view.setOnClickListener(new MildClickListener() {
                                    @Override
                                    public void onMildClick(View v) {
                                        Router.open(mActivity, flowEventLogExtra.route);
                                    }
                                });
                                continue;
                            }


                            // Exact, case-sensitive match here, unlike the case-insensitive check
                            // for the return-visit number below.
                            if ("ticket_inspect".equals(flowEventLogExtra.customNo)) {
                                // jump to page. ticket_inspect
                                iv_arrow.setVisibility(View.VISIBLE);
                                view.setOnClickListener(new MildClickListener() {
                                    @Override
                                    public void onMildClick(View v) {
                                        ToDoDispatchInspectionResultActivity.startPage(mActivity, flowEventLogDTO.getId());
                                    }
                                });
                                continue;
                            }

                            // Return-visit logs open the evaluation page for the whole flow case
                            // rather than for this single log id.
                            if ("ticket_return_visit".equalsIgnoreCase(flowEventLogExtra.customNo)) {
                                iv_arrow.setVisibility(View.VISIBLE);
                                view.setOnClickListener(new MildClickListener() {
                                    @Override
                                    public void onMildClick(View v) {
                                        // Base info is only available when hosted in
                                        // FlowCaseDetailActivity; any other host passes null.
                                        Bundle info = mActivity instanceof FlowCaseDetailActivity ? ((FlowCaseDetailActivity) mActivity).getBaseInfo() : null;
                                        EvaluateTaskActivity.actionActivity(mActivity, flowEventLogDTO.getFlowCaseId(), info);
                                    }
                                });
                                continue;
                            }
                        }
                        // Byte is signed, so only values 1 to 127 count as evaluated; null, zero
                        // and negatives show no arrow.
                        Byte isEvaluate = flowEventLogDTO.getIsEvaluate();
                        if (isEvaluate != null && isEvaluate.byteValue() > 0) {
                            iv_arrow.setVisibility(View.VISIBLE);
                            view.setOnClickListener(new MildClickListener() {
                                @Override
                                public void onMildClick(View v) {
                                    Bundle info = mActivity instanceof FlowCaseDetailActivity ? ((FlowCaseDetailActivity) mActivity).getBaseInfo() : null;
                                    EvaluateTaskActivity.actionActivity(mActivity, flowEventLogDTO.getFlowCaseId(), info);
                                }
                            });

                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the lane view inflated with attachToRoot false, so the caller must add it to a
     * parent.
     */
    public View getView() {
        return mView;
    }

    /**
     * Expands each placeholder in the template with its parameter texts joined by a separator,
     * making texts with both a user id and detail id tappable. Example: template "${a} ok ${b}", a
     * mapped to texts "A" and "B", b mapped to an empty list, gives "A、B ok ". Any exception, such
     * as malformed JSON or a null map, is printed and the text built so far is returned.
     */
    private SpannableStringBuilder getFormatLogContent(String logContentExtra) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            FlowEventContentLogExtra extra = GsonHelper.fromJson(logContentExtra, FlowEventContentLogExtra.class);
            String template = extra.getTemplate();
            Map<String, List<FlowEventContentParam>> paramMap = extra.getParamMap();
            int count = 0;
            // count marks the end of the last consumed match, so each step copies the literal text
            // between the previous placeholder and the current one.
            Matcher matcher = placeHolderPattern.matcher(template);
            while (matcher.find()) {
                int preStartPos = count;
                int start = matcher.start();
                int end = matcher.end();
                spannableStringBuilder.append(template.substring(preStartPos, start));
                String placeHolder = matcher.group(1);
                count = end;
                // Unknown placeholder names or empty parameter lists produce no text, so the
                // placeholder simply disappears.
                List<FlowEventContentParam> flowEventContentParams = paramMap.get(placeHolder);
                if (CollectionUtils.isNotEmpty(flowEventContentParams)) {
                    int k = 0;
                    for (FlowEventContentParam flowEventContentParam : flowEventContentParams) {
                        String text = flowEventContentParam.getText() == null ? "" : flowEventContentParam.getText();
                        // k counts only non-empty texts, so the separator is inserted between
                        // shown names and never before the first one, even when earlier entries
                        // were empty.
                        String comma = k > 0 ? "、" : "";
                        if (!TextUtils.isEmpty(text)) {
                            spannableStringBuilder.append(comma).append(text);
                            if (flowEventContentParam.getUserId() != null && flowEventContentParam.getDetailId() != null) {
                                PersonSpan personSpan = new PersonSpan(flowEventContentParam);
                                // The span covers just the text appended last;
                                // SPAN_INCLUSIVE_EXCLUSIVE keeps later appends at its end from
                                // being drawn as part of the link.
                                spannableStringBuilder.setSpan(personSpan, spannableStringBuilder.length() - text.length(), spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            k++;
                        }
                    }
                }
            }

            // Appends any literal text after the final placeholder; a template with no
            // placeholders is copied whole here.
            if (count < template.length()) {
                spannableStringBuilder.append(template.substring(count));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannableStringBuilder;
    }

    /**
     * Hides only the container; child visibilities are left as they are for a later showContent.
     */
    public void hideContent() {
        if (mLogContainer.getVisibility() != View.GONE) {
            mLogContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the container and every row, then hides the rows at the given indices; indices at or
     * past the child count are ignored.
     */
    public void hideContent(int... positions) {
        mLogContainer.setVisibility(View.VISIBLE);
        int childCount = mLogContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = mLogContainer.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                child.setVisibility(View.VISIBLE);
            }
        }
        for (int position : positions) {
            if (position < childCount) {
                View child = mLogContainer.getChildAt(position);
                if (child.getVisibility() != View.GONE) {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Resets every row to visible before showing the container, undoing any earlier per-row
     * hiding.
     */
    public void showContent() {
        int childCount = mLogContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = mLogContainer.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                child.setVisibility(View.VISIBLE);
            }
        }
        mLogContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Inverse of hideContent with positions: hides every row, then shows only the given indices;
     * with no indices the container is visible but all rows are hidden.
     */
    public void showContent(int... positions) {
        mLogContainer.setVisibility(View.VISIBLE);
        int childCount = mLogContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = mLogContainer.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.setVisibility(View.GONE);
            }
        }
        for (int position : positions) {
            if (position < childCount) {
                View child = mLogContainer.getChildAt(position);
                if (child.getVisibility() != View.VISIBLE) {
                    child.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Byte is signed, so only positive flag values count; null, zero and negative values return
     * false.
     */
    public boolean isCurrentNodeId() {
        Byte flag = mFlowNodeLogDTO.getIsCurrentLane();
        return flag != null && flag.byteValue() > 0;
    }


    /**
     * Clickable name inside the formatted log text, holding the parameter whose ids identify the
     * contact to open.
     */
    private class PersonSpan extends ClickableSpan {

        private FlowEventContentParam contentParam;

        public PersonSpan(FlowEventContentParam paramId) {
            this.contentParam = paramId;
        }

        @Override
        public void onClick(View widget) {
            // Passes 0 as the first id together with the parameter's user id, detail id and this
            // lane's organization id.
            ContactInfoV7Fragment.startPage(mActivity, 0L, contentParam.getUserId(), contentParam.getDetailId(), mOrganizationId, true);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws links in the theme color without the default underline.
            ds.setColor(ContextCompat.getColor(mActivity, R.color.sdk_color_theme));
            ds.setUnderlineText(false);
        }
    }

    /**
     * GONE removes the trailing line's space entirely, unlike hiddenHeadLine, which keeps it.
     */
    public void hideLine() {
        mLine.setVisibility(View.GONE);
    }

    public void showLine() {
        mLine.setVisibility(View.VISIBLE);
    }

    /**
     * The switch has no action for any id, so every tap routed here is ignored.
     */
    private MildClickListener mMildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            switch (v.getId()) {
                case R.id.flow_case_postscript:

                    break;
                default:
                    break;
            }
        }
    };
}
