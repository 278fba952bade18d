/*
 * Static helpers for the login and registration screens. The check methods validate phone numbers
 * and passwords; on failure they show a message through showTip, either a top tip on a live
 * Activity or a toast, and return false. Other helpers format region codes and phone numbers, test
 * email syntax, and build protocol link text. verifyPrivacyAndContinue runs a caller's callback
 * only once the protocol agreement is satisfied. generateAgreementListUrl builds the agreements
 * list address from the server base, namespace and locale.
 */
package com.taltevo.android.user.account.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.sdk.i18n.LanguageUtils;
import com.taltevo.android.sdk.widget.TopTip;
import com.taltevo.android.tools.StaticUtils;
import com.taltevo.android.user.account.EHUrlSpan;
import com.taltevo.android.user.account.dialog.AgreementTermsGeneralDialog;
import com.taltevo.android.utils.UrlUtils;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.utils.ValidatorUtil;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.rest.region.RegionCodeDTO;
import com.taltevo.rest.service_custom_protocol.GetProtocolSignModeResponse;
import com.taltevo.rest.service_custom_protocol.ProtocolScopeDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.apache.commons.collections4.CollectionUtils;

public class LoginUtils {
    private static final String TAG = LoginUtils.class.getName();
    /**
     * Checks stop at the first failure, and each failure shows a tip. Only "+86" uses
     * ValidatorUtil. Any other region only rejects a trimmed length over 11, so "+1" with 12
     * characters fails, 10 passes, and non-digits are not checked.
     */
    public static boolean checkPhone(Context context, String regionCode, String phone) {
        boolean right = false;
        if (Utils.isNullString(phone)) {
            showTip(context, TaltevoApp.getString(R.string.toast_sign_in_phone_null));
            return false;
        }
        if (LoginUtils.isChinaRegion(regionCode)) {
            right = ValidatorUtil.isPhoneNumber(phone);
            if (!right) {
                showTip(context, TaltevoApp.getString(R.string.toast_sign_in_correct_phone));
                return false;
            }
        } else {
            if (phone.trim().length() > 11) {
                showTip(context, TaltevoApp.getString(R.string.toast_sign_in_correct_phone));
                return false;
            }
        }
        return true;
    }

    /**
     * A null context shows nothing. An Activity that is not finishing gets an unpinned TopTip with
     * style 1. A finishing Activity or any other context falls back to a short toast.
     */
    private static void showTip(Context context, String message) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                TopTip.Param topTipParam = new TopTip.Param();

                topTipParam.message = message;
                topTipParam.style = 1;
                topTipParam.pin = false;
                TopTip.show(activity, topTipParam);
                return;
            }
        }
        ToastManager.showToastShort(context, message);
    }

    /**
     * A null EditText returns false without a tip. Otherwise the length must lie within minimum
     * and maximum inclusive; with 6 and 20, "abc" fails and a six-character password passes.
     */
    public static boolean checkPassword(EditText passwordEditText, Context context, int minimum, int maximum) {
        if (passwordEditText == null) {
            return false;
        }
        String password = passwordEditText.getText().toString();
        if (password == null || "".equals(password)) {
            showTip(context, context.getString(R.string.toast_sign_in_passwd));
            return false;
        }
        if (password.length() < minimum || password.length() > maximum) {
            showTip(context, context.getString(R.string.toast_sign_in_password_error));
            return false;
        }
        return true;
    }
    /**
     * Both EditTexts are dereferenced, so neither may be null. Checks run in order: empty new
     * password, empty confirmation, length of the new password, then equality. The confirmation's
     * length needs no separate check, because it must equal the new password.
     */
    public static boolean checkForgotPasswd(Context context, EditText newPasswordEditText, EditText confirmPasswordEditText, int minimum, int maximum) {
        String password = newPasswordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();
        if (password == null || "".equals(password)) {
            showTip(context, context.getString(R.string.toast_sign_in_passwd));
            return false;
        }
        if (confirmPassword == null || "".equals(confirmPassword)) {
            showTip(context, context.getString(R.string.toast_sign_in_passwd_confirm));
            return false;
        }
        if (password.length() < minimum || password.length() > maximum) {
            showTip(context, context.getString(R.string.toast_sign_in_password_error));
            return false;
        }
        if (!password.equals(confirmPassword)) {
            showTip(context, context.getString(R.string.toast_sign_in_passwd_unconherence));
            return false;
        }
        return true;
    }

    /**
     * 配置三方登录选择国家展示
     * @param regionPickerContainer 支持多国家
     * @param regionPickerLabel 不支持多国家
     * @param visible 是否支持多国家
     */
    public static void configRegionPickerVisible(View regionPickerContainer, View regionPickerLabel, boolean visible) {
        // Exactly one of the two views is visible; the other is GONE, so it takes no layout space.
        if(visible){
            regionPickerContainer.setVisibility(View.VISIBLE);
            regionPickerLabel.setVisibility(View.GONE);
        }else{
            regionPickerContainer.setVisibility(View.GONE);
            regionPickerLabel.setVisibility(View.VISIBLE);
        }
    }

    //仅 "+86" 视为中国区
    public static boolean isChinaRegion(String regionCode) {
        if (!Utils.isNullString(regionCode) && "+86".equals(regionCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A missing DTO or a missing code falls back to 86, which has no plus sign.
     */
    public static int getRegionCode(RegionCodeDTO regionCode) {
        if (regionCode == null || regionCode.getCode() == null) {
            return 86;
        } else {
            return regionCode.getCode();
        }
    }

    /**
     * Same fallback as the DTO overload: a null value becomes 86.
     */
    public static int getRegionCode(Integer regionCode) {
        if (regionCode == null) {
            return 86;
        } else {
            return regionCode;
        }
    }

    /**
     * @param visible 是否展示国家码
     */
    public static String getPhoneWithRegionCode(String regionCodeText, Integer regionCode, String phone, boolean visible) {
        // When visible is false, the phone is returned unchanged. For example, with no region
        // text, code 1 and phone "5551234", the result is "+15551234".
        String result = phone;
        if(visible){
            String regionCodeDisplay = getRegionCodeDisplay(regionCodeText, regionCode);
            if(!Utils.isNullString(regionCodeDisplay)){
                result = regionCodeDisplay + phone;
            }
        }
        return result;
    }

    /**
     * Given text wins. Otherwise the result is "+" plus the numeric code, so null text and a null
     * code give "+86".
     */
    public static String getRegionCodeDisplay(String regionCodeText, Integer regionCode) {
        String regionCodeDisplay;
        if (Utils.isNullString(regionCodeText)) {
            regionCodeDisplay = "+" + getRegionCode(regionCode);
        } else {
            regionCodeDisplay = regionCodeText;
        }
        return regionCodeDisplay;
    }

    public static boolean isEmail(String email) {
        String regEx = "^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static SpannableStringBuilder generateProtocolCheckText(String prefixText, List<ProtocolScopeDTO> protocolScopeList, int linkColor){
        // Uses true for autoAppendProtocolSign.
        return generateProtocolCheckText(prefixText, protocolScopeList, linkColor, true);

    }

    /**
     * 生成协议勾选文本：前缀文本后接各协议链接
     * @param prefixText    前缀文本
     * @param protocolScopeList
     * @return
     */
    public static SpannableStringBuilder generateProtocolCheckText(String prefixText, List<ProtocolScopeDTO> protocolScopeList, int linkColor, boolean autoAppendProtocolSign){
        // With a null or empty list, only the prefix is returned. Each protocol name is wrapped in
        // an EHUrlSpan carrying its HTML URL, the link color and the autoAppendProtocolSign flag.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prefixText);
        if(CollectionUtils.isNotEmpty(protocolScopeList)) {
            for (int i = 0, len = protocolScopeList.size(); i < len; i++) {
                ProtocolScopeDTO scopeDTO = protocolScopeList.get(i);
                SpannableStringBuilder spannableStringBuilderProtocol = new SpannableStringBuilder(scopeDTO.getName());
                EHUrlSpan ehUrlSpan = new EHUrlSpan(scopeDTO.getHtmlUrl(), linkColor, autoAppendProtocolSign);
                spannableStringBuilderProtocol.setSpan(ehUrlSpan, 0, spannableStringBuilderProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableStringBuilderProtocol);
                // Every name but the last two is followed by " 、", the second-to-last by the
                // localized "and" string, and the last by nothing. For protocols A, B and C, this
                // gives prefix + "A 、B" + and + "C".
                if (i < len - 2) {
                    spannableStringBuilder.append(" 、");
                } else if (i < len - 1) {
                    spannableStringBuilder.append(TaltevoApp.getString(R.string.agreement_terms_and));
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * A null context returns without calling the callback. Mode "general", in any letter case,
     * always shows the general dialog, even when isValidated is true. Otherwise, an already
     * validated user gets the callback at once. Anyone else sees an alert listing the protocols,
     * and the callback runs only on agree; disagree just closes the alert.
     */
    public static void verifyPrivacyAndContinue(Context context, boolean isValidated, GetProtocolSignModeResponse protocolSignModeResponse, List<ProtocolScopeDTO> protocolScopeList, Function<Void, Unit> onConfirmCallback) {
        if (context == null) {
            return;
        }
        if (protocolSignModeResponse == null) {
            // Substituting an empty response lets getMode be called without a null check.
            protocolSignModeResponse = new GetProtocolSignModeResponse();
        }
        if ("general".equalsIgnoreCase(protocolSignModeResponse.getMode())) {
            new AgreementTermsGeneralDialog(context, protocolSignModeResponse.getNotify(), protocolScopeList).setOnClickListener(new AgreementTermsGeneralDialog.SimpleOnClickListener() {
                @Override
                public void onConfirm() {
                    onConfirmCallback.apply(null);
                }
            }).show();
        } else if (isValidated) {
            onConfirmCallback.apply((Void) null);
        } else {

            // Here the spans get false for autoAppendProtocolSign, unlike the two-argument
            // overload.
            SpannableStringBuilder spannableStringBuilder = generateProtocolCheckText(TaltevoApp.getString(R.string.sign_in_protocol_in_dialog), protocolScopeList, ContextCompat.getColor(TaltevoApp.getContext(), R.color.sdk_color_link), false);
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.agreement_terms_dialog_title)
                    .setMessage(spannableStringBuilder)
                    .setNegativeButton(R.string.disagree, null)
                    .setPositiveButton(R.string.agreement_terms_dialog_agree, (dlg, which) -> {
                        onConfirmCallback.apply((Void) null);
                    }).create();
            dialog.show();

            // The message view is looked up only after show(), because AlertDialog builds its
            // views then. LinkMovementMethod is what makes the protocol spans clickable.
            TextView contentView = (TextView) dialog.findViewById(android.R.id.message);
            if (null != contentView) {
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }


        }
    }

    public static String generateAgreementListUrl() {
        String host = StaticUtils.getServerBase();
        String path = "/mobile/static/app_agreements/agreements_list.html";
        String url = UrlUtils.appendHostAndPath(host, path);

        String language = LanguageUtils.getCurrentAppLocale().toString();
        // Locale.toString can end in a script part such as "zh_CN_#Hans". Everything from "_#" on
        // is cut, leaving "zh_CN".
        String locale = language != null && language.contains("_#") ? language.substring(0, language.indexOf("_#")) : language;

        Map<String, String> params = new HashMap<>(2);
        // The namespace comes from the app's base configuration and is sent as a string.
        params.put("ns", String.valueOf(TaltevoApp.getBaseConfig().getLocalNamespace()));
        params.put("locale", locale);

        return UrlUtils.appendParameters(url, params);
    }
}
