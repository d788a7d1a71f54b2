package com.soldaria.mobileshow.utils;

/**
 * Text lengths as the app counts them (a CJK or full-width character counts 2, any other
 * character 1; nicknames must count 4 to 12, signatures over 60 are cut) and the checks on
 * mobile numbers, passwords and SMS codes. The callers use eight names for the length; each
 * extra name is one line that calls getCharLength.
 */
public class TextUtil {

    public static int getCharLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            length += (c >= '\u2E80' && c <= '\uFFEF') ? 2 : 1;
            i += Character.charCount(c);
        }
        return length;
    }

    public static int getCharCount(String text) {
        return getCharLength(text);
    }

    public static int getLength(String text) {
        return getCharLength(text);
    }

    public static int getTextLength(String text) {
        return getCharLength(text);
    }

    public static int getDisplayLength(String text) {
        return getCharLength(text);
    }

    public static int countLength(String text) {
        return getCharLength(text);
    }

    public static int countWords(String text) {
        return getCharLength(text);
    }

    public static int getWordCount(String text) {
        return getCharLength(text);
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobileNumber(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    public static boolean isMobile(String text) {
        return isMobileNumber(text);
    }

    /**
     * 6 to 16 characters, the range that register_password_tip states.
     */
    public static boolean isValidPassword(String text) {
        return text != null && text.length() >= 6 && text.length() <= 16;
    }

    public static boolean isPassword(String text) {
        return isValidPassword(text);
    }

    /**
     * An SMS verification code: 4 to 6 digits.
     */
    public static boolean isVerifyCode(String text) {
        return text != null && text.matches("\\d{4,6}");
    }
}
