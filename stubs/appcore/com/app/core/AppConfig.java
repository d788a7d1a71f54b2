// Stand-in for the update/remote-config SDK's AppConfig: the delay, in ms, before an update check
// runs; 0 means unset, and UpdateChecker then falls back to its own delay.
package com.app.core;

public class AppConfig {

    public static int updateDelay = 0;
}
