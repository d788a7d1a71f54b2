/*
 * Parses a Weibo user JSON string into a ModelThirldLogin and passes it to onWeiboLogin when the
 * owner's context implements LoginResultCallback. The exception callback only prints the stack
 * trace.
 */
package com.soldaria.mobileshow.utils;

import android.text.TextUtils;

import com.soldaria.mobileshow.bean.ModelThirldLogin;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboUserInfoCallback implements com.sina.weibo.sdk.net.h
{
	final ThirdPartyLogin owner;
	
	WeiboUserInfoCallback(ThirdPartyLogin owner)
	{
		this.owner = owner;
	}

	@Override
	public void a(com.sina.weibo.sdk.c.c_2 exception)
	{
		exception.printStackTrace();
	}

	@Override
	public void a(String response)
	{
		// A null or empty response is ignored.
		if (TextUtils.isEmpty(response))
			return;
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			// All five keys are required; a missing one throws JSONException, which is printed,
			// and no callback follows.
			final String nickName = jsonObject.getString("screen_name");
			final String sex = jsonObject.getString("gender");
			final String city = jsonObject.getString("city");
			final String province = jsonObject.getString("province");
			final String imageurl = jsonObject.getString("avatar_large");
			LogUtils.log(owner.logTag, "nickname = " + nickName);
			ModelThirldLogin model = new ModelThirldLogin();
			model.nickname = nickName;
			// Example: "m" maps to 1, "w" maps to 2, and anything else maps to 0.
			if ("m".equals(sex))
			{
				model.gender = "1";
			}
			else if ("w".equals(sex))
			{
				model.gender = "2";
			}
			else
			{
				model.gender = "0";
			}
			model.city = city;
			model.province = province;
			model.headimgurl = imageurl;
			// Login type 1 marks Weibo; openId is the string WeiboAuthListener2 stored in
			// owner.wxCode.
			model.loginType = "1";
			model.openId = owner.wxCode;
			if (owner.context instanceof LoginResultCallback)
			{
				((LoginResultCallback) owner.context).onWeiboLogin(model);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
