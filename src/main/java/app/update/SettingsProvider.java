package app.update;

import android.content.Context;

/**
 * Hands out the configuration bundle of the update check.
 */
public class SettingsProvider {
	private static SettingsProvider instance;

	private final ConfigBundle bundle = new ConfigBundle();

	public static synchronized SettingsProvider getInstance(Context context) {
		if (instance == null) {
			instance = new SettingsProvider();
		}
		return instance;
	}

	public ConfigBundle getBundle() {
		return bundle;
	}
}
