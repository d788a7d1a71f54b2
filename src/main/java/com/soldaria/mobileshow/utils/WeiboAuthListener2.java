/*
 * Handles Weibo SDK results for a ThirdPartyLogin owner. All three callbacks dismiss the owner's
 * login dialog; the no-argument and exception callbacks also show a toast.
 */
package com.soldaria.mobileshow.utils;

import android.os.Bundle;
import android.widget.Toast;

import com.soldaria.mobileshow.R;

class WeiboAuthListener2 implements com.sina.weibo.sdk.a.c_2
{
	final ThirdPartyLogin owner;
	
	WeiboAuthListener2(ThirdPartyLogin owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void a()
	{
		Toast.makeText(owner.context, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_SHORT)
				.show();
		if (owner.loginDialog != null)
		{
			owner.loginDialog.dismiss();
		}
	}

	@Override
	public void a(Bundle bundle)
	{
		if (owner.loginDialog != null)
		{
			owner.loginDialog.dismiss();
		}
		// A null result from the bundle ends here.
		com.sina.weibo.sdk.a.b_2 weiboToken = com.sina.weibo.sdk.a.b_2.a(bundle);
		if (weiboToken == null)
			return;
		// When the a() check passes, the object is saved with WeiboTokenStore and its b() string
		// is kept in owner.wxCode. That string, parsed as a long, is then passed with
		// owner.weiboRequestListener to a new API object's a method. A non-numeric b() makes
		// Long.parseLong throw.
		if (weiboToken.a())
		{
			WeiboTokenStore.saveAccessToken(
					owner.context.getApplicationContext(), weiboToken);
			owner.wxCode=weiboToken.b();
			owner.weiboApi = new com.sina.weibo.sdk.d.c_2(owner.context, "YOUR_WEIBO_APP_KEY",
					weiboToken);
			if (weiboToken != null && weiboToken.a())
			{
				long uid = Long.parseLong(weiboToken.b());
				owner.weiboApi.a(uid, owner.weiboRequestListener);
			}
		}
	}

	@Override
	public void a(com.sina.weibo.sdk.c.c_2 exception)
	{
		Toast.makeText(owner.context, exception.getMessage(), Toast.LENGTH_SHORT).show();
		if (owner.loginDialog != null)
		{
			owner.loginDialog.dismiss();
		}
	}
}
