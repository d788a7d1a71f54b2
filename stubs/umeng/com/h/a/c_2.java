// Stand-in for the Umeng analytics SDK's scenario type enum, under the scrambled name the code calls.
package com.h.a;

public enum c_2 {
    E_UM_NORMAL
}
