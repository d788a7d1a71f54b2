package app.update;

/**
 * Receives the remote configuration that the update check runs with.
 */
public interface ConfigCallback {
	void applyConfig(ConfigBundle configBundle);
}
