/*
 * Sends the typed text as a bullet comment over the video: empty input is ignored, otherwise the
 * message is posted on the EventBus for delivery and also drawn locally, then the comment dialog
 * closes.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.soldaria.mobileshow.socketutils.Paramter;

import java.util.HashMap;

class OpusCommentSendListener
  implements View.OnClickListener
{
  final OpusDetailAct opusDetailAct;
  final EditText inputText;
  
  OpusCommentSendListener(OpusDetailAct paramOpusDetailAct, EditText paramEditText)
  {
    this.opusDetailAct = paramOpusDetailAct;
    this.inputText = paramEditText;
  }
  
  public void onClick(View paramView)
  {
    if (TextUtils.isEmpty(this.inputText.getText().toString())) {
      return;
    }
    if (!this.opusDetailAct.videoView.isDanmakuShown()) {
      this.opusDetailAct.videoView.setDanmakuShown(true);
    }
    // Type 4 and the playback position tie the message to this opus at the current video time;
    // opusDetail must already be loaded here.
    Paramter localParamter = new Paramter();
    localParamter.userID = this.opusDetailAct.userSession.getUid();
    localParamter.opusID = this.opusDetailAct.opusDetail.id;
    localParamter.type = 4;
    localParamter.content = this.inputText.getText().toString();
    localParamter.time = this.opusDetailAct.videoView.getCurrentPosition();
    HashMap localHashMap = new HashMap();
    // Subscribers receive a map holding the parameter under the key "paramter".
    localHashMap.put("paramter", localParamter);
    de.greenrobot.event.EventBus.getDefault().post(localHashMap);
    String localText = this.inputText.getText().toString();
    int localApply = this.opusDetailAct.userSession.getAccount().apply;
    this.opusDetailAct.videoView.sendDanmaku(localText, false, true, localApply);
    this.opusDetailAct.sendCommentRefresh();
    this.opusDetailAct.commentDialog.dismiss();
    // Records when this send happened, in wall-clock milliseconds.
    this.opusDetailAct.lastDanmakuTime = System.currentTimeMillis();
  }
}
