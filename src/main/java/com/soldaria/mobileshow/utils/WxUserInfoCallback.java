/*
 * Callback for the WeChat user-info request. It builds a ModelThirldLogin from the JSON reply,
 * adds the openId given at construction, and passes it to onWxLogin of the owner's context.
 * Failures of calls that were not canceled show a login-failure toast.
 */
package com.soldaria.mobileshow.utils;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.ModelThirldLogin;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

class WxUserInfoCallback extends StringCallback
{
	final String openId;
	final ThirdPartyLogin owner;

	WxUserInfoCallback(ThirdPartyLogin owner, String openId)
	{
		this.owner = owner;
		this.openId = openId;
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
		parseWxUserInfo(response);
	}

	public void parseWxUserInfo(String wxUser)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(wxUser);
			// All six keys are required; a missing one throws JSONException, which is printed, and
			// onWxLogin is not called.
			String nickName = jsonObject.getString("nickname");
			String unionid = jsonObject.getString("unionid");
			String sex = jsonObject.getString("sex");
			String city = jsonObject.getString("city");
			String province = jsonObject.getString("province");
			String imageurl = jsonObject.getString("headimgurl");
			LogUtils.log(owner.logTag, "nickname = " + nickName);
			LogUtils.log(owner.logTag, "unionid = " + unionid);
			ModelThirldLogin model = new ModelThirldLogin();
			model.nickname = nickName;
			// Unlike the QQ and Weibo handlers, the sex value is stored as received, without
			// mapping.
			model.gender = sex;
			model.city = city;
			model.province = province;
			model.headimgurl = imageurl;
			model.unionid = unionid;
			model.openId = openId;
			// Login type 2 marks WeChat. The next line casts the context without a check, so it
			// must implement LoginResultCallback.
			model.loginType = "2";
			((LoginResultCallback) owner.context).onWxLogin(model);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
