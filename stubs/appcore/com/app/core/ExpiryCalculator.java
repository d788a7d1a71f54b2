// Stand-in for the update/remote-config SDK's ExpiryCalculator: the time, in ms since the epoch, at
// which the check for the given version falls due, delayMillis from now.
package com.app.core;

public class ExpiryCalculator {

    public static long compute(int delayMillis, String version) {
        return System.currentTimeMillis() + delayMillis;
    }
}
