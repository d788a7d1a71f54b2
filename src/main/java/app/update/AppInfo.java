package app.update;

import android.content.Context;

import com.soldaria.mobileshow.SessionManager;

/**
 * The installed app's version name, as SessionManager reads it.
 */
public class AppInfo {

	public static String getVersionName(Context context) {
		return SessionManager.getInstance(context).getVersionName();
	}
}
