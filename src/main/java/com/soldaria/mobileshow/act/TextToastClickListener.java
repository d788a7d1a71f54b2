/*
 * Click handler that shows its text as a short toast and then passes the same text to the
 * activity's favoriteOpus.
 */
package com.soldaria.mobileshow.act;

import android.view.View;
import android.widget.Toast;

class TextToastClickListener implements View.OnClickListener {
    final OpusDetailAct act;
    String text;

    public TextToastClickListener(OpusDetailAct act, String text) {
        this.act = act;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        Toast.makeText(act, text, Toast.LENGTH_SHORT).show();
        act.favoriteOpus(text);
    }
}
