/*
 * Callback for the WeChat token request. It reads openid and access_token from the JSON reply,
 * trims both, and passes them to owner.obtainWxUserInfo. Failures of calls that were not canceled
 * show a login-failure toast using the application instance.
 */
package com.soldaria.mobileshow.utils;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

class WxTokenCallback extends StringCallback
{
	final ThirdPartyLogin owner;

	WxTokenCallback(ThirdPartyLogin owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAfter()
	{
	}

	@Override
	public void onBefore(Request request)
	{
	}

	@Override
	public void onError(Call call, Exception e)
	{
		if (!call.isCanceled())
			ToastUtils.show(MSApplication.getInstance(), R.string.login_fail2);
	}

	@Override
	public void onResponse(String response)
	{
		parseWxToken(response);
	}

	public void parseWxToken(String wxToken)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(wxToken);
			if (jsonObject != null)
			{
				// Both keys are required; if either is missing, JSONException is printed and no
				// user-info step follows.
				String openId = jsonObject.getString("openid").toString()
						.trim();
				String access_token = jsonObject
						.getString("access_token").toString().trim();
				LogUtils.log(owner.logTag, "openid = " + openId);
				LogUtils.log(owner.logTag, "access_token received");
				owner.obtainWxUserInfo(openId, access_token);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
