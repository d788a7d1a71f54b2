/*
 * Turns a QQ user-info reply into a ModelThirldLogin and hands it to the owner's context when that
 * context implements LoginResultCallback. Cancel, error and completion all dismiss the login
 * dialog first. The openId is copied from owner.openId.
 */
package com.soldaria.mobileshow.utils;

import com.soldaria.mobileshow.bean.ModelThirldLogin;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoListener implements IUiListener
{
	final ThirdPartyLogin owner;
	
	QqUserInfoListener(ThirdPartyLogin owner)
	{
		this.owner = owner;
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
		LogUtils.log(owner.logTag, "updateUserInfo====response");
		if (response instanceof JSONObject)
		{
			JSONObject jsonObject = (JSONObject) response;
			// Only a JSONObject with a nickname key is parsed. The other four keys are read with
			// getString, so a missing one throws JSONException, which is printed, and the callback
			// is skipped.
			if (jsonObject.has("nickname"))
			{
				try
				{
					String nickName = jsonObject.getString("nickname");
					String imageurl = jsonObject.getString("figureurl_qq_2");
					String city = jsonObject.getString("city");
					String province = jsonObject.getString("province");
					String sex = jsonObject.getString("gender");
					if (owner.context instanceof LoginResultCallback)
					{
						ModelThirldLogin model = new ModelThirldLogin();
						LoginResultCallback loginCallback = (LoginResultCallback) owner.context;
						model.nickname = nickName;
						model.headimgurl = imageurl;
						model.city = city;
						model.province = province;
						// Gender is mapped to the same codes WeiboUserInfoCallback produces: the
						// two matched strings give 1 and 2, and anything else gives 0.
						if ("\u7537".equals(sex))
						{
							model.gender = "1";
						}
						else if ("\u5973".equals(sex))
						{
							model.gender = "2";
						}
						else
						{
							model.gender = "0";
						}
						model.openId = owner.openId;
						// Login type 3 marks QQ; the Weibo handler uses 1 and the WeChat handler
						// uses 2.
						model.loginType = "3";
						loginCallback.onQqLogin(model);
					}
					LogUtils.log(owner.logTag, "nickname====response===" + nickName);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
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
