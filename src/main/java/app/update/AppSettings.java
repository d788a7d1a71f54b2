package app.update;

/**
 * The update check's own state: it is never switched off, and no earlier check is recorded, so a
 * check is always due.
 */
public class AppSettings {

	public boolean isDisabled() {
		return false;
	}

	public long getLastCheckTime() {
		return 0;
	}
}
