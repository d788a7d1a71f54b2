// Stand-in for the app's push server (socketutils): danmaku and gifts relayed to the clients in the same work's room.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.State.map;

/**
 * Frames as socketutils builds them: [type byte][4-byte big-endian length][UTF-8 JSON], except the
 * heartbeat, which is the single byte 1 and is answered with the single byte -1. Requests carry
 * {"paramter": Paramter}; answers are DamakuResultBean {"status","messge","mtype","result": Paramter}
 * under the negative type.
 */
class Push implements Runnable {
    final State state;
    final ServerSocket server;
    final List<Client> clients = new ArrayList<Client>();
    Thread acceptor;

    Push(State state, int port) throws IOException {
        this.state = state;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    void start() {
        acceptor = new Thread(this, "push-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void run() {
        while (true) {
            try {
                Client client = new Client(server.accept());
                synchronized (clients) {
                    clients.add(client);
                }
                Thread thread = new Thread(client, "push-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    void close() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
        try {
            // The port is free to listen on again only once the blocked accept has returned.
            acceptor.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (clients) {
            for (Client c : clients) {
                c.close();
            }
            clients.clear();
        }
    }

    class Client implements Runnable {
        final Socket socket;
        String room;
        String applyUser;

        Client(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    int type = in.read();
                    if (type < 0) {
                        break;
                    }
                    if ((byte) type == 1) {
                        write(new byte[]{(byte) -1});
                        continue;
                    }
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    handle(this, (byte) type, new String(body, "UTF-8"));
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                synchronized (clients) {
                    clients.remove(this);
                }
                close();
            }
        }

        synchronized void write(byte[] bytes) throws IOException {
            socket.getOutputStream().write(bytes);
            socket.getOutputStream().flush();
        }

        void send(byte type, Map<String, Object> answer) {
            try {
                byte[] body = StandInServer.GSON.toJson(answer).getBytes("UTF-8");
                java.io.ByteArrayOutputStream frame = new java.io.ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(frame);
                out.writeByte(type);
                out.writeInt(body.length);
                out.write(body);
                write(frame.toByteArray());
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long number(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static Map<String, Object> failure(String text, String mtype) {
        return map("status", "1", "messge", text, "mtype", mtype);
    }

    List<Client> room(String opusId) {
        List<Client> list = new ArrayList<Client>();
        synchronized (clients) {
            for (Client c : clients) {
                if (opusId.equals(c.room)) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    void handle(Client c, byte type, String json) {
        JsonObject p;
        try {
            p = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("paramter");
        } catch (RuntimeException e) {
            return;
        }
        if (p == null) {
            return;
        }
        synchronized (state) {
            if (type == 2) {
                c.room = str(p, "opusID");
            } else if (type == 3) {
                c.room = null;
            } else if (type == 4) {
                danmaku(c, p);
            } else if (type == 8) {
                gift(c, p);
            } else if (type == 6) {
                apply(c, p);
            }
        }
    }

    Map<String, Object> sender(byte type, State.User u, State.Opus o) {
        return map("type", type, "userID", u.id, "userid", u.id, "opusID", o.id, "head", state.url(u.head),
                "sender", u.nickname, "apply", u.apply, "types", u.types, "typepics", u.typepics, "status", "0");
    }

    void danmaku(Client c, JsonObject p) {
        String userId = str(p, "userID");
        State.User u = userId == null ? null : state.user(userId);
        String opusId = str(p, "opusID");
        State.Opus o = opusId == null ? null : state.opus(opusId);
        String content = str(p, "content");
        if (u == null) {
            c.send((byte) -4, failure("请先登录", "0"));
            return;
        }
        if (o == null || content == null || content.trim().length() == 0) {
            c.send((byte) -4, failure("弹幕发送失败", "0"));
            return;
        }
        State.Barrage b = new State.Barrage();
        b.userid = u.id;
        b.content = content;
        b.time = number(p, "time");
        o.barrages.add(b);
        Map<String, Object> result = sender((byte) -4, u, o);
        result.put("content", content);
        result.put("time", b.time);
        for (Client other : room(o.id)) {
            if (other != c) {
                other.send((byte) -4, map("status", "0", "messge", "", "result", result));
            }
        }
    }

    void gift(Client c, JsonObject p) {
        String userId = str(p, "userid") != null ? str(p, "userid") : str(p, "userID");
        String opusId = str(p, "opusID") != null ? str(p, "opusID") : str(p, "opusid");
        String goodsId = str(p, "goodsid");
        State.User u = userId == null ? null : state.user(userId);
        State.Opus o = opusId == null ? null : state.opus(opusId);
        State.Goods g = goodsId == null ? null : state.goods(goodsId);
        int amount = (int) number(p, "amount");
        if (u == null) {
            c.send((byte) -8, failure("请先登录", "0"));
            return;
        }
        if (o == null || g == null || amount < 1) {
            c.send((byte) -8, failure("礼物发送失败", "0"));
            return;
        }
        if (u.coin < g.coin * amount) {
            c.send((byte) -8, failure("余额不足，请先充值", "1"));
            return;
        }
        state.sendGift(u, o, g, amount);
        Map<String, Object> result = sender((byte) -8, u, o);
        result.put("goodsid", g.id);
        result.put("goodsname", g.goodsname);
        result.put("goodspic", state.url(g.goodspic));
        result.put("amount", amount);
        result.put("coin", u.coin);
        Map<String, Object> answer = map("status", "0", "messge", "", "result", result);
        List<Client> room = room(o.id);
        if (!room.contains(c)) {
            room.add(c);
        }
        for (Client other : room) {
            other.send((byte) -8, answer);
        }
    }

    void apply(Client c, JsonObject p) {
        String userId = str(p, "userID");
        State.User u = userId == null ? null : state.user(userId);
        if (u == null) {
            c.send((byte) -6, failure("用户不存在", "0"));
            return;
        }
        c.applyUser = u.id;
        if (u.apply == 2) {
            c.send((byte) -6, approved(u));
        }
    }

    static Map<String, Object> approved(State.User u) {
        return map("status", "0", "messge", "报名审核通过", "result", map("type", (byte) -6, "userID", u.id, "apply", u.apply));
    }

    /** Tells the clients that asked about this user's application that it is approved now. */
    void approvedNow(State.User u) {
        synchronized (clients) {
            for (Client c : clients) {
                if (u.id.equals(c.applyUser)) {
                    c.send((byte) -6, approved(u));
                }
            }
        }
    }
}
