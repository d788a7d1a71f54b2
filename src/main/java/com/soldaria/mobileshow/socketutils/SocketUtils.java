/*
 * Keeps one TCP connection to the push server, run by two threads that intScketThread starts and
 * should start once. The reader thread connects, reads frames and posts them to the main looper,
 * then waits RECONNECT_MS and connects again until running is cleared. The heartbeat thread writes
 * ActiveTestRequest every HEARTBEAT_MS while connected. Frames sent from any thread go through
 * write. While the line is down they queue in pending, and connect flushes them with the last
 * login first. socket, out, pending and login are guarded by this object's monitor. The volatile
 * running flag ends both loops once onDestroy clears it.
 */
package com.soldaria.mobileshow.socketutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.soldaria.mobileshow.utils.LogUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The push socket: a TCP client that connects to the host and port from init, keeps the line
 * alive with ActiveTestRequest, connects again when the line drops, and hands every received
 * frame to the callback on the main thread (Message.what = the frame's type, obj = its JSON).
 * A frame is [type byte][4-byte big-endian length][UTF-8 JSON]; the heartbeat and its answer are
 * the single type byte.
 */
public class SocketUtils {
    static final String TAG = "SocketUtils";
    /**
     * 30000 ms between heartbeats.
     */
    static final int HEARTBEAT_MS = 30 * 1000;
    /**
     * Used both as the connect timeout and as the pause before the next attempt.
     */
    static final int RECONNECT_MS = 5 * 1000;

    public interface DamakuRebackInterface {
        void success(Message msg);
    }

    final String host;
    final int port;
    final Handler handler;
    /**
     * Read by both threads without the lock, so volatile makes onDestroy's change visible to them.
     */
    volatile boolean running;
    private Socket socket;
    private OutputStream out;
    /**
     * Frames waiting for a connection, oldest first.
     */
    private final List<byte[]> pending = new ArrayList<byte[]>();
    /** The last LoginRequest sent (until a LoginoutRequest): it puts each new connection back in the work's room. */
    private byte[] login;
    private final Gson gson = new Gson();

    public SocketUtils(Context context, String host, int port, DamakuRebackInterface callback) {
        this.host = host;
        this.port = port;
        // The callback always runs on the main thread, whichever thread received the frame.
        handler = new CallbackHandler(callback);
    }

    /**
     * Each call starts two new threads.
     */
    public void intScketThread() {
        running = true;
        new Thread(new ReadRunnable(this), "push-socket").start();
        new Thread(new HeartbeatRunnable(this), "push-heartbeat").start();
    }

    public String str2json(Map<String, Object> map) {
        return gson.toJson(map);
    }

    public DamakuResultBean json2DanmakuObject(String json) {
        return gson.fromJson(json, DamakuResultBean.class);
    }

    public void sendMsg(String json) {
        sendMsg(json, Msg.MsgRequest);
    }

    public void sendMsg(String json, byte type) {
        MsgRequest request = new MsgRequest();
        try {
            // If the encoding fails, the method returns without sending anything.
            request.parse(json.getBytes("UTF-8"));
        } catch (IOException e) {
            return;
        }
        write(request.getBytes(type));
    }

    /**
     * A frame sent while the line is down waits for the next connection, which first sends the last
     * LoginRequest again.
     */
    synchronized void write(byte[] bytes) {
        // A LoginoutRequest clears the remembered login, so later reconnects do not join the room
        // again.
        if (bytes[0] == Msg.LoginRequest || bytes[0] == Msg.LoginoutRequest) {
            login = bytes[0] == Msg.LoginRequest ? bytes : null;
        }
        // out is null whenever there is no connection.
        if (out == null) {
            pending.add(bytes);
            return;
        }
        try {
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            LogUtils.i(TAG, "send failed: " + e);
            // Closing makes the reader's blocked read fail, so the reader goes on to reconnect.
            close();
            // Put back at the head, the failed frame goes out first after the next connect.
            pending.add(0, bytes);
        }
    }

    /**
     * Synchronized so that the heartbeat thread sees the latest value of out.
     */
    synchronized boolean connected() {
        return out != null;
    }

    synchronized Socket connect() throws IOException {
        Socket s = new Socket();
        // The lock is held during the connect, for up to 5000 ms, so writes from other threads
        // wait for it.
        s.connect(new InetSocketAddress(host, port), RECONNECT_MS);
        socket = s;
        out = s.getOutputStream();
        // contains compares arrays by identity, so a login frame already waiting in the queue is
        // not added a second time.
        if (login != null && !pending.contains(login)) {
            pending.add(0, login);
        }
        // If a write fails, close sets out to null and the frame goes back into the queue, which
        // ends this loop.
        while (out != null && !pending.isEmpty()) {
            write(pending.remove(0));
        }
        return s;
    }

    synchronized void close() {
        // Cleared first so that writes arriving from now on are queued.
        out = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            socket = null;
        }
    }

    /**
     * Reads frames until the line drops, then connects again after a pause, until onDestroy.
     */
    void readLoop() {
        while (running) {
            try {
                DataInputStream in = new DataInputStream(connect().getInputStream());
                while (running) {
                    int type = in.read();
                    // -1 means the server closed the stream, which leads to close and a reconnect.
                    if (type < 0) {
                        break;
                    }
                    // The heartbeat answer is a single byte with no length or body.
                    if ((byte) type == Msg.ActiveTestResponse) {
                        continue;
                    }
                    byte[] header = new byte[4];
                    in.readFully(header);
                    // Header bytes 00 00 00 10 give a body of 16 bytes.
                    byte[] body = new byte[new ByteArrayReader(header).readInt()];
                    in.readFully(body);
                    MsgResponse response = new MsgResponse();
                    response.setBody(new String(body, "UTF-8"));
                    // The cast keeps the sign, so a type byte of 0x81 arrives as what == -127.
                    handler.obtainMessage((byte) type, response.getBody()).sendToTarget();
                }
            } catch (IOException e) {
                LogUtils.i(TAG, "push socket: " + e);
            }
            // Runs after a clean end or an error, so every connection is released before the next
            // one.
            close();
            if (running) {
                try {
                    Thread.sleep(RECONNECT_MS);
                } catch (InterruptedException e) {
                    // An interrupt during the pause ends the reader thread.
                    return;
                }
            }
        }
    }

    public void onDestroy(Object o) {
        running = false;
        // Closing the socket makes a blocked read fail, so the reader exits; the heartbeat thread
        // exits after its current sleep.
        close();
    }

    static class CallbackHandler extends Handler {
        final DamakuRebackInterface callback;

        CallbackHandler(DamakuRebackInterface callback) {
            // The main looper is what puts callback.success on the UI thread.
            super(Looper.getMainLooper());
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            callback.success(msg);
        }
    }

    static class ReadRunnable implements Runnable {
        final SocketUtils socketUtils;

        ReadRunnable(SocketUtils socketUtils) {
            this.socketUtils = socketUtils;
        }

        @Override
        public void run() {
            socketUtils.readLoop();
        }
    }

    static class HeartbeatRunnable implements Runnable {
        final SocketUtils socketUtils;

        HeartbeatRunnable(SocketUtils socketUtils) {
            this.socketUtils = socketUtils;
        }

        @Override
        public void run() {
            // Built once and reused for every beat.
            byte[] heartbeat = new ActiveTestRequest().getBytes();
            while (socketUtils.running) {
                try {
                    Thread.sleep(HEARTBEAT_MS);
                } catch (InterruptedException e) {
                    return;
                }
                // Heartbeats are skipped while the line is down, so they never pile up in pending.
                if (socketUtils.connected()) {
                    socketUtils.write(heartbeat);
                }
            }
        }
    }
}
