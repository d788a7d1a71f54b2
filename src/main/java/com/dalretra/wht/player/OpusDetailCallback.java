/*
 * Single-method callback interface that receives an OpusDetail through onOpusDetail.
 */
package com.dalretra.wht.player;

import com.soldaria.mobileshow.bean.OpusDetail;

public interface OpusDetailCallback {

    void onOpusDetail(OpusDetail opusDetail);

}
