/*
 * Builds an editable form for an organization member's custom fields and collects the edited
 * values back. Field definitions come either from display settings (index, name and type only) or
 * from existing fields with values and attachments. updateView turns each definition into an
 * OrgMemberCustomField kept in inputs and, through fieldViewMapping, into a TEXT, URL or FILE
 * sub-view kept at the same index in fieldViews. isInputValid copies each sub-view's value and
 * attachments back into its input and checks it, and getInput returns the list only when that
 * check passes. setActivity must run before attachment upload works, because it registers the
 * launcher whose result goes to the attachment field that opened the picker.
 */
package com.taltevo.android.oa.contacts.v7.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.app.mmkv.UserInfoCache;
import com.taltevo.android.databinding.ItemContactEditCustomFieldAttachmentBinding;
import com.taltevo.android.databinding.ItemViewContactEditCustomFieldAttachmentBinding;
import com.taltevo.android.databinding.ItemViewContactEditCustomFieldBinding;
import com.taltevo.android.databinding.ViewContactEditCustomFieldBinding;
import com.taltevo.android.scan.upload.BusinessUploadInfo;
import com.taltevo.android.scan.upload.FileUploadDialogActivity;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.utils.ValidatorUtil;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.attachment.dto.CommonDownloadAttDTO;
import com.taltevo.rest.attachment.dto.CommonUploadAttDTO;
import com.taltevo.rest.contentserver.UploadFileInfo;
import com.taltevo.rest.organization_v6.ContactInfoFieldType;
import com.taltevo.rest.organization_v6.CustomizedFieldDTO;
import com.taltevo.rest.organization_v6.CustomizedFieldValueType;
import com.taltevo.rest.organization_v6.FieldShowSettingDTO;
import com.taltevo.rest.organization_v6.OrgMemberCustomField;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

/**
 * @see com.taltevo.rest.organization_v6.CustomizedFieldDTO
 *
 * 自定义字段编辑控件
 * 按字段类型展示文本输入框、链接输入框、附件上传控件，附件多行展示，点击上传打开文件上传弹框；
 */
public class ContactEditCustomFieldView extends FrameLayout {

    /**
     * Longest text value TextFieldView.checkValid accepts; the same number appears in its error
     * message.
     */
    private static final int TEXT_MAX_LENGTH = 32;
    /**
     * Longest URL TextFieldView's sibling UrlFieldView accepts, counted in characters of the input
     * text.
     */
    private static final int URL_MAX_LENGTH = 2083;

    /**
     * Static so the static nested AttachmentFieldView can launch it; each setActivity call with a
     * non-null activity replaces it with a launcher registered on that activity.
     */
    private static ActivityResultLauncher<Intent> getAttachmentLauncher;

    private LayoutInflater layoutInflater;
    private ViewContactEditCustomFieldBinding rootViewBinding;
    /**
     * Sub-views in the same order as inputs, because isInputValid pairs the two lists by index;
     * both are cleared together in updateView and appended together in addCustomFieldView.
     */
    private List<AbstractFieldView> fieldViews = new ArrayList<>();
    /**
     * Field records handed out by getInput; isInputValid writes the current values into them in
     * place.
     */
    private List<OrgMemberCustomField> inputs = new ArrayList<>();

    private AppCompatActivity activity;

    /**
     * Only one of these two sources is set at a time: each setter nulls the other before
     * rebuilding.
     */
    private List<FieldShowSettingDTO> showSettingDTOS;
    private List<CustomizedFieldDTO> customizedFields;

    //控件映射
    private Map<String, Class<? extends AbstractFieldView>> fieldViewMapping = new HashMap<String, Class<? extends AbstractFieldView>>(){
        {
            // Keys are value-type codes. addCustomFieldView creates the class by reflection, so
            // each class listed here needs a public (Context, OrgMemberCustomField, ViewGroup)
            // constructor.
            put(CustomizedFieldValueType.TEXT.getCode(), TextFieldView.class);
            put(CustomizedFieldValueType.URL.getCode(), UrlFieldView.class);
            put(CustomizedFieldValueType.FILE.getCode(), AttachmentFieldView.class);
        }
    };

    public ContactEditCustomFieldView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ContactEditCustomFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        layoutInflater = LayoutInflater.from(context);
        // Attached to this FrameLayout; layoutRoot ends up with one child per built field, which
        // getInput relies on.
        rootViewBinding = ViewContactEditCustomFieldBinding.inflate(layoutInflater, this, true);
    }

    /**
     * Rebuilds from display settings, so fields start with no value and no attachments.
     */
    public void setShowSettingDTOS(List<FieldShowSettingDTO> showSettingDTOS) {
        this.showSettingDTOS = showSettingDTOS;
        this.customizedFields = null;
        updateView();
    }

    /**
     * Rebuilds from existing fields, carrying over their current values and attachments.
     */
    public void setCustomizedFields(List<CustomizedFieldDTO> customizedFields) {
        this.customizedFields = customizedFields;
        this.showSettingDTOS = null;
        updateView();
    }

    /**
     * Registers the result callback; AndroidX requires registerForActivityResult to be called
     * before the activity is started, so this belongs early in the activity's setup.
     */
    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
        if(activity != null) {
            getAttachmentLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // The result goes to whichever attachment field opened the picker last, held in
                // the static currentSelectFieldView, or to its counterpart in the current form.
                AttachmentFieldView targetFieldView = findSelectedFieldView();
                // Cleared before the result is handled so a later result cannot reach this field
                // again.
                currentSelectFieldView = null;
                if(result.getResultCode() == Activity.RESULT_OK && result.getData() != null && targetFieldView != null) {
                    // The upload dialog returns a JSON array of UploadFileInfo under the same
                    // "jsonString" key the launch intent used for its input.
                    String json = result.getData().getStringExtra("jsonString");
                    if(!Utils.isNullString(json)) {
                        try {
                            ArrayList<UploadFileInfo> uploadFileInfos = GsonHelper.newGson().fromJson(json, new TypeToken<ArrayList<UploadFileInfo>>(){}.getType());
                            targetFieldView.addAttachment(uploadFileInfos);
                        } catch (JsonSyntaxException e) {
                            // Malformed JSON is logged and dropped, so no attachment is added.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the static selection if it belongs to this form; otherwise looks for an attachment
     * field in this form with the same fieldIndex, which finds the counterpart after the form was
     * rebuilt. Returns null when no attachment field matches.
     */
    private AttachmentFieldView findSelectedFieldView() {
        if(currentSelectFieldView == null || fieldViews.contains(currentSelectFieldView)) return currentSelectFieldView;
        for(AbstractFieldView fieldView : fieldViews) {
            if(fieldView instanceof AttachmentFieldView && Objects.equals(fieldView.field.getFieldIndex(), currentSelectFieldView.field.getFieldIndex())) {
                return (AttachmentFieldView) fieldView;
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the static selection only when the activity is finishing and the field is ours; a
        // detach while the activity lives on keeps it so findSelectedFieldView can match it by
        // index.
        if(activity != null && activity.isFinishing() && fieldViews.contains(currentSelectFieldView)) {
            currentSelectFieldView = null;
        }
    }

    private void updateView() {
        // Views and both parallel lists are emptied together so indexes stay aligned for the
        // rebuild.
        rootViewBinding.layoutRoot.removeAllViews();
        inputs.clear();
        fieldViews.clear();
        // With no source the view is hidden; isInputValid then returns true and getInput returns
        // null because inputs is empty.
        if(CollectionUtils.isEmpty(showSettingDTOS) && CollectionUtils.isEmpty(customizedFields)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Settings take precedence if both lists are non-empty, though the setters leave only one
        // set.
        if(CollectionUtils.isNotEmpty(showSettingDTOS)) {
            for(FieldShowSettingDTO showSettingDTO : showSettingDTOS) {
                // Only settings whose field type is CUSTOM become form fields; other contact
                // fields are skipped.
                if(showSettingDTO != null && ContactInfoFieldType.fromCode(showSettingDTO.getFieldType()) == ContactInfoFieldType.CUSTOM) {
                    OrgMemberCustomField customField = new OrgMemberCustomField();
                    customField.setFieldIndex(showSettingDTO.getFieldIndex());
                    customField.setFieldName(showSettingDTO.getFieldName());
                    customField.setFieldValueType(showSettingDTO.getFieldValueType());
                    addCustomFieldView(customField);
                }
            }
        } else if(CollectionUtils.isNotEmpty(customizedFields)) {
            for(CustomizedFieldDTO customizedField : customizedFields) {
                if(customizedField != null) {
                    OrgMemberCustomField customField = new OrgMemberCustomField();
                    customField.setFieldIndex(customizedField.getFieldIndex());
                    customField.setFieldName(customizedField.getFieldName());
                    customField.setFieldValue(customizedField.getFieldValue());
                    customField.setFieldValueType(customizedField.getFieldValueType());
                    List<CommonDownloadAttDTO> attDTOS = customizedField.getAttachments();
                    if(CollectionUtils.isNotEmpty(attDTOS)) {
                        // Downloaded attachment records are converted to upload records so
                        // existing and newly uploaded files share one type in AttachmentFieldView.
                        List<CommonUploadAttDTO> uploadAttDTOS = new ArrayList<>();
                        for(CommonDownloadAttDTO attDTO : attDTOS) {
                            CommonUploadAttDTO uploadAttDTO = new CommonUploadAttDTO();
                            uploadAttDTO.setFileName(attDTO.getFileName());
                            uploadAttDTO.setFileSize(attDTO.getFileSize());
                            uploadAttDTO.setFileType(attDTO.getFileType());
                            uploadAttDTO.setContentUri(attDTO.getContentUri());
                            uploadAttDTO.setContentUrl(attDTO.getContentUrl());
                            uploadAttDTO.setContentType(attDTO.getContentType());
                            uploadAttDTO.setCreatorUid(attDTO.getCreatorUid());
                            uploadAttDTO.setUploadTime(attDTO.getUploadTime());
                            uploadAttDTOS.add(uploadAttDTO);
                        }
                        customField.setAttachments(uploadAttDTOS);
                    }
                    addCustomFieldView(customField);
                }
            }
        }
    }

    private void addCustomFieldView(OrgMemberCustomField orgMemberCustomField) {
        // An unknown value-type code gives null and the field is left out of both inputs and
        // fieldViews.
        CustomizedFieldValueType fieldValueType = CustomizedFieldValueType.fromCode(orgMemberCustomField.getFieldValueType());
        if(fieldValueType == null) {
            return;
        }
        inputs.add(orgMemberCustomField);
        Class<? extends AbstractFieldView> fieldViewClass = fieldViewMapping.get(fieldValueType.getCode());
        if(fieldViewClass != null) {
            try {
                // Each sub-view constructor inflates its own layout into layoutRoot, so creating
                // the instance is enough to show it.
                Constructor<? extends AbstractFieldView> constructor = fieldViewClass.getConstructor(Context.class, OrgMemberCustomField.class, ViewGroup.class);
                AbstractFieldView fieldView = constructor.newInstance(getContext(), orgMemberCustomField, rootViewBinding.layoutRoot);
                fieldViews.add(fieldView);
            } catch (Exception e) {
                // On failure the input stays recorded without a sub-view, so the list sizes differ
                // and isInputValid returns false.
                e.printStackTrace();
            }
        }
    }

    public List<OrgMemberCustomField> getInput() {
        // Attachment rows sit in nested layouts, so layoutRoot has exactly one child per built
        // field; the count equals inputs.size() only when every input got a view.
        int childCount = rootViewBinding.layoutRoot.getChildCount();
        if(CollectionUtils.isNotEmpty(inputs) && inputs.size() == childCount && isInputValid()) {
            // The internal list is returned, with values already refreshed by isInputValid.
            return inputs;
        }
        return null;
    }

    public boolean isInputValid() {
        // A hidden or empty form counts as valid.
        if(getVisibility() == GONE || CollectionUtils.isEmpty(inputs)) return true;
        int fieldViewCount = (fieldViews == null) ? 0 : fieldViews.size();
        if(inputs.size() != fieldViewCount) return false;
        boolean isValid = true;
        for(int i=0; i<fieldViewCount; i++) {
            AbstractFieldView fieldView = fieldViews.get(i);
            OrgMemberCustomField orgMemberCustomField = inputs.get(i);
            // Values and attachments are copied back for every field, including those after the
            // first invalid one.
            orgMemberCustomField.setFieldValue(fieldView.getFieldInputValue());
            orgMemberCustomField.setAttachments(fieldView.getAttachments());
            // once a field is invalid, the remaining fields are not checked
            if(!isValid || !fieldView.checkValid()) {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Free-text field limited to TEXT_MAX_LENGTH characters, with an inline error under the input.
     */
    private static class TextFieldView extends AbstractFieldView {

        ItemViewContactEditCustomFieldBinding viewBinding;

        public TextFieldView(Context context, OrgMemberCustomField field, ViewGroup parentView) {
            super(context, field, parentView);
            viewBinding = ItemViewContactEditCustomFieldBinding.inflate(layoutInflater, parentView, true);
            viewBinding.tvFieldTitle.setText(field.getFieldName());
            viewBinding.etField.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Validates when the input loses focus.
                    if(hasFocus) return;
                    checkValid();
                }
            });
            viewBinding.etField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // While typing, rechecks only to clear an error already shown or to flag an
                    // overlong value: the 33rd character shows the error, and deleting back to 32
                    // hides it.
                    if(viewBinding.tvFieldEditError.getVisibility() == View.VISIBLE || s.length() > TEXT_MAX_LENGTH) {
                        checkValid();
                    }
                }
            });
            // The initial value is set after the watcher is attached, so an overlong stored value
            // shows its error at once.
            if(!Utils.isNullString(field.getFieldValue())) {
                viewBinding.etField.setText(field.getFieldValue());
            }
        }

        @Override
        String getFieldInputValue() {
            return viewBinding.etField.getText().toString();
        }

        @Override
        boolean checkValid() {
            int length = viewBinding.etField.getText().length();
            if(length > TEXT_MAX_LENGTH) {
                viewBinding.tvFieldEditError.setText(context.getString(R.string.max_input_char, TEXT_MAX_LENGTH));
                viewBinding.tvFieldEditError.setVisibility(View.VISIBLE);
                return false;
            }
            viewBinding.tvFieldEditError.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * URL field: empty is allowed; otherwise the text must pass ValidatorUtil.isHttp and stay
     * within URL_MAX_LENGTH.
     */
    private static class UrlFieldView extends AbstractFieldView {

        ItemViewContactEditCustomFieldBinding viewBinding;

        public UrlFieldView(Context context, OrgMemberCustomField field, ViewGroup parentView) {
            super(context, field, parentView);
            viewBinding = ItemViewContactEditCustomFieldBinding.inflate(layoutInflater, parentView, true);
            viewBinding.tvFieldTitle.setText(field.getFieldName());
            viewBinding.etField.setHint(R.string.contacts_edit_input_url_hint);
            viewBinding.etField.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) return;
                    checkValid();
                }
            });
            viewBinding.etField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(viewBinding.tvFieldEditError.getVisibility() == View.VISIBLE || s.length() > URL_MAX_LENGTH) {
                        checkValid();
                    }
                }
            });
            if(!Utils.isNullString(field.getFieldValue())) {
                viewBinding.etField.setText(field.getFieldValue());
            }
        }

        @Override
        String getFieldInputValue() {
            return viewBinding.etField.getText().toString();
        }

        @Override
        boolean checkValid() {
            int length = viewBinding.etField.getText().length();
            // Format is checked before length, so an overlong non-http string shows the URL format
            // error.
            if(length > 0 && !ValidatorUtil.isHttp(viewBinding.etField.getText().toString())) {
                viewBinding.tvFieldEditError.setText(context.getString(R.string.contacts_edit_error_input_url));
                viewBinding.tvFieldEditError.setVisibility(View.VISIBLE);
                return false;
            }
            if(length > URL_MAX_LENGTH) {
                viewBinding.tvFieldEditError.setText(context.getString(R.string.max_input_char, URL_MAX_LENGTH));
                viewBinding.tvFieldEditError.setVisibility(View.VISIBLE);
                return false;
            }
            viewBinding.tvFieldEditError.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Static so the shared result callback can find the field that opened the picker. It is
     * overwritten on each upload click and cleared when a result arrives or the activity finishes.
     */
    private static ContactEditCustomFieldView.AttachmentFieldView currentSelectFieldView;
    /**
     * Attachment field holding up to attachmentCountLimit files, which are picked in
     * FileUploadDialogActivity and arrive through addAttachment from the launcher callback.
     */
    private static class AttachmentFieldView extends AbstractFieldView {

        /**
         * Working list returned by getAttachments; it starts with the field's existing attachments
         * and changes with each add or delete.
         */
        private List<CommonUploadAttDTO> uploadAttDTOS = new ArrayList<>();
        private int attachmentCountLimit = 10;

        private ItemViewContactEditCustomFieldAttachmentBinding viewBinding;

        public AttachmentFieldView(Context context, OrgMemberCustomField field, ViewGroup parentView) {
            super(context, field, parentView);
            viewBinding = ItemViewContactEditCustomFieldAttachmentBinding.inflate(layoutInflater, parentView, true);
            viewBinding.tvFieldTitle.setText(field.getFieldName());

            viewBinding.tvUpload.setOnClickListener(new MildClickListener() {
                @Override
                public void onMildClick(View v) {
                    // Without a registered launcher, that is before setActivity gets an activity,
                    // the click does nothing.
                    if(getAttachmentLauncher != null) {
                        BusinessUploadInfo uploadInfo = new BusinessUploadInfo();
                        uploadInfo.setTitle(field.getFieldName());
                        // Asks the dialog for only the remaining slots; with 3 of 10 attached, it
                        // allows 7 more.
                        uploadInfo.setLimitCount(attachmentCountLimit - uploadAttDTOS.size());
                        // Per-file size cap of 10 MiB, which is 10,485,760 bytes.
                        uploadInfo.setLimitPerSize(10 * 1024 * 1024);

                        Intent intent = new Intent(TaltevoApp.getContext(), FileUploadDialogActivity.class);
                        intent.putExtra("jsonString", GsonHelper.toJson(uploadInfo));
                        // Recorded before launching so the result callback knows which field to
                        // fill.
                        currentSelectFieldView = AttachmentFieldView.this;
                        getAttachmentLauncher.launch(intent);
                    }
                }
            });

            List<CommonUploadAttDTO> attDTOS = field.getAttachments();
            if(CollectionUtils.isNotEmpty(attDTOS)) {
                uploadAttDTOS.addAll(attDTOS);
                for(CommonUploadAttDTO attDTO : attDTOS) {
                    viewBinding.layoutAttachmentList.addView(buildAttachmentItemView(attDTO));
                }
            }
            updateAttachmentCount();
        }

        @Override
        String getFieldInputValue() {
            // The value is passed through unchanged; this field's data lives in its attachments.
            return field.getFieldValue();
        }

        @Override
        List<CommonUploadAttDTO> getAttachments() {
            return (uploadAttDTOS == null) ? new ArrayList<>() : uploadAttDTOS;
        }

        @Override
        boolean checkValid() {
            return true;
        }

        /**
         * Appends each returned file as an upload record stamped with the current user and time,
         * and adds one row per file.
         */
        void addAttachment(ArrayList<UploadFileInfo> uploadFileInfos) {
            if(uploadFileInfos != null) {
                for(UploadFileInfo uploadFileInfo : uploadFileInfos) {
                    CommonUploadAttDTO uploadAttDTO = new CommonUploadAttDTO();
                    uploadAttDTO.setFileName(uploadFileInfo.getFileName());
                    uploadAttDTO.setFileSize(uploadFileInfo.getSize());
                    uploadAttDTO.setFileType("file");
                    uploadAttDTO.setContentUri(uploadFileInfo.getUri());
                    uploadAttDTO.setContentUrl(uploadFileInfo.getUrl());
                    uploadAttDTO.setCreatorUid(UserInfoCache.getUid());
                    uploadAttDTO.setUploadTime(System.currentTimeMillis());
                    uploadAttDTOS.add(uploadAttDTO);
                    viewBinding.layoutAttachmentList.addView(buildAttachmentItemView(uploadAttDTO));
                }
            }
            // checkValid always returns true for attachments; updateAttachmentCount then refreshes
            // the counter and the upload button.
            checkValid();
            updateAttachmentCount();
        }

        private View buildAttachmentItemView(CommonUploadAttDTO attachmentDto) {
            // Inflated without a parent; the caller adds the root to layoutAttachmentList.
            ItemContactEditCustomFieldAttachmentBinding binding = ItemContactEditCustomFieldAttachmentBinding.inflate(layoutInflater);
            binding.tvFileName.setText(attachmentDto.getFileName());
            binding.ivDelete.setOnClickListener(new MildClickListener() {
                @Override
                public void onMildClick(View v) {
                    viewBinding.layoutAttachmentList.removeView(binding.getRoot());
                    // Removes the record this row was built for, keeping the list and the rows in
                    // step.
                    uploadAttDTOS.remove(attachmentDto);
                    updateAttachmentCount();
                }
            });
            return binding.getRoot();
        }

        private void updateAttachmentCount() {
            if(uploadAttDTOS.size() > 0) {
                viewBinding.divider.setVisibility(View.VISIBLE);
                viewBinding.tvAttachmentCount.setText(context.getString(R.string.form_attachment_count, uploadAttDTOS.size()));
            } else {
                viewBinding.divider.setVisibility(View.INVISIBLE);
                viewBinding.tvAttachmentCount.setText("");
            }
            // The upload button hides but keeps its space once the limit is reached, for example
            // at 10 of 10.
            viewBinding.tvUpload.setVisibility(uploadAttDTOS.size() < attachmentCountLimit ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Base of the field sub-views. It is not a View itself: it inflates its layout into parentView
     * and supplies the value, attachments and validation that isInputValid reads.
     */
    private static abstract class AbstractFieldView {
        Context context;
        LayoutInflater layoutInflater;
        OrgMemberCustomField field;
        ViewGroup parentView;

        public AbstractFieldView(Context context, OrgMemberCustomField field, ViewGroup parentView) {
            this.context = context;
            this.field = field;
            this.parentView = parentView;
            this.layoutInflater = LayoutInflater.from(context);
        }

        abstract String getFieldInputValue();

        /**
         * Null for text and URL fields, so isInputValid sets their attachments to null.
         */
        List<CommonUploadAttDTO> getAttachments() {
            return null;
        }

        abstract boolean checkValid();
    }
}
