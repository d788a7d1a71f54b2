/*
 * Base handler for Tencent SDK UI results. Every outcome dismisses the owner's login dialog if one
 * exists. A completed call with a non-null, non-empty JSON object is passed on to onQqData.
 */
package com.soldaria.mobileshow.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class BaseQqListener implements IUiListener
{
	final ThirdPartyLogin owner;
	
	BaseQqListener(ThirdPartyLogin owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Hook that subclasses override; it is empty here, so a plain instance only closes the dialog.
	 */
	protected void onQqData(JSONObject response)
	{	
	}
	
	@Override
	public void onCancel()
	{
		if (owner.loginDialog != null)
		{
			owner.loginDialog.dismiss();
		}
	}

	@Override
	public void onComplete(Object response)
	{
		if (owner.loginDialog != null)
		{
			owner.loginDialog.dismiss();
		}
		LogUtils.log(owner.logTag, "onComplete==response");
		if (response == null)
		{
			return;
		}
		JSONObject jsonResponse = (JSONObject) response;
		// An empty object such as {} returns here and never reaches onQqData.
		if (jsonResponse != null && jsonResponse.length() == 0)
		{
			return;
		}
		onQqData((JSONObject)response);
	}

	@Override
	public void onError(UiError errInfo)
	{
		if (owner.loginDialog != null)
		{
			owner.loginDialog.dismiss();
		}
	}
}
