/*
 * Counts the words in the video description on each edit. It shows how many words remain under a
 * 200-word limit, but only when the text is close to the limit or over it.
 */
package com.soldaria.mobileshow.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.utils.TextUtil;

class DescriptionTextWatcher implements TextWatcher {
    final VideoUploadAct activity;

    DescriptionTextWatcher(VideoUploadAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the whole field from the activity rather than the changed slice, so the count
        // always covers the full text.
        String s2 = activity.descriptionEdit.getText().toString();
        activity.wordCount = TextUtil.countWords(s2);
        // Remaining is 200 minus the count. For example, 185 words shows 15 in orange, 210 words
        // shows -10 in red, and 100 words hides the counter.
        if (200 - activity.wordCount >= 0 && 200 - activity.wordCount <= 20) {
            activity.wordCountText.setText("" + (200 - activity.wordCount));
            activity.wordCountText.setTextColor(activity.getResources().getColor(R.color.orange));
            activity.wordCountText.setVisibility(View.VISIBLE);
        } else if (200 - activity.wordCount < 0) {
            activity.wordCountText.setText("" + (200 - activity.wordCount));
            activity.wordCountText.setTextColor(activity.getResources().getColor(R.color.red));
            activity.wordCountText.setVisibility(View.VISIBLE);
        } else {
            activity.wordCountText.setVisibility(View.GONE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
