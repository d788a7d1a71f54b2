package app.update;

/**
 * The remote configuration of the update check. None is fetched here, so each getter answers the
 * default it is given.
 */
public class ConfigBundle {

	public long getLong(long defaultValue) {
		return defaultValue;
	}

	public int getInt(int defaultValue) {
		return defaultValue;
	}
}
