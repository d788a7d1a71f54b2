// Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so pay() answers unpaid
// ("6001", user cancelled). Only a test's own call to setNextResult sets another answer, for the
// next pay() alone.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static final String CANCELLED = "resultStatus={6001};memo={cancelled};result={}";

    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests: the result string that the next pay() returns. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    private static synchronized String takeResult() {
        String result = nextResult == null ? CANCELLED : nextResult;
        nextResult = null;
        return result;
    }

    public String pay(String orderInfo) {
        return takeResult();
    }
}
