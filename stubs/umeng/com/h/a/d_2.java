// Stand-in for the Umeng analytics SDK's start-up configuration (app key, channel, scenario type),
// under the scrambled name the code calls. Nothing reads it, since the stand-in sends nothing.
package com.h.a;

import android.content.Context;

public class d_2 {

    public d_2(Context context, String appKey, String channel, c_2 scenarioType) {
    }
}
