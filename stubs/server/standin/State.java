// Stand-in for the app's server data store: everything the server knows, in memory, loaded from seed.json.
package standin;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class State {

    static final int PAGE_SIZE = 10;

    static class Config {
        int pgtimemin;
        int pgtimemax;
        String keyword;
        int rmb2coin;
        String toppic;
        String updatetime;
    }

    static class School {
        int sid;
        int aid;
        String name;
    }

    static class User {
        String id;
        String mobile;
        String password;
        String nickname;
        String truename;
        String head;
        String types;
        String typepics;
        String personsign;
        String areaname;
        String openid;
        String loginType;
        int gender;
        int genderupdate;
        int type;
        int apply;
        int coin;
        int schoolID;
        int areaid;
        long createdate;
        List<String> focus = new ArrayList<String>();
    }

    static class Channel {
        String id;
        String channelname;
        int type;
        String picUrl;
        boolean userChannel;
    }

    static class Barrage {
        String userid;
        String content;
        long time;
    }

    static class Opus {
        String id;
        String userid;
        String title;
        String videofilename;
        String picfilename;
        String duration;
        String uploadaddr;
        int hits;
        long createdate;
        List<String> praisers = new ArrayList<String>();
        List<Barrage> barrages = new ArrayList<Barrage>();
    }

    static class Comment {
        String id;
        String opusid;
        String userid;
        String content;
        long createdate;
        List<String> praisers = new ArrayList<String>();
    }

    static class Goods {
        String id;
        String goodsname;
        String goodspic;
        int coin;
        int praise;
        int status;
    }

    static class Order {
        String id;
        String opusid;
        String goodsid;
        String sender;
        String receiver;
        int amount;
        long createdate;
    }

    static class Rule {
        String id;
        double rmb;
        int coin;
    }

    static class Recharge {
        String userid;
        double rmb;
        int coin;
        int rechargeType;
        long time;
    }

    static class Campaign {
        int id;
        int type;
        String title;
        String content;
        String picfilename;
        String jumpID;
        String ordernum;
    }

    static class News {
        String title;
        String content;
        String iconurl;
        long createdate;
    }

    static class Photo {
        int id;
        String userid;
        String picfilename;
    }

    static class Upgrade {
        double version;
        String downloadURL;
        String title;
        String content;
        int upgradeStatus;
    }

    static class AdItem {
        int id;
        int type;
        String adPic;
        String adWords;
        String adVideoFileName;
        String url;
        int urlType;
        int adTime;
    }

    static class AdCategory {
        int id;
        String code;
        String position;
        String name;
        String viewNum;
        List<AdItem> adList = new ArrayList<AdItem>();
    }

    static class Alipay {
        String partner;
        String seller_id;
        String partner_rsa_private;
        String notify_url;
    }

    static class WxPay {
        String mch_id;
        String secret_key;
        String notify_url;
    }

    // seed.json maps onto these fields
    Config config;
    Alipay alipay;
    WxPay weixinpay;
    List<School> schools = new ArrayList<School>();
    List<User> users = new ArrayList<User>();
    List<Channel> channels = new ArrayList<Channel>();
    List<Opus> opus = new ArrayList<Opus>();
    List<Comment> comments = new ArrayList<Comment>();
    List<Goods> goods = new ArrayList<Goods>();
    List<Order> orders = new ArrayList<Order>();
    List<Rule> rechargeRules = new ArrayList<Rule>();
    List<Recharge> recharges = new ArrayList<Recharge>();
    List<Campaign> campaigns = new ArrayList<Campaign>();
    List<News> messages = new ArrayList<News>();
    List<Photo> photos = new ArrayList<Photo>();
    Upgrade upgrade;
    List<AdCategory> adCategory = new ArrayList<AdCategory>();

    // runtime only (field initializers run: Gson builds State through its no-arg constructor)
    transient String base;
    transient int pushPort;
    transient int nextId = 1000;
    transient List<String> tokens = new ArrayList<String>();
    transient Map<String, String> smsCodes = new HashMap<String, String>();
    transient List<String> checkedMobiles = new ArrayList<String>();
    transient Map<String, String[]> pendingResets = new HashMap<String, String[]>();
    transient Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    transient List<Map<String, String>> feedbacks = new ArrayList<Map<String, String>>();
    transient List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    transient List<Map<String, String>> payLogs = new ArrayList<Map<String, String>>();
    transient Map<String, String[]> wxCodes = new HashMap<String, String[]>();
    transient Map<String, String[]> wxTokens = new HashMap<String, String[]>();

    static State load(File seed, String base) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(seed), "UTF-8");
        try {
            State state = new Gson().fromJson(reader, State.class);
            state.base = base;
            return state;
        } finally {
            reader.close();
        }
    }

    String newId() {
        nextId++;
        return String.valueOf(nextId);
    }

    /** A new user, with an id and no types, added to the users. */
    User newUser() {
        User u = new User();
        u.id = newId();
        u.types = "";
        u.typepics = "";
        u.createdate = System.currentTimeMillis();
        users.add(u);
        return u;
    }

    /** Seed paths are relative to the server root; full URLs pass through. */
    String url(String path) {
        if (path == null || path.length() == 0 || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return base + "/" + path;
    }

    // ---- lookups

    User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    Opus opus(String id) {
        for (Opus o : opus) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    Comment comment(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Goods goods(String id) {
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    School school(int sid) {
        for (School s : schools) {
            if (s.sid == sid) {
                return s;
            }
        }
        return null;
    }

    Campaign campaign(int id) {
        for (Campaign c : campaigns) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    // ---- counts

    List<User> fans(String userId) {
        List<User> list = new ArrayList<User>();
        for (User u : users) {
            if (u.focus.contains(userId)) {
                list.add(u);
            }
        }
        return list;
    }

    List<User> following(String userId) {
        List<User> list = new ArrayList<User>();
        User user = user(userId);
        for (String id : user.focus) {
            User u = user(id);
            if (u != null) {
                list.add(u);
            }
        }
        return list;
    }

    /** 0 none, 1 viewer follows target, 2 both follow each other. */
    int focusStatus(String viewerId, User target) {
        User viewer = viewerId == null ? null : user(viewerId);
        if (viewer == null || viewer == target || !viewer.focus.contains(target.id)) {
            return 0;
        }
        return target.focus.contains(viewer.id) ? 2 : 1;
    }

    List<Opus> opusOf(String userId) {
        List<Opus> list = new ArrayList<Opus>();
        for (Opus o : opus) {
            if (o.userid.equals(userId)) {
                list.add(o);
            }
        }
        return list;
    }

    List<Comment> commentsOf(String opusId) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.opusid.equals(opusId)) {
                list.add(c);
            }
        }
        return list;
    }

    List<Photo> photosOf(String userId) {
        List<Photo> list = new ArrayList<Photo>();
        for (Photo p : photos) {
            if (p.userid.equals(userId)) {
                list.add(p);
            }
        }
        return list;
    }

    /** Charm: praise points of the gifts received plus the likes on the user's works. */
    int charm(User u) {
        int charm = 0;
        for (Order o : orders) {
            Goods g = goods(o.goodsid);
            if (o.receiver.equals(u.id) && g != null) {
                charm += g.praise * o.amount;
            }
        }
        for (Opus o : opusOf(u.id)) {
            charm += o.praisers.size();
        }
        return charm;
    }

    String schoolName(int sid) {
        School s = school(sid);
        return s == null ? "" : s.name;
    }

    /** Takes the coins for amount gifts from the sender and books the order. */
    void sendGift(User sender, Opus target, Goods g, int amount) {
        if (amount < 1) {
            throw new Api.Fail("礼物数量无效");
        }
        int cost = g.coin * amount;
        if (sender.coin < cost) {
            throw new Api.Fail("余额不足，请先充值");
        }
        sender.coin -= cost;
        Order order = new Order();
        order.id = newId();
        order.opusid = target.id;
        order.goodsid = g.id;
        order.sender = sender.id;
        order.receiver = target.userid;
        order.amount = amount;
        order.createdate = System.currentTimeMillis();
        orders.add(order);
    }

    // ---- JSON views (field names and types of the app's beans)

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** UserAccount / User */
    Map<String, Object> account(User u, String viewerId) {
        return map("id", u.id, "schoolID", u.schoolID, "truename", u.truename, "nickname", u.nickname,
                "head", url(u.head), "types", u.types, "typepics", u.typepics,
                "mobile", u.mobile, "type", u.type, "gender", u.gender,
                "genderupdate", u.genderupdate, "coin", u.coin, "apply", u.apply,
                "personsign", u.personsign, "areaname", u.areaname,
                "focusStatus", focusStatus(viewerId, u), "schoolName", schoolName(u.schoolID));
    }

    /** HumanBean */
    Map<String, Object> human(User u, String viewerId) {
        return map("id", u.id, "head", url(u.head), "nickname", u.nickname, "types", u.types,
                "typepics", u.typepics, "type", u.type, "apply", u.apply,
                "focusStatus", focusStatus(viewerId, u));
    }

    /** Opus */
    Map<String, Object> opusView(Opus o, String viewerId) {
        User author = user(o.userid);
        return map("id", o.id, "head", url(author.head), "nickname", author.nickname,
                "types", author.types, "typepics", author.typepics, "title", o.title,
                "duration", o.duration, "picfilename", url(o.picfilename), "type", author.type,
                "userType", author.type, "apply", author.apply, "hits", o.hits,
                "praise", o.praisers.size(), "praiseStatus", o.praisers.contains(viewerId) ? 1 : 0,
                "createdate", o.createdate, "commentCount", commentsOf(o.id).size(),
                "videofilename", url(o.videofilename), "isVideoShow", false);
    }

    /** Comment */
    Map<String, Object> commentView(Comment c, String viewerId) {
        User u = user(c.userid);
        return map("id", c.id, "userid", c.userid, "head", url(u.head), "nickName", u.nickname,
                "opusid", c.opusid, "createdate", c.createdate, "content", c.content,
                "praisecount", c.praisers.size(), "praiseStatus", c.praisers.contains(viewerId) ? 1 : 0,
                "typepics", u.typepics, "type", u.type, "types", u.types, "apply", u.apply);
    }

    /** OpusGift / MyGiftBean row of one order */
    Map<String, Object> orderView(Order o) {
        User sender = user(o.sender);
        User receiver = user(o.receiver);
        Goods g = goods(o.goodsid);
        return map("id", o.id, "createdate", o.createdate, "head", url(sender.head),
                "types", sender.types, "typepics", sender.typepics, "userid", sender.id,
                "goodsname", g.goodsname, "goodspic", url(g.goodspic), "sender", sender.nickname,
                "receiver", receiver.nickname, "amount", o.amount, "coin", g.coin * o.amount,
                "status", 0, "praise", g.praise * o.amount, "type", sender.type, "apply", sender.apply);
    }

    /** Gift / OpusGift row of a purchasable gift */
    Map<String, Object> goodsView(Goods g) {
        return map("id", g.id, "status", g.status, "coin", g.coin, "praise", g.praise,
                "goodsname", g.goodsname, "goodspic", url(g.goodspic));
    }

    /** Web page of a campaign, in the form the app cuts its id from: .../<id>&... */
    String campaignLink(Campaign c) {
        return base + "/page/ad/" + c.id + "&from=app";
    }

    /** ActivityBean */
    Map<String, Object> activityView(Campaign c) {
        return map("id", String.valueOf(c.id), "ordernum", c.ordernum, "title", c.title, "type", c.type,
                "picfilename", url(c.picfilename), "linkurl", campaignLink(c), "content", c.content,
                "jumpID", c.jumpID, "activityPic", url(c.picfilename));
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static int pages(List<?> all) {
        return (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    static class NewestOpusFirst implements Comparator<Opus> {
        public int compare(Opus a, Opus b) {
            return Long.compare(b.createdate, a.createdate);
        }
    }

    static class MostFansFirst implements Comparator<User> {
        final State state;

        MostFansFirst(State state) {
            this.state = state;
        }

        public int compare(User a, User b) {
            return state.fans(b.id).size() - state.fans(a.id).size();
        }
    }

    static class MostCharmFirst implements Comparator<User> {
        final State state;

        MostCharmFirst(State state) {
            this.state = state;
        }

        public int compare(User a, User b) {
            return state.charm(b) - state.charm(a);
        }
    }

    static class MostPraisedFirst implements Comparator<Opus> {
        public int compare(Opus a, Opus b) {
            return b.praisers.size() - a.praisers.size();
        }
    }

    List<Opus> newestOpus() {
        List<Opus> list = new ArrayList<Opus>(opus);
        Collections.sort(list, new NewestOpusFirst());
        return list;
    }
}
