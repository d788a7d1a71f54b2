package com.soldaria.mobileshow.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the parts of a text that stand between a pair of delimiters and drops the delimiters:
 * with "{}" the text "{A} 送给 {B}" becomes "A 送给 B" with A and B in the highlight colour and
 * the rest in the text colour.
 */
public class HighlightTextBuilder {

    private final CharSequence text;
    private char open = '{';
    private char close = '}';
    private int highlightColor;
    private int textColor;

    private HighlightTextBuilder(CharSequence text) {
        this.text = text;
    }

    public static HighlightTextBuilder from(CharSequence text) {
        return new HighlightTextBuilder(text);
    }

    /**
     * Two characters: the opening and the closing delimiter.
     */
    public HighlightTextBuilder setDelimiters(String delimiters) {
        this.open = delimiters.charAt(0);
        this.close = delimiters.charAt(1);
        return this;
    }

    public HighlightTextBuilder setHighlightColor(int color) {
        this.highlightColor = color;
        return this;
    }

    public HighlightTextBuilder setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public CharSequence build() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean inside = false;
        int segmentStart = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((!inside && c == open) || (inside && c == close)) {
                colour(builder, segmentStart, inside ? highlightColor : textColor);
                segmentStart = builder.length();
                inside = !inside;
            } else {
                builder.append(c);
            }
        }
        colour(builder, segmentStart, inside ? highlightColor : textColor);
        return builder;
    }

    private static void colour(SpannableStringBuilder builder, int start, int color) {
        if (start < builder.length()) {
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
