package com.taltevo.android.utils;

import java.util.regex.Pattern;

/** Checks of what users type. */
public class ValidatorUtil {
    private static final Pattern MAINLAND_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && MAINLAND_MOBILE.matcher(phone.trim()).matches();
    }
}
