/*
 * Decides whether an update step is due, using the time since the last check stored in
 * AppSettings. getInstance builds the single instance once and applies the current
 * SettingsProvider bundle to it. applyConfig sets the check interval and the delay. needsUpdate
 * compares the elapsed time with that interval and a 36-hour floor, and records lastResult and
 * lastElapsed for later reads through getLastResult.
 */
package app.update;

import android.content.Context;
import com.app.core.AppConfig;
import com.app.core.CloudManager;
import com.app.core.ExpiryCalculator;

public class UpdateChecker implements ConfigCallback {
	private static UpdateChecker instance = null;
	/**
	 * 15 days in milliseconds; it is the starting interval and the argument handed to getLong.
	 */
	private final long maxIntervalMillis = 1000L * 60 * 60 * 24 * 15;
	/**
	 * 36 hours: elapsed time past this but within the interval still returns true, with lastResult
	 * set to 0.
	 */
	private final long minIntervalMillis = 1000L * 60 * 60 * 36;
	/**
	 * 30 minutes, the largest AppConfig.updateDelay that is accepted.
	 */
	private final int maxDelayMillis = 1000 * 60 * 30;
	private final int fallbackDelayMillis = 1000 * 10;
	private long intervalMillis = maxIntervalMillis;
	private int delayMillis = fallbackDelayMillis;
	private CloudManager manager;
	private Context context;
	private AppSettings prefs;

	public long getLastResult() {
		return lastResult;
	}

	private long lastResult = 0;
	private long lastElapsed = 0;

	private UpdateChecker(Context paramContext, AppSettings prefs) {
		this.context = paramContext;
		this.manager = CloudManager.getInstance(paramContext);
		this.prefs = prefs;
	}

	public static synchronized UpdateChecker getInstance(
			Context paramContext, AppSettings prefs) {
		// Only the first call creates the instance; later calls ignore their arguments.
		if (instance == null) {
			instance = new UpdateChecker(paramContext, prefs);
			SettingsProvider subscribingProvider = SettingsProvider
					.getInstance(paramContext);
			instance.applyConfig(subscribingProvider.getBundle());
		}
		return instance;
	}

	@Override
	public void applyConfig(ConfigBundle configBundle) {
		this.intervalMillis = configBundle.getLong(maxIntervalMillis);
		// A config int of 0 falls back to AppConfig.updateDelay when it lies in (0, 30 min], and
		// otherwise to 10 s. For example, 600000 is kept, but 3600000 becomes 10000.
		int property = configBundle.getInt(0);
		if (property == 0) {
			if (AppConfig.updateDelay > 0
					&& AppConfig.updateDelay <= maxDelayMillis)
				delayMillis = AppConfig.updateDelay;
			else
				delayMillis = fallbackDelayMillis;
		} else
			delayMillis = property;
	}

	public boolean needsUpdate() {
		boolean result = false;
		// Returns false without touching lastResult or lastElapsed.
		if (manager.isBlocked() || prefs.isDisabled())
			return result;

		long now = System.currentTimeMillis();
		long elapsed = now - prefs.getLastCheckTime();
		// With a 15-day interval, 20 days elapsed computes a result, 2 days gives 0 and true, and
		// 1 day gives false.
		if (elapsed > intervalMillis) {
			String currentVersion = AppInfo.getVersionName(context);
			lastResult = ExpiryCalculator.compute(delayMillis, currentVersion);
			lastElapsed = elapsed;
			result = true;
		} else if (elapsed > minIntervalMillis) {
			lastResult = 0;
			lastElapsed = elapsed;
			result = true;
		}

		return result;
	}
}
