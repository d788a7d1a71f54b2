/*
 * Requests a Wx prepay order in the background. onPreExecute shows a cancelable progress dialog.
 * doInBackground posts the activity's product arguments to the unifiedorder endpoint and parses
 * the XML reply into a map. Back on the UI thread, a non-empty map is stored as the activity's
 * resultMap, and then fillPayReq and sendWxPay run in that order. Cancelling the dialog cancels
 * activity.payTask, and onCancelled dismisses the dialog.
 */
package com.soldaria.mobileshow.act;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.utils.ToastUtils;

import java.util.Map;

import pay.net.util.HttpUtils;

class PrepayTask extends AsyncTask<Void, Void, Map<String, String>> {
    final PayAct activity;

    PrepayTask(PayAct act) {
        this.activity = act;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.app_tip),
                activity.getString(R.string.please_wait));
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setCanceledOnTouchOutside(true);
        activity.progressDialog.setOnCancelListener(new PrepayCancelListener(this));
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        handlePrepayResult(result);
    }

    @Override
    protected Map<String, String> doInBackground(Void... params) {
        return requestPrepayId(params);
    }

    protected Map<String, String> requestPrepayId(Void... params) {
        String url = String.format(ApiConfig.WX_PAY_BASE + "/pay/unifiedorder");
        String entity = activity.genProductArgs();

        Log.e("orion", entity);

        // A null body from httpPost ends the task with null, which handlePrepayResult treats as a
        // load failure.
        byte[] buf = HttpUtils.httpPost(url, entity);
        if (buf == null) {
            return null;
        }
        // The bytes are decoded with the platform default charset.
        String content = new String(buf);
        Log.e("orion", content);

        Map<String, String> xml = activity.parseXmlResult(content);
        return xml;

    }

    protected void handlePrepayResult(Map<String, String> result) {
        // An empty map is treated the same as no reply. On failure the dialog is dismissed here;
        // on success it stays open for the payment steps that follow.
        if (result == null || result.isEmpty()) {
            ToastUtils.show(activity, "加载失败");
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            return;
        }

        // The prepay id is appended to the activity's signLog; a missing key appends "null".
        activity.signLog.append("prepay_id\n" + result.get("prepay_id") + "\n\n");
        activity.resultMap = result;

        activity.fillPayReq();
        activity.sendWxPay();
    }
}
