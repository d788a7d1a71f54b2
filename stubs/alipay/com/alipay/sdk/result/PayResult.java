// Stand-in for the Alipay result parser (PayResult): reads "resultStatus={..};memo={..};result={..}".
package com.alipay.sdk.result;

/**
 * Keeps the text inside the braces of resultStatus and result from the semicolon-split answer;
 * null input leaves both null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={")) {
                resultStatus = valueOf(part, "resultStatus={");
            } else if (part.startsWith("result={")) {
                result = valueOf(part, "result={");
            }
        }
    }

    private static String valueOf(String part, String prefix) {
        int end = part.lastIndexOf('}');
        return end < prefix.length() ? part.substring(prefix.length()) : part.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
