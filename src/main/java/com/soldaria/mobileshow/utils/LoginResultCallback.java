/*
 * Receives the filled ModelThirldLogin from the Weibo, WeChat and QQ handlers, one method per
 * platform.
 */
package com.soldaria.mobileshow.utils;

import com.soldaria.mobileshow.bean.ModelThirldLogin;

public interface LoginResultCallback
{
	public void onWeiboLogin(ModelThirldLogin model);

	public void onWxLogin(ModelThirldLogin model);

	public void onQqLogin(ModelThirldLogin model);
}
