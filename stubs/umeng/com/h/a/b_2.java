// Stand-in for the Umeng analytics SDK's start-up calls, under the scrambled names the code calls:
// a(d_2) starts with a configuration, a(boolean) sets a switch. Both do nothing, and no data leaves
// the machine.
package com.h.a;

public class b_2 {

    public static void a(d_2 config) {
    }

    public static void a(boolean enabled) {
    }
}
