/*
 * Holds typed references to the views of the sign-up screen, so callers reach the phone,
 * verification-code and password fields, the protocol checkbox and the submit button without
 * repeated id lookups. Callers either call one of the inflate methods, which inflate
 * R.layout.activity_sign_up and hand the new root to bind, or call bind directly on a view tree
 * they already hold. bind resolves every required child by id and builds the instance only when
 * all are found; otherwise it throws, so a constructed binding never holds a null view. All fields
 * are final and set once in the private constructor.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.CleanableEditText;
import com.taltevo.android.sdk.widget.SubmitButton;
import com.taltevo.android.user.account.widget.LinkCheckBox;
import com.taltevo.android.user.account.widget.SeePasswordToggleView;

/**
 * Implements ViewBinding, whose getRoot contract lets generic code get the top-level view without
 * knowing this layout.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubmitButton btnSignUp;

  @NonNull
  public final Button btnVcodeTriggle;

  @NonNull
  public final CheckBox checkBoxProtocol;

  @NonNull
  public final CleanableEditText etPassword;

  @NonNull
  public final CleanableEditText etPhone;

  @NonNull
  public final CleanableEditText etVcode;

  @NonNull
  public final LinearLayout functionsContainer;

  @NonNull
  public final ImageButton imagebuttonBack;

  @NonNull
  public final ImageView ivEditPhone;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final RelativeLayout layoutPasswordNoticeMsg;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final LinearLayout layoutRegionCode;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutVcode;

  @NonNull
  public final SeePasswordToggleView seePasswordToggleView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvPasswordNoticeFlag;

  @NonNull
  public final TextView tvPasswordNoticeMsg;

  @NonNull
  public final LinkCheckBox tvProtocol;

  @NonNull
  public final TextView tvRegionCode;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Private so instances come only from bind, which has already checked that each argument was
   * found and is non-null; the constructor only stores them.
   */
  private ActivitySignUpBinding(@NonNull RelativeLayout rootView, @NonNull SubmitButton btnSignUp,
      @NonNull Button btnVcodeTriggle, @NonNull CheckBox checkBoxProtocol,
      @NonNull CleanableEditText etPassword, @NonNull CleanableEditText etPhone,
      @NonNull CleanableEditText etVcode, @NonNull LinearLayout functionsContainer,
      @NonNull ImageButton imagebuttonBack, @NonNull ImageView ivEditPhone,
      @NonNull ImageView ivPhone, @NonNull LinearLayout layoutPassword,
      @NonNull RelativeLayout layoutPasswordNoticeMsg, @NonNull LinearLayout layoutPhone,
      @NonNull LinearLayout layoutProtocol, @NonNull LinearLayout layoutRegionCode,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout layoutVcode,
      @NonNull SeePasswordToggleView seePasswordToggleView, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvPasswordNoticeFlag, @NonNull TextView tvPasswordNoticeMsg,
      @NonNull LinkCheckBox tvProtocol, @NonNull TextView tvRegionCode, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.btnVcodeTriggle = btnVcodeTriggle;
    this.checkBoxProtocol = checkBoxProtocol;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.functionsContainer = functionsContainer;
    this.imagebuttonBack = imagebuttonBack;
    this.ivEditPhone = ivEditPhone;
    this.ivPhone = ivPhone;
    this.layoutPassword = layoutPassword;
    this.layoutPasswordNoticeMsg = layoutPasswordNoticeMsg;
    this.layoutPhone = layoutPhone;
    this.layoutProtocol = layoutProtocol;
    this.layoutRegionCode = layoutRegionCode;
    this.layoutTitle = layoutTitle;
    this.layoutVcode = layoutVcode;
    this.seePasswordToggleView = seePasswordToggleView;
    this.topLayout = topLayout;
    this.tvPasswordNoticeFlag = tvPasswordNoticeFlag;
    this.tvPasswordNoticeMsg = tvPasswordNoticeMsg;
    this.tvProtocol = tvProtocol;
    this.tvRegionCode = tvRegionCode;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, unchanged.
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached; the caller must place it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that match it, but
    // attachToRoot is always false so that the view returned here is the inflated root rather than
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; a null parent here ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and can be turned into a readable name below.
    int id;
    // Each lookup sets id first, then breaks out of this block on null; the first missing view in
    // this order is the one reported, and later ids are never checked. For example, if et_phone
    // and et_vcode were both absent, the break at the et_phone check leaves id equal to
    // R.id.et_phone and only that name appears in the message.
    missingId: {
      id = R.id.btn_sign_up;
      // ViewBindings.findChildViewById searches the views below the root and returns null rather
      // than throwing when none carries the id.
      SubmitButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.btn_vcode_triggle;
      Button btnVcodeTriggle = ViewBindings.findChildViewById(rootView, id);
      if (btnVcodeTriggle == null) {
        break missingId;
      }

      id = R.id.check_box_protocol;
      CheckBox checkBoxProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxProtocol == null) {
        break missingId;
      }

      id = R.id.et_password;
      CleanableEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      CleanableEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      CleanableEditText etVcode = ViewBindings.findChildViewById(rootView, id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.functions_container;
      LinearLayout functionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (functionsContainer == null) {
        break missingId;
      }

      id = R.id.imagebutton_back;
      ImageButton imagebuttonBack = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_phone;
      ImageView ivEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPhone == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_password_notice_msg;
      RelativeLayout layoutPasswordNoticeMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordNoticeMsg == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.layout_region_code;
      LinearLayout layoutRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegionCode == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_vcode;
      LinearLayout layoutVcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutVcode == null) {
        break missingId;
      }

      id = R.id.see_password_toggle_view;
      SeePasswordToggleView seePasswordToggleView = ViewBindings.findChildViewById(rootView, id);
      if (seePasswordToggleView == null) {
        break missingId;
      }

      // The root itself serves as topLayout, so no lookup or null check is needed and id is left
      // unchanged; a root that is not a RelativeLayout fails with ClassCastException instead of
      // the missing-view message.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      id = R.id.tv_password_notice_flag;
      TextView tvPasswordNoticeFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordNoticeFlag == null) {
        break missingId;
      }

      id = R.id.tv_password_notice_msg;
      TextView tvPasswordNoticeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordNoticeMsg == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      LinkCheckBox tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_region_code;
      TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionCode == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each constructor argument is
      // non-null.
      return new ActivitySignUpBinding((RelativeLayout) rootView, btnSignUp, btnVcodeTriggle,
          checkBoxProtocol, etPassword, etPhone, etVcode, functionsContainer, imagebuttonBack,
          ivEditPhone, ivPhone, layoutPassword, layoutPasswordNoticeMsg, layoutPhone, layoutProtocol,
          layoutRegionCode, layoutTitle, layoutVcode, seePasswordToggleView, topLayout,
          tvPasswordNoticeFlag, tvPasswordNoticeMsg, tvProtocol, tvRegionCode, tvSignUp);
    }
    // getResourceName turns the failing id into its full resource name for the message, which is
    // easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks a required view fails at bind time
    // rather than later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
