package com.soldaria.mobileshow.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.mobileshow.R;

/**
 * The loading / empty / error state drawn over a screen's content: the views of
 * layout_empty (fl_pagestate holding a spinner ll_loading and a block ll_empty of image, message,
 * hint line and button), which the screen's layout includes. Every setter changes its view at
 * once and returns this for chaining; show() and hide() switch the whole overlay. The callers use
 * several names for each change; each extra name is one line that calls the one doing it.
 */
public class LoadingHelper {

    private final View root;
    private final View loadingView;
    private final View emptyView;
    private final ImageView imageView;
    private final TextView messageView;
    private final TextView hintView;
    private final Button button;

    public LoadingHelper(View parent) {
        root = parent.findViewById(R.id.fl_pagestate);
        loadingView = root.findViewById(R.id.ll_loading);
        emptyView = root.findViewById(R.id.ll_empty);
        imageView = (ImageView) root.findViewById(R.id.empty_failed_img);
        messageView = (TextView) root.findViewById(R.id.empty_failed_tv);
        hintView = (TextView) root.findViewById(R.id.empty_hint_tv);
        button = (Button) root.findViewById(R.id.btn_reload);
    }

    public LoadingHelper(Activity activity) {
        this(activity.getWindow().getDecorView());
    }

    private static void setShown(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // The whole overlay.

    public LoadingHelper show() {
        return setVisible(true);
    }

    public LoadingHelper hide() {
        return setVisible(false);
    }

    public LoadingHelper setVisible(boolean visible) {
        setShown(root, visible);
        return this;
    }

    /**
     * Ends a chain; the setters have already changed the views.
     */
    public LoadingHelper apply() {
        return this;
    }

    /**
     * Back to the first state, overlay shown: no spinner; the block with an empty message only.
     */
    public LoadingHelper reset() {
        return show().setLoadingVisible(false).setEmptyVisible(true).setImageVisible(false)
                .setMessageVisible(true).setMessage("").setHintVisible(false).setHintText("")
                .setButtonVisible(false).setButtonText("").setOnClickListener(null).setCancelable(false);
    }

    /**
     * When cancelable, a tap on the overlay outside the block hides it; otherwise such taps pass
     * to the views below.
     */
    public LoadingHelper setCancelable(boolean cancelable) {
        root.setOnClickListener(cancelable ? new HideClickListener(this) : null);
        root.setClickable(cancelable);
        return this;
    }

    // The spinner.

    public LoadingHelper setLoadingVisible(boolean visible) {
        setShown(loadingView, visible);
        return this;
    }

    public LoadingHelper showProgress(boolean visible) {
        return setLoadingVisible(visible);
    }

    public LoadingHelper setProgressVisible(boolean visible) {
        return setLoadingVisible(visible);
    }

    // The block of image, message, hint and button.

    public LoadingHelper setEmptyVisible(boolean visible) {
        setShown(emptyView, visible);
        return this;
    }

    public LoadingHelper showEmptyView(boolean visible) {
        return setEmptyVisible(visible);
    }

    public LoadingHelper showTip(boolean visible) {
        return setEmptyVisible(visible);
    }

    // The image.

    public LoadingHelper setImageVisible(boolean visible) {
        setShown(imageView, visible);
        return this;
    }

    public LoadingHelper showImage(boolean visible) {
        return setImageVisible(visible);
    }

    // The message.

    public LoadingHelper setMessageVisible(boolean visible) {
        setShown(messageView, visible);
        return this;
    }

    public LoadingHelper showMessage(boolean visible) {
        return setMessageVisible(visible);
    }

    public LoadingHelper showText(boolean visible) {
        return setMessageVisible(visible);
    }

    public LoadingHelper setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public LoadingHelper setEmptyText(String message) {
        return setMessage(message);
    }

    public LoadingHelper setText(String message) {
        return setMessage(message);
    }

    // The hint line (error detail).

    public LoadingHelper setHintVisible(boolean visible) {
        setShown(hintView, visible);
        return this;
    }

    public LoadingHelper showHint(boolean visible) {
        return setHintVisible(visible);
    }

    public LoadingHelper setErrorVisible(boolean visible) {
        return setHintVisible(visible);
    }

    public LoadingHelper setHintText(String hint) {
        hintView.setText(hint);
        return this;
    }

    public LoadingHelper setHint(String hint) {
        return setHintText(hint);
    }

    public LoadingHelper setErrorText(String hint) {
        return setHintText(hint);
    }

    // The button.

    public LoadingHelper setButtonVisible(boolean visible) {
        setShown(button, visible);
        return this;
    }

    public LoadingHelper showButton(boolean visible) {
        return setButtonVisible(visible);
    }

    public LoadingHelper setRetryVisible(boolean visible) {
        return setButtonVisible(visible);
    }

    public LoadingHelper setActionVisible(boolean visible) {
        return setButtonVisible(visible);
    }

    public LoadingHelper setButtonText(String text) {
        button.setText(text);
        return this;
    }

    public LoadingHelper setRetryText(String text) {
        return setButtonText(text);
    }

    public LoadingHelper setActionText(String text) {
        return setButtonText(text);
    }

    /**
     * The retry action: a tap on the button or anywhere on the block.
     */
    public LoadingHelper setOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
        emptyView.setOnClickListener(listener);
        emptyView.setClickable(listener != null);
        return this;
    }

    public LoadingHelper setRetryListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public LoadingHelper setActionListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public LoadingHelper setOnButtonClickListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public LoadingHelper setButtonListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    static class HideClickListener implements View.OnClickListener {
        final LoadingHelper helper;

        HideClickListener(LoadingHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            helper.hide();
        }
    }
}
