package com.soldaria.mobileshow.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText, with the emoji test that comment input uses.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True when the text holds an emoji: a character beyond the Basic Multilingual Plane, a
     * miscellaneous symbol or dingbat (U+2600 to U+27BF), or an emoji variation selector or joiner.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            if (codePoint > 0xFFFF || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || codePoint == 0xFE0F || codePoint == 0x200D) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
