/*
 * Receives one page of a user's photo wall for PhotoWallFragment. A request type of 1 first resets
 * the fragment's photo lists and, on the signed-in user's own wall, puts a camera entry at
 * position 0. A successful reply then records the page number and total count and appends the
 * photos through addPhotos. The fragment's loading flag covers the request, and the footer goes
 * back to Idle when it ends.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.PhotoBean;
import com.soldaria.mobileshow.bean.PhotoBeanDao;
import com.soldaria.mobileshow.response.PhotoResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import android.app.Activity;

import okhttp3.Call;
import okhttp3.Request;

class PhotoListCallback extends PhotoResponseCallback {
    final PhotoWallFragment fragment;
    /**
     * Also serves as the page number: 1 means a fresh first page, and on success the same value is
     * stored as currentPage.
     */
    final int requestType;

    PhotoListCallback(PhotoWallFragment fragment, int type) {
        this.fragment = fragment;
        this.requestType = type;
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.debug(PhotoWallFragment.TAG, "onError: " + e);
        Activity activity = this.fragment.getActivity();
        // The fragment may be detached by the time the error arrives, and a cancelled call shows
        // no message.
        if (activity != null && !call.isCanceled()) {
            ToastUtils.show(activity, R.string.networkerro);
        }
    }

    @Override
    public void onBefore(Request request) {
        this.fragment.loading = true;
        LogUtils.debug(PhotoWallFragment.TAG, "onStart");
    }

    @Override
    public void onAfter() {
        this.fragment.loading = false;
        this.fragment.setFooterState(FooterState.Idle);
        LogUtils.debug(PhotoWallFragment.TAG, "onFinish");
    }

    @Override
    public void onResponse(PhotoBeanDao results) {
        handleResult(results);
    }

    public void handleResult(PhotoBeanDao results) {
        LogUtils.debug(PhotoWallFragment.TAG, "onResponse");
        // The reset runs before the status is checked, so a failed first-page reply leaves the
        // wall empty except for the camera entry.
        if (this.requestType == 1) {
            this.fragment.photoBeans.clear();
            this.fragment.loadedPhotos.clear();
            this.fragment.adapter.notifyDataSetChanged();

            // the own photo wall starts with a camera entry
            if (SessionManager.getInstance(this.fragment.getActivity()).getUid().equals(this.fragment.userId)) {
                PhotoBean mPhotoBean = new PhotoBean();
                mPhotoBean.isCamera = true;

                this.fragment.photoBeans.add(0, mPhotoBean);
                this.fragment.adapter.notifyDataSetChanged();
            }

        }
        // Only status 0 with a non-null photowall updates the page counters, so a failed page
        // keeps the previous currentPage.
        if (results != null && results.status == 0) {
            if (results.result != null && results.result.photowall != null) {
                this.fragment.currentPage = this.requestType;
                this.fragment.totalCount = results.result.total;

                this.fragment.addPhotos(results.result.photowall);
            }
        }
    }
}
