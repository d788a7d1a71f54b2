// Stand-in for the QQ SDK's UiError: the same error as d_2 under its plain name.
package com.tencent.tauth;

public class UiError extends d_2 {
    public UiError(String message) {
        super(message);
    }
}
