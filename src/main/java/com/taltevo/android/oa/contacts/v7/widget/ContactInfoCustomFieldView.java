/*
 * Builds the read-only list of custom fields on a contact card, one row per field. setData clears
 * the list and drops fields with an unknown type or no value. For each remaining field it looks up
 * the row class for its type code in fieldViewMapping and creates it by reflection. Each row
 * object inflates and attaches its own layout in its constructor, then fills it in bindData. Text
 * rows have no click action, URL rows pass their value to UrlHandler.redirect, and file rows list
 * attachments that open through FileManagerViewerFragment.openFileByRoute.
 */
package com.taltevo.android.oa.contacts.v7.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.taltevo.android.R;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.databinding.LayoutContactInfoCustomFieldAttachmentViewBinding;
import com.taltevo.android.databinding.LayoutContactInfoCustomFieldViewBinding;
import com.taltevo.android.databinding.ViewContactInfoCustomFieldViewBinding;
import com.taltevo.android.oa.filemanager.fragment.FileManagerViewerFragment;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.utils.Utils;
import com.taltevo.rest.attachment.dto.CommonDownloadAttDTO;
import com.taltevo.rest.organization_v6.CustomizedFieldDTO;
import com.taltevo.rest.organization_v6.CustomizedFieldValueType;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 名片视图自定义映射
 */
public class ContactInfoCustomFieldView extends FrameLayout {

    private ViewContactInfoCustomFieldViewBinding rootViewBinding;
    private LayoutInflater layoutInflater;

    /**
     * Maps a value-type code to its row class. getConstructor finds only public constructors, so
     * each class added here needs a public (Context, ViewGroup) constructor. A recognised type
     * whose code is missing here is skipped silently.
     */
    private Map<String, Class<? extends AbstractCustomView>> fieldViewMapping = new HashMap<String, Class<? extends AbstractCustomView>>() {
        {
            put(CustomizedFieldValueType.TEXT.getCode(), TextCustomView.class);
            put(CustomizedFieldValueType.URL.getCode(), UrlCustomView.class);
            put(CustomizedFieldValueType.FILE.getCode(), AttachmentCustomView.class);
        }
    };

    public ContactInfoCustomFieldView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ContactInfoCustomFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        layoutInflater = LayoutInflater.from(context);
        rootViewBinding = ViewContactInfoCustomFieldViewBinding.inflate(layoutInflater, this, true);
    }

    public void setData(List<CustomizedFieldDTO> dtos) {
        // Rows are rebuilt from scratch on each call, unlike the position-based reuse in the
        // job-position and department views.
        rootViewBinding.layoutCustomList.removeAllViews();

        // An empty input hides this whole view, not just the inner list.
        if (CollectionUtils.isEmpty(dtos)) {
            setVisibility(GONE);
            return;
        }

        for (CustomizedFieldDTO dto : dtos) {
            if (dto == null) {
                continue;
            }

            // Codes that fromCode does not recognise give null, and those fields are skipped.
            CustomizedFieldValueType valueType = CustomizedFieldValueType.fromCode(dto.getFieldValueType());
            if (valueType == null) {
                continue;
            }

            // File fields need at least one attachment. Text and URL fields need a value that
            // Utils.isNullString does not flag.
            if (valueType == CustomizedFieldValueType.FILE) { // 附件类型
                if (CollectionUtils.isEmpty(dto.getAttachments())) {
                    continue;
                }
            } else {    // 文本和链接类型
                if (Utils.isNullString(dto.getFieldValue())) {
                    continue;
                }
            }

            // Looked up by the raw code string, which is the same key the map was filled with.
            Class<? extends AbstractCustomView> customViewClass = fieldViewMapping.get(dto.getFieldValueType());
            if (customViewClass != null) {
                try {
                    // The new row is already inside layoutCustomList once the constructor returns.
                    // The object is not kept afterwards, because the row's views and listeners
                    // hold everything they need.
                    AbstractCustomView customView = customViewClass.getConstructor(Context.class, ViewGroup.class)
                            .newInstance(getContext(), rootViewBinding.layoutCustomList);

                    customView.bindData(dto);
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }

        // Visibility depends on the rows actually added, so a list whose fields were all skipped
        // still hides the view.
        setVisibility(rootViewBinding.layoutCustomList.getChildCount() > 0 ? VISIBLE : GONE);
    }

    /**
     * Base for the row types: holds the list to attach into, the context, and an inflater built
     * from that context. bindData does nothing unless a subclass overrides it.
     */
    private static abstract class AbstractCustomView {

        protected ViewGroup rootView;
        protected LayoutInflater layoutInflater;
        protected Context context;

        public AbstractCustomView(Context context, ViewGroup rootView) {
            this.context = context;
            this.rootView = rootView;

            layoutInflater = LayoutInflater.from(context);
        }

        /**
         * 数据和视图绑定
         */
        void bindData(CustomizedFieldDTO customizedFieldDTO) {

        }
    }

    /**
     * Plain text row with no click action.
     */
    private static class TextCustomView extends AbstractCustomView {

        LayoutContactInfoCustomFieldViewBinding viewBinding;

        public TextCustomView(Context context, ViewGroup rootView) {
            super(context, rootView);

            viewBinding = LayoutContactInfoCustomFieldViewBinding.inflate(layoutInflater, rootView, true);
        }

        @Override
        public void bindData(CustomizedFieldDTO customizedFieldDTO) {
            viewBinding.tvTitle.setText(customizedFieldDTO.getFieldName());
            viewBinding.tvValue.setText(customizedFieldDTO.getFieldValue());
            viewBinding.tvValue.setTextColor(ContextCompat.getColor(context, R.color.sdk_color_black_light));
            // Clearing the listener keeps this row inert even though it shares its layout with the
            // URL row.
            viewBinding.getRoot().setOnClickListener(null);
        }
    }

    /**
     * URL row that shares the text row's layout but colours a non-empty value differently and
     * opens it on click.
     */
    private static class UrlCustomView extends AbstractCustomView {

        LayoutContactInfoCustomFieldViewBinding viewBinding;


        public UrlCustomView(Context context, ViewGroup rootView) {
            super(context, rootView);

            viewBinding = LayoutContactInfoCustomFieldViewBinding.inflate(layoutInflater, rootView, true);
        }

        @Override
        public void bindData(CustomizedFieldDTO customizedFieldDTO) {

            viewBinding.tvTitle.setText(customizedFieldDTO.getFieldName());
            String value = customizedFieldDTO.getFieldValue();
            viewBinding.tvValue.setText(value);
            // An empty value keeps the text row's colour, and clicking it does nothing.
            if (TextUtils.isEmpty(value)) {
                viewBinding.tvValue.setTextColor(ContextCompat.getColor(context, R.color.sdk_color_black_light));
            } else {
                viewBinding.tvValue.setTextColor(ContextCompat.getColor(context, R.color.sdk_color_099));
            }
            // The listener captures value from this bind and hands it, with the row's context, to
            // UrlHandler.redirect.
            viewBinding.getRoot().setOnClickListener(new MildClickListener() {
                @Override
                public void onMildClick(View v) {
                    if (TextUtils.isEmpty(value)) return;
                    UrlHandler.redirect(context, value);
                }
            });
        }
    }

    private static class AttachmentCustomView extends AbstractCustomView {

        /**
         * Shared by all instances and loaded from the dimension resource on the first
         * construction; zero means not yet loaded.
         */
        private static int padding = 0;
        LayoutContactInfoCustomFieldAttachmentViewBinding viewBinding;

        public AttachmentCustomView(Context context, ViewGroup rootView) {
            super(context, rootView);
            if (padding == 0)
                padding = context.getResources().getDimensionPixelSize(R.dimen.sdk_spacing_xl);

            viewBinding = LayoutContactInfoCustomFieldAttachmentViewBinding.inflate(layoutInflater, rootView, true);
        }

        @Override
        public void bindData(CustomizedFieldDTO customizedFieldDTO) {
            viewBinding.tvTitle.setText(customizedFieldDTO.getFieldName());

            List<CommonDownloadAttDTO> attachmentList = customizedFieldDTO.getAttachments();
            if (CollectionUtils.isNotEmpty(attachmentList)) {
                for (CommonDownloadAttDTO commonDownloadAttDTO : attachmentList) {
                    if (commonDownloadAttDTO == null) continue;

                    viewBinding.layoutAttachmentList.addView(generateItemView(commonDownloadAttDTO));
                }
            }
        }

        /**
         * Builds one attachment line in code: a single-line TextView that is shortened in the
         * middle when too long. It is padded on the top, right and bottom but not the left, and
         * takes its text size in pixels from a dimension resource.
         */
        private View generateItemView(final CommonDownloadAttDTO attachmentDto) {
            TextView textView = new TextView(context);
            textView.setText(attachmentDto.getFileName());
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            textView.setSingleLine();
            textView.setPadding(0, padding, padding, padding);
            textView.setTextColor(ContextCompat.getColor(context, R.color.theme_color_selector));
            // COMPLEX_UNIT_PX matches getDimensionPixelSize, which already returns pixels. Using
            // sp here would scale the size a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sdk_text_size_large));
            textView.setOnClickListener(new MildClickListener() {
                @Override
                public void onMildClick(View v) {

                    // A null size is replaced with 0 on the DTO itself before being handed to
                    // openFileByRoute, so later clicks also see 0.
                    if (attachmentDto.getFileSize() == null) {
                        attachmentDto.setFileSize(0L);
                    }

                    FileManagerViewerFragment.openFileByRoute(context, attachmentDto.getFileName(), attachmentDto.getFileType(), attachmentDto.getContentUrl(),
                            attachmentDto.getContentUri(), "", attachmentDto.getFileSize(),(byte) 1);
                }
            });

            return textView;
        }
    }
}
