/*
 * Thread that calls owner.getAccessToken with the bean's code, but only when the bean's action
 * string matches the one compared here; other beans are ignored.
 */
package com.soldaria.mobileshow.utils;

import com.soldaria.mobileshow.bean.WxLoginBean;

class WxLoginThread extends Thread
{
	final ThirdPartyLogin owner;
	final WxLoginBean loginBean;

	WxLoginThread(ThirdPartyLogin owner, WxLoginBean loginBean)
	{
		this.owner = owner;
		this.loginBean = loginBean;
	}

	@Override
	public void run()
	{
		if ("com.privitor.qnzs.wx_login".equals(loginBean.actions))
		{
			owner.getAccessToken(loginBean.code);
		}
	}
}
