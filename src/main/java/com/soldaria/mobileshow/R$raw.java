package com.soldaria.mobileshow;

/**
 * Raw files use type 0x06. Entries 0 to 2 give three files.
 */
public final class R$raw {
    public static final int comments_json = 0x7f060000;
    public static final int json = 0x7f060001;
    public static final int school = 0x7f060002;
}
