package com.taltevo.android.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.taltevo.android.utils.manager.ToastManager;

import java.util.regex.Pattern;

/** Checks of what users type. */
public class ValidatorUtil {
    private static final Pattern MAINLAND_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern HTTP = Pattern.compile("^https?://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && MAINLAND_MOBILE.matcher(phone.trim()).matches();
    }

    /** An http or https address. */
    public static boolean isHttp(String url) {
        return url != null && HTTP.matcher(url.trim()).matches();
    }

    /** The length in characters where a Chinese (CJK) character counts as two. */
    public static int getCharacterCount(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            count += isChinese(text.charAt(i)) ? 2 : 1;
        }
        return count;
    }

    /**
     * Limits the field to max characters, a Chinese character counting as two; input past the
     * limit is cut and the toast shown.
     */
    public static void lengthFilter(final Context context, EditText editText, final int max, final String toast) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
                int room = max - getCharacterCount(kept);
                int i = start;
                while (i < end) {
                    int weight = isChinese(source.charAt(i)) ? 2 : 1;
                    if (weight > room) {
                        break;
                    }
                    room -= weight;
                    i++;
                }
                if (i == end) {
                    return null;
                }
                showToast(context, toast);
                return source.subSequence(start, i);
            }
        }});
    }

    /**
     * Limits the field to max characters, Chinese and English counting alike; input past the limit
     * is cut and the toast shown.
     */
    public static void lengthFilterIgnoreChineseOrEnglish(final Context context, EditText editText, final int max, final String toast) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (result != null) {
                    showToast(context, toast);
                }
                return result;
            }
        }});
    }

    private static void showToast(Context context, String toast) {
        if (context != null && !Utils.isNullString(toast)) {
            ToastManager.showToastShort(context, toast);
        }
    }

    private static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }
}
