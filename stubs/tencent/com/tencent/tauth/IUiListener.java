// Stand-in for the QQ SDK's IUiListener: a b_2 whose implementors take errors as UiError.
package com.tencent.tauth;

public interface IUiListener extends b_2 {
    void onError(UiError error);

    /** Errors reach every listener as a d_2; an IUiListener gets them as a UiError. */
    @Override
    default void onError(d_2 error) {
        onError(error instanceof UiError ? (UiError) error : new UiError(error.b));
    }
}
