/*
 * Background service that owns the chat socket connection and bridges it to the rest of the app
 * through EventBus. The first start command reads the server address and port from the intent,
 * opens the socket and announces that the service is up. Server replies come back through a
 * callback and are posted as DamakuResultBean events, shown as toasts, or open an activity.
 * EventBus events of other types are turned into outgoing socket messages, or start ad-video and
 * APK downloads. During an APK download, the shared currentProgress field and a one-second Handler
 * loop drive a progress notification.
 */
package com.soldaria.mobileshow.socketutils;

import de.greenrobot.event.EventBus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.act.GreenCoinAct;
import com.soldaria.mobileshow.bean.AdvNewItemBean;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.service.DownLoadService;
import com.soldaria.mobileshow.service.PrefsHelper;
import com.soldaria.mobileshow.ui.MainActivity;
import com.soldaria.mobileshow.utils.FileDirectories;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class PushService extends Service {
    SocketUtils socketUtils;
    /**
     * isStart keeps a second start command from creating another SocketUtils. onDestroy resets it.
     */
    boolean isDefault = true;
    boolean isStart = false;

    String showChatURL;
    int showChatPort;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration makes the onEventBackgroundThread methods below receive events on a
        // background thread, as EventBus uses that naming convention. onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (socketUtils != null) {
            socketUtils.onDestroy(null);
        }
        isStart = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no address, so nothing is started. The flag is set before the
        // socket is created so that repeated commands return early.
        if (isStart || intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        isStart = true;
        showChatURL = intent.getStringExtra("showChatURL");
        // The port is 0 when the extra is missing.
        showChatPort = intent.getIntExtra("showChatPort", 0);
        socketUtils = new SocketUtils(this, showChatURL, showChatPort, new SocketUtils.DamakuRebackInterface() {
            @Override
            public void success(Message obj) {
                // The reply kind comes from Message.what. Only these response codes are handled,
                // and PushResponse is received but ignored.
                if (obj.what == Msg.ApplyResponse) {// 申请成功
                    if (obj.obj instanceof String) {
                        String data = (String) obj.obj;
                        DamakuResultBean ls = socketUtils.json2DanmakuObject(data);
                        // A status of "0" is success: the payload is tagged with the response code
                        // so subscribers can tell reply kinds apart, and it is then posted. Any
                        // other status only shows the server message.
                        if ("0".equals(ls.status)) {
                            ls.result.type = Msg.ApplyResponse;
                            EventBus.getDefault().post(ls);
                            addNotify();
                        } else {
                            ToastUtils.show(PushService.this, ls.messge);
                        }
                    }
                } else if (obj.what == Msg.PushResponse) {

                } else if (obj.what == Msg.MsgResponse) {

                    String data = (String) obj.obj;
                    DamakuResultBean ls = socketUtils.json2DanmakuObject(data);
                    if ("0".equals(ls.status)) {
                        ls.result.type = Msg.MsgResponse;
                        EventBus.getDefault().post(ls);
                    } else {
                        ToastUtils.show(PushService.this, ls.messge);
                    }

                } else if (obj.what == Msg.SendGiftResponse) {//送礼物
                    String data = (String) obj.obj;
                    DamakuResultBean ls = socketUtils.json2DanmakuObject(data);
                    if ("0".equals(ls.status)) {
                        // A successful gift reply is only posted when it carries a payload.
                        if (ls.result != null) {
                            ls.result.type = Msg.SendGiftResponse;
                            EventBus.getDefault().post(ls);
                        }
                    } else {
                        // An mtype of "1" opens GreenCoinAct. NEW_TASK is required to start an
                        // activity from a service context.
                        if ("1".equals(ls.mtype)) {
                            Intent intent = new Intent(PushService.this, GreenCoinAct.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        ToastUtils.show(PushService.this, ls.messge);
                    }
                }
            }
        });
        socketUtils.intScketThread();
        // Posted only after the socket thread has been started, so subscribers can send straight
        // away.
        EventBus.getDefault().post("eventbus.actions.serviceup");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Polls currentProgress once a second to refresh the download notification. It stops
     * rescheduling once the value reaches 100, and that last update also clears the notification.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (currentProgress >= 100) {
                updateNav(getString(R.string.download_apk), currentProgress);
            } else {
                updateNav(getString(R.string.downloding), currentProgress);
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    /**
     * Written from download callbacks and read by the handler loop.
     */
    int currentProgress = 0;

    final void installApk(Context context, File file) {
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(DownLoadService.apkUri(context, file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Notification id used for download progress. addNotify uses the same id 1, so the two
     * notifications replace each other.
     */
    private static final int NOTIFICATION_FLAG = 1;
    Notification notification;
    public void onEventBackgroundThread(AdvNewItemBean item) {
        // Type 0 items download a video named after the item id. The saved path is stored in
        // preferences under the video URL, and the method returns without considering urlType.
        if (item.type == 0) {
            LogUtils.log("zxc", "zxcc---item.adVideoFileName=" +item.adVideoFileName);
            OkHttpUtils.get().url(item.adVideoFileName).build().execute(new FileCallBack(FileDirectories.getAdVideoDir(), item.id + ".mp4") {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void inProgress(float progress, long total) {

                }

                @Override
                public void onResponse(File response) {
                    PrefsHelper.putString(PushService.this, item.adVideoFileName, response.getPath());
                }
            });

            return;
        }
        // Only urlType 1 items download an APK. The file is named after the current time, so
        // repeated downloads do not overwrite each other.
        if (item.urlType == 1) {
            OkHttpUtils.get().url(item.url).build().execute(new FileCallBack(FileDirectories.getApkDir(), System.currentTimeMillis() + ".apk") {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    updateNav(getString(R.string.downloding), 0);
                    // Starts the one-second polling loop that reads currentProgress.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Stops the polling loop and removes the notification so no stale progress
                    // stays on screen.
                    handler.removeMessages(0);
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_FLAG);
                }

                @Override
                public void inProgress(float progress, long total) {
                    // The progress fraction is scaled to a percent and truncated, so 0.375 becomes
                    // 37.
                    currentProgress = (int) (progress * 100);
                }

                @Override
                public void onResponse(File response) {
                    installApk(getBaseContext(), response);
                }
            });
        }
    }

    public void updateNav(String title, int progress) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // At 100 or more, a notification with all default alerts (~0) is built and posted, then
        // cancelled straight after.
        if (progress >= 100) {
            notification = new Notification.Builder(getBaseContext()).setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setContentTitle(title)
                    .setOngoing(true)
                    .setContentText(progress + "%")
                    .setDefaults(~0)
                    .build();
        } else {
            notification = new Notification.Builder(getBaseContext()).setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setContentTitle(title)
                    .setContentText(progress + "%")
                    .build();
        }
        mNotificationManager.notify(NOTIFICATION_FLAG, notification);
        if (progress >= 100) {
            mNotificationManager.cancel(NOTIFICATION_FLAG);
        }
    }

    public void onEventBackgroundThread(SocketBean jco) {

    }

    public void onEventBackgroundThread(UserAccount userAccount) {
        // Builds an application request holding only the user id and sends it as ApplyRequest.
        // This relies on onStartCommand having already created socketUtils.
        Paramter paramter = new Paramter();
        paramter.userID = userAccount.id;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("paramter", paramter);
        String json = socketUtils.str2json(map);
        socketUtils.sendMsg(json, Msg.ApplyRequest);
    }

    public void onEventBackgroundThread(HashMap<String, Object> map) {
        // Any posted HashMap arrives here and must hold a Paramter under "paramter". Its type
        // picks the send call, and a type other than these four is not sent.
        Paramter paramter = (Paramter) map.get("paramter");
        String json = socketUtils.str2json(map);
        if (Msg.MsgRequest == paramter.type) {
            // MsgRequest uses the one-argument sendMsg, while the other types pass their code
            // explicitly.
            socketUtils.sendMsg(json);
        } else if (Msg.LoginoutRequest == paramter.type) {
            socketUtils.sendMsg(json, Msg.LoginoutRequest);
        } else if (Msg.LoginRequest == paramter.type) {
            socketUtils.sendMsg(json, Msg.LoginRequest);
        } else if (Msg.SendGiftRequset == paramter.type) {
            socketUtils.sendMsg(json, Msg.SendGiftRequset);
        }
    }

    public void addNotify() {
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification mNotification = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.icon)
                .setTicker("")
                .setContentTitle("审核通知")
                .setContentText("星河秀的小伙伴，你的报名审核通过啦，块去上传视频吧！")
                .setContentIntent(mPendingIntent)
                .setNumber(1).build();
        // Auto-cancel removes the notification once it is tapped, which opens MainActivity.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotifyMgr.notify(1, mNotification);
    }
}
