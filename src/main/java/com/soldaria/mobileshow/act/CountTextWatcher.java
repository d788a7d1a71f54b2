/*
 * Updates the counter label as the user types in CurrencyEdtSelfInfoAct's input, coloring it by
 * the limit for the activity's current type. Only onTextChanged does any work.
 */
package com.soldaria.mobileshow.act;

import android.text.Editable;
import android.text.TextWatcher;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.utils.TextUtil;

/**
 *
 * 监听TextView中的字符数的变化
 */
class CountTextWatcher implements TextWatcher {
    final CurrencyEdtSelfInfoAct activity;

    CountTextWatcher(CurrencyEdtSelfInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length comes from TextUtil.countLength on the whole field, not from s. Type 1
        // accepts 4 to 12, so 3 or 13 turns the label mg_lines. Type 4 accepts up to 60. Other
        // types keep their previous color.
        int result = TextUtil.countLength(this.activity.inputEdit.getText().toString());
        if (this.activity.type == 1) {
            if (result < 4 || result > 12)
                this.activity.countText.setTextColor(this.activity.getResources().getColor(R.color.mg_lines));
            else
                this.activity.countText.setTextColor(this.activity.getResources().getColor(R.color.font_all));
        } else if (this.activity.type == 4){
            if (result > 60)
                this.activity.countText.setTextColor(this.activity.getResources().getColor(R.color.mg_lines));
            else
                this.activity.countText.setTextColor(this.activity.getResources().getColor(R.color.font_all));
        }
        // The trailing space is part of the displayed count.
        this.activity.countText.setText(result + " ");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
