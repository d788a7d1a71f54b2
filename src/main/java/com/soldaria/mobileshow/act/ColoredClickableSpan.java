/*
 * A clickable text span that hands clicks to a supplied listener and draws its text in a given
 * color without the default underline.
 */
package com.soldaria.mobileshow.act;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ColoredClickableSpan extends ClickableSpan {
    View.OnClickListener listener;
    int color;
    final OpusDetailAct act;

    public ColoredClickableSpan(OpusDetailAct act, View.OnClickListener li,
                                int color) {
        super();
        this.act = act;
        listener = li;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // color is a resource id, resolved against the activity's resources each time the span is
        // drawn.
        ds.setColor(act.getResources().getColor(color));
        ds.setUnderlineText(false);
    }
}
