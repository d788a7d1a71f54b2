/*
 * After a QQ login returns non-empty data, passes it to owner.onQqLoginSuccess and then calls
 * owner.initQqUserInfo.
 */
package com.soldaria.mobileshow.utils;

import org.json.JSONObject;

class QqPostLoginListener extends BaseQqListener
{
	final ThirdPartyLogin owner2;

	QqPostLoginListener(ThirdPartyLogin owner)
	{
		super(owner);
		owner2 = owner;
	}

	@Override
	protected void onQqData(JSONObject response)
	{
		super.onQqData(response);
		owner2.onQqLoginSuccess(response);
		owner2.initQqUserInfo();
	}
}
