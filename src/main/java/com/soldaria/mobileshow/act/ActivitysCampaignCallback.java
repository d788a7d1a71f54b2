/*
 * Handles one page of the campaign-list request for ActivitysAct. onBefore marks the activity as
 * loading, onResponse merges the page into the activity's shared campaign list, and onAfter clears
 * the flag and ends the refresh and footer states. The header text is shown whenever a page is
 * unusable or empty, and hidden when campaigns arrive.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.bean.CampaignBeanDao;
import com.soldaria.mobileshow.response.CampaignResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 活动列表回调
 */
class ActivitysCampaignCallback extends CampaignResponseCallback {
	final ActivitysAct activity;
	final int page;
	
	ActivitysCampaignCallback(ActivitysAct activity, int page)
	{
		this.activity = activity;
		this.page = page;
	}
	
	/**
	 * The page number is recorded even when the response fails. Page 1 replaces the list:
	 * campaigns are cleared and the adapter notified before anything is appended, and the response
	 * is kept as campaignDao only on page 1.
	 */
	public void handleResponse(CampaignBeanDao resp) {
		
		LogUtils.debug(ActivitysAct.TAG3, "onResponse");
		activity.page = page;
		if (page == 1) {
			activity.campaigns.clear();
			activity.adapter.notifyDataSetChanged();
			if (null != resp) {
				activity.campaignDao = resp;
			}	
		}
		// A page counts only with status 0 and a non-null result. For example, status 1, a null
		// result and an empty ad list all show the header text.
		if (null != resp && 0 == resp.status && null != resp.result) {
			if (!resp.result.ad.isEmpty())
			{
				activity.headerText.setVisibility(View.GONE);
				activity.appendCampaigns(resp.result.ad);
			}
			else
			{
				activity.headerText.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			activity.headerText.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onAfter() {
		activity.isLoading = false;
		activity.refreshLayout.refreshComplete();
		activity.gridView.setFooterViewState(FooterState.Idle);
		LogUtils.debug(ActivitysAct.TAG3, "onFinish");
	}

	@Override
	public void onBefore(Request request) {
		activity.isLoading = true;
		LogUtils.debug(ActivitysAct.TAG3, "onStart");
	}

	@Override
	public void onResponse(CampaignBeanDao response) {
		this.handleResponse(response);
	}

	/**
	 * Only the header visibility changes here. The loading flag and the refresh indicator are
	 * reset in onAfter.
	 */
	@Override
	public void onError(Call call, Exception e) {
		LogUtils.debug(ActivitysAct.TAG3, "onError: " + e);
		activity.headerText.setVisibility(View.VISIBLE);
	}
}
