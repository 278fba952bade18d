/*
 * Holds typed references to every view the logon screen layout needs, so callers can reach them
 * without repeated lookups. Instances come only from bind, reached directly or through either
 * inflate overload: inflate builds the view tree from R.layout.fragment_logon, and bind then finds
 * each required child by its ID, checks that it is non-null and passes them all to the private
 * constructor. The fields are final and set once, so a binding stays tied to the one view tree it
 * was built from. If any required ID is absent from the tree, bind throws instead of returning a
 * partly filled binding.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.CleanableEditText;
import com.taltevo.android.sdk.widget.SubmitButton;
import com.taltevo.android.user.account.widget.LinkCheckBox;
import com.taltevo.android.user.account.widget.SeePasswordToggleView;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot; the getter's return
 * type is narrowed to ConstraintLayout, the type bind casts the root to.
 */
public final class FragmentLogonBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view passed to bind, not a child found by
   * ID, so it is the one view here not looked up with findChildViewById.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReqSmsCode;

  @NonNull
  public final SubmitButton btnSignIn;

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

  /**
   * A ConstraintLayout Group, which refers to other views of the same layout by ID rather than
   * holding them as children.
   */
  @NonNull
  public final Group groupRegister;

  /**
   * A ConstraintLayout Guideline, a positioning helper that other views constrain against and that
   * draws nothing itself.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEditPhone;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivWechatLogon;

  @NonNull
  public final RelativeLayout layoutActionForDoubleCheckLogon;

  @NonNull
  public final RelativeLayout layoutActionForPasswordLogon;

  @NonNull
  public final RelativeLayout layoutActionForSmscodeLogon;

  /**
   * Unlike the other fields this holds a nested binding rather than a View; bind wraps the view
   * found under R.id.layout_image_logo with LayoutImageLogoBinding.bind, and that layout's views
   * are reached through this object.
   */
  @NonNull
  public final LayoutImageLogoBinding layoutImageLogo;

  @NonNull
  public final LinearLayout layoutPasswordInput;

  @NonNull
  public final LinearLayout layoutPhoneInput;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final LinearLayout layoutRegionCode;

  @NonNull
  public final LinearLayout layoutSmsCodeInput;

  @NonNull
  public final LinearLayout layoutVcode;

  @NonNull
  public final RadioButton rbLogonByAd;

  @NonNull
  public final RadioButton rbLogonByPhone;

  @NonNull
  public final RadioGroup rgLogonType;

  @NonNull
  public final SeePasswordToggleView seePasswordToggleView;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvFreeVerificationCodeHint;

  @NonNull
  public final TextView tvHangout;

  @NonNull
  public final TextView tvPasswordLogon;

  /**
   * Declared as LinkCheckBox, not TextView, despite its prefix, so the view under R.id.tv_protocol
   * must be of that type or bind fails with a ClassCastException when it assigns the lookup
   * result.
   */
  @NonNull
  public final LinkCheckBox tvProtocol;

  @NonNull
  public final TextView tvRegionCode;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterPrefix;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView tvResetPassword2;

  @NonNull
  public final TextView tvSmscodeLogon;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null. The parameter order must match bind's single call exactly: many neighbouring
   * parameters share a type, such as the runs of TextView and LinearLayout, so a swap would still
   * compile but wire the wrong view to a field.
   */
  private FragmentLogonBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReqSmsCode,
      @NonNull SubmitButton btnSignIn, @NonNull CheckBox checkBoxProtocol,
      @NonNull CleanableEditText etPassword, @NonNull CleanableEditText etPhone,
      @NonNull CleanableEditText etVcode, @NonNull LinearLayout functionsContainer,
      @NonNull Group groupRegister, @NonNull Guideline guidelineTop, @NonNull ImageView ivClose,
      @NonNull ImageView ivEditPhone, @NonNull ImageView ivPhone, @NonNull ImageView ivWechatLogon,
      @NonNull RelativeLayout layoutActionForDoubleCheckLogon,
      @NonNull RelativeLayout layoutActionForPasswordLogon,
      @NonNull RelativeLayout layoutActionForSmscodeLogon, @NonNull LayoutImageLogoBinding layoutImageLogo,
      @NonNull LinearLayout layoutPasswordInput, @NonNull LinearLayout layoutPhoneInput,
      @NonNull LinearLayout layoutProtocol, @NonNull LinearLayout layoutRegionCode,
      @NonNull LinearLayout layoutSmsCodeInput, @NonNull LinearLayout layoutVcode,
      @NonNull RadioButton rbLogonByAd, @NonNull RadioButton rbLogonByPhone,
      @NonNull RadioGroup rgLogonType, @NonNull SeePasswordToggleView seePasswordToggleView,
      @NonNull TextView tvCopyright, @NonNull TextView tvFreeVerificationCodeHint,
      @NonNull TextView tvHangout, @NonNull TextView tvPasswordLogon,
      @NonNull LinkCheckBox tvProtocol, @NonNull TextView tvRegionCode,
      @NonNull TextView tvRegister, @NonNull TextView tvRegisterPrefix,
      @NonNull TextView tvResetPassword, @NonNull TextView tvResetPassword2,
      @NonNull TextView tvSmscodeLogon) {
    // Plain assignments; no view is configured here, so listeners, text and visibility are left to
    // the code that uses the binding.
    this.rootView = rootView;
    this.btnReqSmsCode = btnReqSmsCode;
    this.btnSignIn = btnSignIn;
    this.checkBoxProtocol = checkBoxProtocol;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.functionsContainer = functionsContainer;
    this.groupRegister = groupRegister;
    this.guidelineTop = guidelineTop;
    this.ivClose = ivClose;
    this.ivEditPhone = ivEditPhone;
    this.ivPhone = ivPhone;
    this.ivWechatLogon = ivWechatLogon;
    this.layoutActionForDoubleCheckLogon = layoutActionForDoubleCheckLogon;
    this.layoutActionForPasswordLogon = layoutActionForPasswordLogon;
    this.layoutActionForSmscodeLogon = layoutActionForSmscodeLogon;
    this.layoutImageLogo = layoutImageLogo;
    this.layoutPasswordInput = layoutPasswordInput;
    this.layoutPhoneInput = layoutPhoneInput;
    this.layoutProtocol = layoutProtocol;
    this.layoutRegionCode = layoutRegionCode;
    this.layoutSmsCodeInput = layoutSmsCodeInput;
    this.layoutVcode = layoutVcode;
    this.rbLogonByAd = rbLogonByAd;
    this.rbLogonByPhone = rbLogonByPhone;
    this.rgLogonType = rgLogonType;
    this.seePasswordToggleView = seePasswordToggleView;
    this.tvCopyright = tvCopyright;
    this.tvFreeVerificationCodeHint = tvFreeVerificationCodeHint;
    this.tvHangout = tvHangout;
    this.tvPasswordLogon = tvPasswordLogon;
    this.tvProtocol = tvProtocol;
    this.tvRegionCode = tvRegionCode;
    this.tvRegister = tvRegister;
    this.tvRegisterPrefix = tvRegisterPrefix;
    this.tvResetPassword = tvResetPassword;
    this.tvResetPassword2 = tvResetPassword2;
    this.tvSmscodeLogon = tvSmscodeLogon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the view by hand afterwards, because an attaching inflate
    // returns the parent rather than the inflated layout, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_logon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogonBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the view that was not found,
    // which the error message then reports.
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block, while a full pass
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btn_req_sms_code;
      // findChildViewById returns null when no view below rootView has this ID; the result is cast
      // to the variable's type through the method's generic signature.
      Button btnReqSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnReqSmsCode == null) {
        break missingId;
      }

      // Lookups follow the field order; if both btn_sign_in and et_phone are absent, only
      // btn_sign_in is reported, because its check runs first and ends the block.
      id = R.id.btn_sign_in;
      SubmitButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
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

      id = R.id.group_register;
      Group groupRegister = ViewBindings.findChildViewById(rootView, id);
      if (groupRegister == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.iv_wechat_logon;
      ImageView ivWechatLogon = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogon == null) {
        break missingId;
      }

      id = R.id.layout_action_for_double_check_logon;
      RelativeLayout layoutActionForDoubleCheckLogon = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionForDoubleCheckLogon == null) {
        break missingId;
      }

      id = R.id.layout_action_for_password_logon;
      RelativeLayout layoutActionForPasswordLogon = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionForPasswordLogon == null) {
        break missingId;
      }

      id = R.id.layout_action_for_smscode_logon;
      RelativeLayout layoutActionForSmscodeLogon = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionForSmscodeLogon == null) {
        break missingId;
      }

      id = R.id.layout_image_logo;
      // Looked up as a plain View because it is not stored directly; it is wrapped in its own
      // binding below.
      View layoutImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageLogo == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by LayoutImageLogoBinding.bind
      // propagates from here before the later IDs are checked.
      LayoutImageLogoBinding binding_layoutImageLogo = LayoutImageLogoBinding.bind(layoutImageLogo);

      id = R.id.layout_password_input;
      LinearLayout layoutPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordInput == null) {
        break missingId;
      }

      id = R.id.layout_phone_input;
      LinearLayout layoutPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneInput == null) {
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

      id = R.id.layout_sms_code_input;
      LinearLayout layoutSmsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmsCodeInput == null) {
        break missingId;
      }

      id = R.id.layout_vcode;
      LinearLayout layoutVcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutVcode == null) {
        break missingId;
      }

      id = R.id.rb_logon_by_ad;
      RadioButton rbLogonByAd = ViewBindings.findChildViewById(rootView, id);
      if (rbLogonByAd == null) {
        break missingId;
      }

      id = R.id.rb_logon_by_phone;
      RadioButton rbLogonByPhone = ViewBindings.findChildViewById(rootView, id);
      if (rbLogonByPhone == null) {
        break missingId;
      }

      id = R.id.rg_logon_type;
      RadioGroup rgLogonType = ViewBindings.findChildViewById(rootView, id);
      if (rgLogonType == null) {
        break missingId;
      }

      id = R.id.see_password_toggle_view;
      SeePasswordToggleView seePasswordToggleView = ViewBindings.findChildViewById(rootView, id);
      if (seePasswordToggleView == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_free_verification_code_hint;
      TextView tvFreeVerificationCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeVerificationCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_hangout;
      TextView tvHangout = ViewBindings.findChildViewById(rootView, id);
      if (tvHangout == null) {
        break missingId;
      }

      id = R.id.tv_password_logon;
      TextView tvPasswordLogon = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogon == null) {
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

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_register_prefix;
      TextView tvRegisterPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterPrefix == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_reset_password2;
      TextView tvResetPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword2 == null) {
        break missingId;
      }

      id = R.id.tv_smscode_logon;
      TextView tvSmscodeLogon = ViewBindings.findChildViewById(rootView, id);
      if (tvSmscodeLogon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // ConstraintLayout; any other root type throws ClassCastException here, after all the
      // lookups have passed.
      return new FragmentLogonBinding((ConstraintLayout) rootView, btnReqSmsCode, btnSignIn,
          checkBoxProtocol, etPassword, etPhone, etVcode, functionsContainer, groupRegister,
          guidelineTop, ivClose, ivEditPhone, ivPhone, ivWechatLogon,
          layoutActionForDoubleCheckLogon, layoutActionForPasswordLogon,
          layoutActionForSmscodeLogon, binding_layoutImageLogo, layoutPasswordInput,
          layoutPhoneInput, layoutProtocol, layoutRegionCode, layoutSmsCodeInput, layoutVcode,
          rbLogonByAd, rbLogonByPhone, rgLogonType, seePasswordToggleView, tvCopyright,
          tvFreeVerificationCodeHint, tvHangout, tvPasswordLogon, tvProtocol, tvRegionCode,
          tvRegister, tvRegisterPrefix, tvResetPassword, tvResetPassword2, tvSmscodeLogon);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so a missing
    // tv_register yields a name ending in id/tv_register and the message identifies the view. Only
    // one ID is ever reported, since the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
