package com.soldaria.mobileshow;

/**
 * 2131623936 is 0x7f0e0000, type 0x0e. This is an ID, so the stored number must be read with
 * Resources.getInteger.
 */
public final class R$integer {
    public static final int activity_switch_anim_duration = 2131623936;
    public static final int default_circle_indicator_orientation = 2131623937;
}
