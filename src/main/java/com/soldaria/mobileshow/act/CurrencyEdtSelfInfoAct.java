/*
 * Edits one text value and returns it as the "str" result extra, with the "type" extra choosing
 * the rules. Type 1 takes a name of 4 to 12 counted characters without '@', '#', ':' or '：', and
 * type 4 takes up to 60; both use an EditText whose count CountTextWatcher keeps. Type 2 uses an
 * auto-complete field fed by a SchoolLoadTask, and its complete button runs a second task whose
 * SchoolSelectCallback gets the typed name. Type 3 shows the edit box, but its complete button
 * does nothing, and the right title button cancels for every type.
 */
package com.soldaria.mobileshow.act;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.task.SchoolLoadTask;
import com.soldaria.mobileshow.utils.TextUtil;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.ToastUtils;

public class CurrencyEdtSelfInfoAct extends BaseAct implements View.OnClickListener {
    String  TAG4             = "CurrencyEdtSelfInfoAct";
    int     flag             = 0;
    int     type;

    String  initialValue;
    AutoCompleteTextView schoolInput;
    RelativeLayout       inputContainer;

    EditText         inputEdit;

    TextView                   countText;

    TextView                   unitText;

    SchoolLoadTask searchTask;

    /**
     * Built with the field, so it exists before initViews attaches it.
     */
    TextWatcher textWatcher = new CountTextWatcher(this);

    /**
     * Hides the soft keyboard for v's window only when the input method manager reports being
     * active.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

        }

    }

    /**
     * Makes v focusable in touch mode and focused before asking the input method to show, so
     * typing goes to v.
     */
    public static void ShowKeyboard(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInputFromInputMethod(v.getWindowToken(), 0);

    }

    /**
     * 初始化控件
     */
    public void initViews() {
        String title = "";
        // Unknown types, including the default 0, keep an empty title.
        if (type == 1) {
            title = getString(R.string.title_edit_show_name_or_competition_teatem);
        } else if (type == 2) {
            title = getString(R.string.title_edit_shool);
        } else if (type == 3) {
            title = getString(R.string.title_edit_person_name_or_shcool);
        } else if (type == 4) {
            title = getString(R.string.title_edit_chat);
        }
        new TitleBar(this) //
                .setTitle(title) //
                .setRightButtonVisible(true) //
                .setRightButtonListener(this) //
                .setSubtitleVisible(true) //
                .setSubtitle(R.string.label_complete) //
                .setSubtitleListener(this);

        schoolInput = (AutoCompleteTextView) findViewById(R.id.school_input);
        inputEdit = (EditText) findViewById(R.id.done_btn);
        inputContainer = (RelativeLayout) findViewById(R.id.input_container);
        countText = (TextView) findViewById(R.id.words_count_text);
        unitText = (TextView) findViewById(R.id.unit_text);
        // Type 2 starts loading suggestions at once on the shared thread pool and shows only the
        // auto-complete field.
        if (type == 2) {
            searchTask = new SchoolLoadTask(this, new SchoolListCallback(this));
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 4);
            schoolInput.setVisibility(View.VISIBLE);
            schoolInput.setText(initialValue);
        } else {
            inputContainer.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.VISIBLE);
            // The watcher is attached before setText, so it already reacts to the initial value.
            inputEdit.addTextChangedListener(textWatcher);
            inputEdit.setText(initialValue);
            Editable etext = inputEdit.getEditableText();
            // Puts the cursor at the end of the initial text.
            Selection.setSelection(etext, etext.length());
            int count = TextUtil.getCharCount(inputEdit.getText().toString());
            // Example: a value counting 5 shows "5 " before the unit text "/ 12", reading "5 /
            // 12".
            countText.setText(count + " ");
        }
        // Types 2 and 3 get no hint and no unit text.
        if (type == 1) {
            inputEdit.setHint(getString(R.string.hint_show_name_or_competition_team, 4, 12));
            unitText.setText("/ 12");
        } else if (type == 4) {
            inputEdit.setHint(getString(R.string.hint_chat_length_limit, 0, 60));
            unitText.setText("/ 60");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_btn:
                // Cancels without a value for every type.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.sub_title_text:
                if (type == 1) {
                    String inputStr = inputEdit.getText().toString();
                    // Example: a count of 3 or 13 shows the range error, while a count of 8 moves
                    // on to the character check.
                    if (TextUtil.getCharCount(inputStr) > 12 || TextUtil.getCharCount(inputStr) < 4) {
                        inputEdit.setError(getString(R.string.hint_show_name_or_competition_team, 4, 12));
                    } else {

                        // Both the ASCII colon and the full-width '：' are refused, as are '@' and
                        // '#'.
                        if (!inputStr.contains("@") && !inputStr.contains("#") && !inputStr.contains(":") && !inputStr.contains("：")) {
                            Intent intent = new Intent();
                            intent.putExtra("str", inputStr);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.showMessage(getApplicationContext(), R.string.hint_no_rule);
                        }
                    }
                } else if (type == 2) {
                    String inputStr = schoolInput.getText().toString();
                    // A non-empty school name is looked up first, and what follows is left to
                    // SchoolSelectCallback, which gets the typed name.
                    if (!TextUtils.isEmpty(inputStr)) {
                        searchTask = new SchoolLoadTask(this, new SchoolSelectCallback(this, inputStr));
                        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 2, inputStr);
                    } else {
                        // An empty school is returned at once with schoolid 0.
                        Intent intent = new Intent();
                        intent.putExtra("str", inputStr);
                        intent.putExtra("schoolid", 0);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (type == 3) {
                    // 此类型点击完成不做处理
                } else if (type == 4) {
                    String inputStr = inputEdit.getText().toString();
                    // Only an upper bound applies, so an empty chat text is accepted.
                    if (TextUtil.getCharCount(inputStr) > 60) {
                        inputEdit.setError(getString(R.string.hint_chat_length_limit, 0, 60));
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("str", inputStr);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nickname_sign_self_info);
        final Intent intent = this.getIntent();
        // Type and initial value are read before initViews, which branches on type.
        type = intent.getIntExtra("type", 0);
        initialValue = intent.getStringExtra("str");
        initViews();
    }

}
