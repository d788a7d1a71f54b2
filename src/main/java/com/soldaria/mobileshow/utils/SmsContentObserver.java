package com.soldaria.mobileshow.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered on content://sms/: on each change it reads the newest received SMS and, when its body
 * holds a verification code (4 to 6 digits standing alone), sends it to the handler as
 * Message what=100, obj=the code as a String.
 */
public class SmsContentObserver extends ContentObserver {

    private static final int MSG_CODE = 100;

    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Activity activity;
    private final Handler handler;

    public SmsContentObserver(Activity activity, Handler handler) {
        super(handler);
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String body = cursor.getString(0);
                Matcher matcher = CODE.matcher(body == null ? "" : body);
                if (matcher.find()) {
                    handler.obtainMessage(MSG_CODE, matcher.group()).sendToTarget();
                }
            }
        } finally {
            cursor.close();
        }
    }
}
