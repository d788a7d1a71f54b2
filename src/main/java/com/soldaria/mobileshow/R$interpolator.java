package com.soldaria.mobileshow;

/**
 * 0x7f050000, type 0x05. Pass it to an interpolator loader; the number itself is not a rate.
 */
public final class R$interpolator {
    public static final int linear = 2131034112;
}
