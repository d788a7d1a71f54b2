/*
 * Handles the channel list request for ChannelFragment by writing straight into its fields.
 * onBefore marks loading and shows progress on a first load. onResponse stores the result. onAfter
 * clears the flag, fills both grids and switches between the content and the retry view.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.view.View;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.ChannelDao;
import com.soldaria.mobileshow.response.ChannelResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

class ChannelDataCallback extends ChannelResponseCallback {
    final ChannelFragment fragment;

    ChannelDataCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null dao leaves the fragment's current channelData unchanged.
     */
    public void applyResult(ChannelDao dao) {
        if (dao != null) {
            this.fragment.channelData = dao.result;
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // Calls cancelled through the fragment's tag, as in onDestroyView, end without a toast.
        if (!call.isCanceled())
            ToastUtils.show(MSApplication.getInstance(), R.string.networkerro);
    }

    @Override
    public void onBefore(Request request) {
        this.fragment.loading = true;
        // When data is already shown, the request runs without hiding the content or showing
        // progress.
        if (this.fragment.channelData == null) {
            this.fragment.loader.show().setImageVisible(false).setProgressVisible(true);
            this.fragment.scrollView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onResponse(ChannelDao response) {
        applyResult(response);
    }

    @Override
    public void onAfter() {
        this.fragment.loading = false;
        this.fragment.applyChannels();
        this.fragment.updateLoadingState();
    }
}
