// Stand-in for the app's server endpoints: each answer is computed from the request and the State.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static standin.State.map;
import static standin.State.page;
import static standin.State.pages;

class Api {

    static final Random RANDOM = new Random();

    /** A refused request: answered with status "1" and the text. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** One decoded request: string params, uploaded files by part name, the signed uid header. */
    static class Req {
        String path;
        String uid;
        Map<String, String> params;
        Map<String, byte[]> files;
        Map<String, String> fileNames;
    }

    // ---- request fields

    static String need(Req r, String key) {
        String value = r.params.get(key);
        if (value == null || value.trim().length() == 0) {
            throw new Fail("缺少参数: " + key);
        }
        return value.trim();
    }

    static String opt(Req r, String key) {
        String value = r.params.get(key);
        return value == null || value.trim().length() == 0 ? null : value.trim();
    }

    static int needInt(Req r, String key) {
        String value = need(r, key);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: " + key);
        }
    }

    static State.User needUser(State s, String id) {
        State.User u = id == null ? null : s.user(id);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    static State.Opus needOpus(State s, String id) {
        State.Opus o = s.opus(id);
        if (o == null) {
            throw new Fail("作品不存在");
        }
        return o;
    }

    static String code() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime());
    }

    static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> answer = map(keyValues);
        answer.put("status", "0");
        return answer;
    }

    /** Endpoints whose "result" is an object: a failure leaves it out instead of sending text. */
    static boolean objectResult(String path) {
        String[] paths = {"/api/index", "/api/channels", "/api/channel/rank", "/api/rank/beauty", "/api/zone",
                "/api/people/hot", "/api/judges/hot", "/api/search", "/api/search/users", "/api/opus/detail",
                "/api/topic", "/api/focus/list", "/api/fans/list", "/api/user/zone", "/api/photos",
                "/api/campaigns", "/api/recharge/rules", "/api/recharge/records"};
        for (String p : paths) {
            if (p.equals(path)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> failure(String path, String message) {
        Map<String, Object> answer = map("status", "1", "message", message);
        if (!objectResult(path)) {
            answer.put("result", message);
        }
        return answer;
    }

    static Object handle(State s, Req r) {
        String p = r.path;
        if (p.equals("/api/init")) return init(s, r);
        if (p.equals("/api/login")) return login(s, r);
        if (p.equals("/api/login/third")) return loginThird(s, r);
        if (p.equals("/api/sms/send")) return smsSend(s, r);
        if (p.equals("/api/sms/check")) return smsCheck(s, r);
        if (p.equals("/api/register")) return register(s, r);
        if (p.equals("/api/password/reset")) return passwordReset(s, r);
        if (p.equals("/api/password/reset/confirm")) return passwordResetConfirm(s, r);
        if (p.equals("/api/password/change")) return passwordChange(s, r);
        if (p.equals("/api/upgrade")) return ok("upgrade", upgrade(s));
        if (p.equals("/api/index")) return index(s, r);
        if (p.equals("/api/channels")) return channels(s, r);
        if (p.equals("/api/channel/rank")) return channelRank(s, r);
        if (p.equals("/api/rank/beauty")) return beautyRank(s, r, need(r, "id"), null);
        if (p.equals("/api/zone")) return zone(s, r);
        if (p.equals("/api/people/hot")) return people(s, r, false);
        if (p.equals("/api/judges/hot")) return people(s, r, true);
        if (p.equals("/api/search")) return search(s, r);
        if (p.equals("/api/search/users")) return searchUsers(s, r);
        if (p.equals("/api/opus/detail")) return opusDetail(s, r);
        if (p.equals("/api/opus/gifts")) return opusGifts(s, r);
        if (p.equals("/api/comment/add")) return commentAdd(s, r);
        if (p.equals("/api/comment/praise")) return commentPraise(s, r);
        if (p.equals("/api/comment/delete")) return commentDelete(s, r);
        if (p.equals("/api/opus/praise")) return opusPraise(s, r);
        if (p.equals("/api/opus/delete")) return opusDelete(s, r);
        if (p.equals("/api/goods")) return goods(s, r);
        if (p.equals("/api/gifts")) return gifts(s, r);
        if (p.equals("/api/gift/send")) return giftSend(s, r);
        if (p.equals("/api/topic")) return topic(s, r);
        if (p.equals("/api/focus")) return focus(s, r);
        if (p.equals("/api/focus/list")) return focusList(s, r, true);
        if (p.equals("/api/fans/list")) return focusList(s, r, false);
        if (p.equals("/api/user/zone")) return userZone(s, r);
        if (p.equals("/api/user/opus")) return userOpus(s, r);
        if (p.equals("/api/photos")) return photos(s, r);
        if (p.equals("/api/photo/upload")) return photoUpload(s, r);
        if (p.equals("/api/photo/delete")) return photoDelete(s, r);
        if (p.equals("/api/user/avatar")) return avatar(s, r);
        if (p.equals("/api/user/update")) return userUpdate(s, r);
        if (p.equals("/api/user/detail")) return ok("user", s.account(needUser(s, need(r, "userid")), r.uid));
        if (p.equals("/api/opus/upload")) return opusUpload(s, r);
        if (p.equals("/api/record/check")) return recordCheck(s, r);
        if (p.equals("/api/campaigns")) return campaigns(s);
        if (p.equals("/api/ad/detail")) return adDetail(s, r);
        if (p.equals("/api/report")) return store(s.reports, r, "opusID", "content", "举报已提交");
        if (p.equals("/api/feedback")) return store(s.feedbacks, r, "content", "content", "感谢您的反馈");
        if (p.equals("/api/user/gifts")) return userGifts(s, r);
        if (p.equals("/api/messages")) return messages(s, r);
        if (p.equals("/api/recharge/rules")) return rechargeRules(s, r);
        if (p.equals("/api/recharge/records")) return rechargeRecords(s, r);
        if (p.equals("/api/recharge/report")) return rechargeReport(s, r);
        if (p.equals("/api/pay/log")) return store(s.payLogs, r, "status", "status", "");
        throw new Fail("未知接口: " + p);
    }

    // ---- start and account

    static Object init(State s, Req r) {
        need(r, "platform");
        String token = token();
        s.tokens.add(token);
        List<Object> ads = new ArrayList<Object>();
        for (State.AdCategory c : s.adCategory) {
            List<Object> items = new ArrayList<Object>();
            for (State.AdItem i : c.adList) {
                items.add(map("id", i.id, "type", i.type, "adPic", s.url(i.adPic), "adWords", i.adWords,
                        "adVideoFileName", s.url(i.adVideoFileName), "url", s.url(i.url),
                        "urlType", i.urlType, "adTime", i.adTime));
            }
            ads.add(map("id", c.id, "code", c.code, "position", c.position, "name", c.name,
                    "viewNum", c.viewNum, "adList", items));
        }
        return ok("user_token", token, "pgtimemin", s.config.pgtimemin, "pgtimemax", s.config.pgtimemax,
                "showChatURL", "127.0.0.1", "showChatPort", s.pushPort,
                "alipay", s.alipay, "weixinpay", s.weixinpay, "payStatus", "0",
                "adCategory", ads, "upgrade", upgrade(s));
    }

    static Object upgrade(State s) {
        State.Upgrade u = s.upgrade;
        return map("version", u.version, "downloadURL", s.url(u.downloadURL), "title", u.title,
                "content", u.content, "upgradeStatus", u.upgradeStatus);
    }

    static Object login(State s, Req r) {
        String mobile = need(r, "mobile");
        String password = need(r, "password");
        State.User u = s.userByMobile(mobile);
        if (u == null || !password.equals(u.password)) {
            throw new Fail("手机号或密码错误");
        }
        return ok("user", s.account(u, u.id), "result", "登录成功");
    }

    static Object loginThird(State s, Req r) {
        String openid = need(r, "openid");
        String loginType = need(r, "loginType");
        for (State.User u : s.users) {
            if (openid.equals(u.openid) && loginType.equals(u.loginType)) {
                return ok("user", s.account(u, u.id));
            }
        }
        State.User u = s.newUser();
        u.openid = openid;
        u.loginType = loginType;
        u.nickname = opt(r, "nickname") == null ? "用户" + u.id : opt(r, "nickname");
        u.head = opt(r, "head");
        String gender = opt(r, "gender");
        u.gender = "1".equals(gender) ? 1 : "2".equals(gender) ? 2 : 0;
        return ok("user", s.account(u, u.id));
    }

    static String mobile(Req r) {
        String mobile = need(r, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return mobile;
    }

    static void sendSms(State s, String mobile) {
        String code = code();
        s.smsCodes.put(mobile, code);
        // The code is only printed to standard output here, while the app's real server sends it
        // to the phone by text message.
        System.out.println("[stand-in SMS] to " + mobile + ": code " + code);
    }

    static Object smsSend(State s, Req r) {
        String mobile = mobile(r);
        if (s.userByMobile(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        sendSms(s, mobile);
        return ok("message", "验证码已发送", "result", "验证码已发送");
    }

    static void checkCode(State s, String mobile, String code) {
        if (!code.equals(s.smsCodes.get(mobile))) {
            throw new Fail("验证码错误");
        }
    }

    static Object smsCheck(State s, Req r) {
        String mobile = mobile(r);
        checkCode(s, mobile, need(r, "code"));
        s.checkedMobiles.add(mobile);
        return ok("message", "验证成功");
    }

    static String password(Req r) {
        String password = need(r, "password");
        if (password.length() < 6 || password.length() > 16) {
            throw new Fail("密码长度应为6-16位");
        }
        return password;
    }

    static Object register(State s, Req r) {
        String mobile = mobile(r);
        String nickname = need(r, "nickname");
        String password = password(r);
        int gender = needInt(r, "gender");
        if (!s.checkedMobiles.contains(mobile)) {
            throw new Fail("请先验证手机号");
        }
        if (s.userByMobile(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        State.User u = s.newUser();
        u.mobile = mobile;
        u.password = password;
        u.nickname = nickname;
        u.gender = gender;
        s.checkedMobiles.remove(mobile);
        s.smsCodes.remove(mobile);
        return ok("user", s.account(u, u.id), "result", "注册成功");
    }

    static Object passwordReset(State s, Req r) {
        String mobile = mobile(r);
        String password = password(r);
        if (s.userByMobile(mobile) == null) {
            throw new Fail("该手机号未注册");
        }
        s.pendingResets.put(mobile, new String[]{password});
        sendSms(s, mobile);
        return ok("message", "验证码已发送", "result", "验证码已发送");
    }

    static Object passwordResetConfirm(State s, Req r) {
        String mobile = mobile(r);
        String code = need(r, "code");
        String[] pending = s.pendingResets.get(mobile);
        if (pending == null) {
            throw new Fail("请先提交新密码");
        }
        checkCode(s, mobile, code);
        State.User u = s.userByMobile(mobile);
        u.password = pending[0];
        s.pendingResets.remove(mobile);
        s.smsCodes.remove(mobile);
        return ok("user", s.account(u, u.id), "result", "密码已修改");
    }

    static Object passwordChange(State s, Req r) {
        State.User u = needUser(s, need(r, "userID"));
        String old = need(r, "oldPassword");
        String password = password(r);
        if (!old.equals(u.password)) {
            throw new Fail("原密码错误");
        }
        u.password = password;
        return ok("user", s.account(u, u.id), "result", "密码已修改");
    }

    // ---- home, channels, rankings, search

    static Object advList(State s) {
        List<Object> list = new ArrayList<Object>();
        for (State.Campaign c : s.campaigns) {
            list.add(map("id", String.valueOf(c.id), "title", c.title, "type", c.type,
                    "picfilename", s.url(c.picfilename), "linkurl", s.campaignLink(c), "jumpID", c.jumpID));
        }
        return list;
    }

    static List<Object> opusList(State s, List<State.Opus> list, String viewer) {
        List<Object> views = new ArrayList<Object>();
        for (State.Opus o : list) {
            views.add(s.opusView(o, viewer));
        }
        return views;
    }

    static List<Object> channelList(State s, String areaid, boolean userChannel) {
        List<Object> list = new ArrayList<Object>();
        for (State.Channel c : s.channels) {
            if (userChannel == c.userChannel) {
                list.add(map("id", c.id, "channelname", c.channelname, "type", c.type,
                        "picUrl", s.url(c.picUrl), "areaid", areaid));
            }
        }
        return list;
    }

    static Object index(State s, Req r) {
        int page = needInt(r, "pageNO");
        String viewer = opt(r, "userID");
        List<State.Opus> all = s.newestOpus();
        List<Object> channels = channelList(s, "0", true);
        channels.addAll(channelList(s, "0", false));
        State.User user = viewer == null ? null : s.user(viewer);
        return ok("result", map("channel", channels, "ad", advList(s),
                "user", user == null ? null : s.account(user, viewer),
                "opus", map("status", "0", "list", opusList(s, page(all, page), viewer), "total", pages(all)),
                "showChatPort", s.pushPort, "showChatURL", "127.0.0.1", "keyword", s.config.keyword));
    }

    static Object channels(State s, Req r) {
        String areaid = need(r, "areaid");
        return ok("result", map("userChannel", channelList(s, areaid, true),
                "rankChannel", channelList(s, areaid, false)));
    }

    static String channelName(State s, String id) {
        for (State.Channel c : s.channels) {
            if (c.id.equals(id)) {
                return c.channelname;
            }
        }
        return "";
    }

    static Object channelRank(State s, Req r) {
        String type = need(r, "type");
        int page = needInt(r, "pageNO");
        if (type.equals("1")) {
            return beautyRank(s, r, need(r, "id"), opt(r, "schoolID"));
        }
        if (type.equals("2")) {
            List<State.Opus> list = new ArrayList<State.Opus>(s.opus);
            Collections.sort(list, new State.MostPraisedFirst());
            List<Object> rows = new ArrayList<Object>();
            for (State.Opus o : page(list, page)) {
                rows.add(map("id", o.id, "nickname", s.user(o.userid).nickname, "title", o.title));
            }
            return ok("result", map("total", pages(list), "updatetime", s.config.updatetime,
                    "toppic", s.url(s.config.toppic), "opus", rows));
        }
        if (type.equals("3")) {
            String areaid = opt(r, "areaid");
            List<State.School> schools = new ArrayList<State.School>();
            for (State.School school : s.schools) {
                if (areaid == null || String.valueOf(school.aid).equals(areaid)) {
                    schools.add(school);
                }
            }
            if (schools.isEmpty()) {
                schools.addAll(s.schools);
            }
            Map<State.School, Integer> praise = new HashMap<State.School, Integer>();
            for (State.School school : schools) {
                int sum = 0;
                for (State.User u : s.users) {
                    if (u.schoolID == school.sid) {
                        sum += s.charm(u);
                    }
                }
                praise.put(school, sum);
            }
            Collections.sort(schools, new MostPraiseFirst(praise));
            List<Object> rows = new ArrayList<Object>();
            for (State.School school : page(schools, page)) {
                rows.add(map("id", String.valueOf(school.sid), "name", school.name,
                        "praise", String.valueOf(praise.get(school))));
            }
            return ok("result", map("total", pages(schools), "updatetime", s.config.updatetime,
                    "toppic", s.url(s.config.toppic), "school", rows));
        }
        throw new Fail("参数错误: type");
    }

    static class MostPraiseFirst implements java.util.Comparator<State.School> {
        final Map<State.School, Integer> praise;

        MostPraiseFirst(Map<State.School, Integer> praise) {
            this.praise = praise;
        }

        public int compare(State.School a, State.School b) {
            return praise.get(b) - praise.get(a);
        }
    }

    /** Users ranked by charm: channel 3 women, 4 men, 8 the city of areaid, else all but judges. */
    static Object beautyRank(State s, Req r, String channel, String schoolID) {
        int page = needInt(r, "pageNO");
        String areaid = opt(r, "areaid");
        List<State.User> list = new ArrayList<State.User>();
        for (State.User u : s.users) {
            boolean shown = u.type != 1;
            if (schoolID != null) {
                shown = shown && String.valueOf(u.schoolID).equals(schoolID);
            } else if (channel.equals("3")) {
                shown = shown && u.gender == 2;
            } else if (channel.equals("4")) {
                shown = shown && u.gender == 1;
            } else if (channel.equals("8") && areaid != null) {
                shown = shown && String.valueOf(u.areaid).equals(areaid);
            }
            if (shown) {
                list.add(u);
            }
        }
        Collections.sort(list, new State.MostCharmFirst(s));
        List<Object> rows = new ArrayList<Object>();
        for (State.User u : page(list, page)) {
            Map<String, Object> row = s.account(u, r.uid);
            row.put("charmcount", String.valueOf(s.charm(u)));
            List<State.Opus> works = s.opusOf(u.id);
            Collections.sort(works, new State.MostPraisedFirst());
            row.put("title", works.isEmpty() ? "" : works.get(0).title);
            rows.add(row);
        }
        return ok("result", map("channelname", channelName(s, channel), "total", pages(list),
                "toppic", s.url(s.config.toppic), "updatetime", s.config.updatetime, "user", rows));
    }

    static List<Object> humans(State s, List<State.User> list, String viewer) {
        List<Object> rows = new ArrayList<Object>();
        for (State.User u : list) {
            rows.add(s.human(u, viewer));
        }
        return rows;
    }

    static class NewestUserFirst implements java.util.Comparator<State.User> {
        public int compare(State.User a, State.User b) {
            return Long.compare(b.createdate, a.createdate);
        }
    }

    static Object zone(State s, Req r) {
        List<Object> ads = new ArrayList<Object>();
        for (State.Campaign c : s.campaigns) {
            ads.add(s.activityView(c));
        }
        List<State.User> judges = new ArrayList<State.User>();
        List<State.User> applicants = new ArrayList<State.User>();
        for (State.User u : s.users) {
            if (u.type == 1) {
                judges.add(u);
            } else if (u.apply >= 1) {
                applicants.add(u);
            }
        }
        Collections.sort(applicants, new NewestUserFirst());
        return ok("result", map("adList", ads, "judgesList", humans(s, judges, r.uid),
                "userList", humans(s, applicants, r.uid)));
    }

    /** Contestants (type 2 or approved) or judges (type 1), most fans first. */
    static Object people(State s, Req r, boolean judges) {
        int page = needInt(r, "page");
        String viewer = opt(r, "userID");
        List<State.User> list = new ArrayList<State.User>();
        for (State.User u : s.users) {
            if (judges ? u.type == 1 : (u.type == 2 || u.apply == 2)) {
                list.add(u);
            }
        }
        Collections.sort(list, new State.MostFansFirst(s));
        return ok("result", map(judges ? "judgesList" : "userList", humans(s, page(list, page), viewer),
                "total", pages(list)));
    }

    static Object search(State s, Req r) {
        String keyword = need(r, "keyword");
        int page = needInt(r, "pageNO");
        List<Object> users = new ArrayList<Object>();
        if (page == 1) {
            for (State.User u : s.users) {
                if (u.nickname != null && u.nickname.contains(keyword)) {
                    users.add(s.account(u, r.uid));
                }
            }
        }
        List<State.Opus> found = new ArrayList<State.Opus>();
        for (State.Opus o : s.newestOpus()) {
            if (o.title.contains(keyword) || s.user(o.userid).nickname.contains(keyword)) {
                found.add(o);
            }
        }
        return ok("result", map("opusTotal", String.valueOf(pages(found)), "userList", users,
                "opusList", opusList(s, page(found, page), r.uid)));
    }

    static Object searchUsers(State s, Req r) {
        int page = needInt(r, "page");
        String keyword = need(r, "keyword");
        List<State.User> found = new ArrayList<State.User>();
        for (State.User u : s.users) {
            if (u.nickname != null && u.nickname.contains(keyword)) {
                found.add(u);
            }
        }
        return ok("result", map("userList", humans(s, page(found, page), r.uid), "total", pages(found)));
    }

    // ---- works, comments, likes, gifts

    static Object opusDetail(State s, Req r) {
        State.Opus o = needOpus(s, need(r, "opusID"));
        int page = needInt(r, "pageNO");
        String viewer = opt(r, "userID");
        if (page == 1) {
            o.hits++;
        }
        State.User author = s.user(o.userid);
        List<Object> barrages = new ArrayList<Object>();
        for (State.Barrage b : o.barrages) {
            State.User u = s.user(b.userid);
            barrages.add(map("userID", b.userid, "opusID", o.id, "content", b.content, "time", b.time,
                    "apply", u == null ? 0 : u.apply, "head", u == null ? null : s.url(u.head),
                    "sender", u == null ? null : u.nickname));
        }
        List<State.Comment> comments = s.commentsOf(o.id);
        Collections.reverse(comments);
        List<Object> rows = new ArrayList<Object>();
        for (State.Comment c : page(comments, page)) {
            rows.add(s.commentView(c, viewer));
        }
        Map<String, Object> detail = map("id", o.id, "title", o.title, "userid", o.userid,
                "videofilename", s.url(o.videofilename), "picfilename", s.url(o.picfilename),
                "duration", o.duration, "uploadaddr", o.uploadaddr, "hits", o.hits,
                "praise", o.praisers.size(), "commentCount", comments.size(),
                "praiseStatus", o.praisers.contains(viewer) ? 1 : 0, "createdate", o.createdate,
                "isPlayback", false);
        return ok("total", pages(comments), "result", map("opus", detail, "user", s.human(author, viewer),
                "barrages", barrages, "comments", rows));
    }

    static Object opusGifts(State s, Req r) {
        State.Opus o = needOpus(s, need(r, "id"));
        int page = needInt(r, "pageNO");
        List<State.Order> list = new ArrayList<State.Order>();
        for (State.Order order : s.orders) {
            if (order.opusid.equals(o.id)) {
                list.add(0, order);
            }
        }
        List<Object> rows = new ArrayList<Object>();
        for (State.Order order : page(list, page)) {
            rows.add(s.orderView(order));
        }
        return ok("list", rows, "total", pages(list), "usable", 0);
    }

    static Object commentAdd(State s, Req r) {
        State.User u = needUser(s, need(r, "userid"));
        State.Opus o = needOpus(s, need(r, "opusid"));
        State.Comment c = new State.Comment();
        c.id = s.newId();
        c.opusid = o.id;
        c.userid = u.id;
        c.content = need(r, "content");
        c.createdate = System.currentTimeMillis();
        s.comments.add(c);
        return ok("comment", s.commentView(c, u.id));
    }

    /** action is the current state: "0" likes, "1" takes the like back. */
    static void praise(List<String> praisers, String userId, String action) {
        if (action.equals("0")) {
            if (!praisers.contains(userId)) {
                praisers.add(userId);
            }
        } else if (action.equals("1")) {
            praisers.remove(userId);
        } else {
            throw new Fail("参数错误: action");
        }
    }

    static Object commentPraise(State s, Req r) {
        State.Comment c = s.comment(need(r, "id"));
        State.User u = needUser(s, need(r, "userid"));
        if (c == null) {
            throw new Fail("评论不存在");
        }
        praise(c.praisers, u.id, need(r, "action"));
        return ok("message", "", "result", String.valueOf(c.praisers.size()));
    }

    static Object commentDelete(State s, Req r) {
        State.Comment c = s.comment(need(r, "id"));
        String userId = need(r, "userid");
        if (c == null) {
            throw new Fail("评论不存在");
        }
        if (!c.userid.equals(userId)) {
            throw new Fail("只能删除自己的评论");
        }
        s.comments.remove(c);
        return ok("message", "删除成功", "result", "删除成功");
    }

    static Object opusPraise(State s, Req r) {
        State.User u = needUser(s, need(r, "userid"));
        State.Opus o = needOpus(s, need(r, "id"));
        praise(o.praisers, u.id, need(r, "action"));
        return ok("message", "", "result", String.valueOf(o.praisers.size()));
    }

    static Object opusDelete(State s, Req r) {
        State.Opus o = needOpus(s, need(r, "opusID"));
        if (!o.userid.equals(need(r, "userID"))) {
            throw new Fail("只能删除自己的作品");
        }
        s.opus.remove(o);
        s.comments.removeAll(s.commentsOf(o.id));
        return ok("message", "删除成功", "result", "删除成功");
    }

    static int balance(State s, String userId) {
        State.User u = userId == null ? null : s.user(userId);
        return u == null ? 0 : u.coin;
    }

    static Object goods(State s, Req r) {
        List<Object> rows = new ArrayList<Object>();
        for (State.Goods g : s.goods) {
            rows.add(s.goodsView(g));
        }
        return ok("list", rows, "total", pages(s.goods), "usable", balance(s, opt(r, "userID")));
    }

    static Object gifts(State s, Req r) {
        int page = needInt(r, "pageNO");
        int coin = balance(s, opt(r, "userID"));
        List<Object> rows = new ArrayList<Object>();
        for (State.Goods g : page(s.goods, page)) {
            rows.add(s.goodsView(g));
        }
        return ok("message", "", "coin", coin, "total", pages(s.goods), "list", rows, "usable", coin);
    }

    static Object giftSend(State s, Req r) {
        State.User u = needUser(s, need(r, "userid"));
        State.Opus o = needOpus(s, need(r, "opusid"));
        State.Goods g = s.goods(need(r, "goodsid"));
        int amount = needInt(r, "amount");
        if (g == null) {
            throw new Fail("礼物不存在");
        }
        s.sendGift(u, o, g, amount);
        return ok("coin", u.coin, "message", "赠送成功", "result", "赠送成功");
    }

    static Object topic(State s, Req r) {
        String title = need(r, "title").replace("#", "");
        for (State.Campaign c : s.campaigns) {
            if (c.title.equals(title)) {
                return ok("result", map("id", String.valueOf(c.id), "linkurl", s.campaignLink(c),
                        "message", c.content));
            }
        }
        throw new Fail("没有相关活动");
    }

    // ---- users, follows, photo wall

    static Object focus(State s, Req r) {
        State.User u = needUser(s, need(r, "userID"));
        State.User friend = needUser(s, need(r, "friendsID"));
        String action = need(r, "action");
        if (u == friend) {
            throw new Fail("不能关注自己");
        }
        if (action.equals("1")) {
            if (!u.focus.contains(friend.id)) {
                u.focus.add(friend.id);
            }
        } else if (action.equals("0")) {
            u.focus.remove(friend.id);
        } else {
            throw new Fail("参数错误: action");
        }
        String text = action.equals("1") ? "关注成功" : "已取消关注";
        return ok("focusStatus", s.focusStatus(u.id, friend), "message", text, "result", text);
    }

    static Object focusList(State s, Req r, boolean following) {
        State.User u = needUser(s, need(r, "userID"));
        int page = needInt(r, "pageNO");
        List<State.User> list = following ? s.following(u.id) : s.fans(u.id);
        return ok("result", map(following ? "focus" : "fans", humans(s, page(list, page), opt(r, "visitorID")),
                "total", pages(list)));
    }

    static Object userZone(State s, Req r) {
        State.User u = needUser(s, need(r, "userID"));
        needInt(r, "page");
        return ok("result", map("user", s.account(u, opt(r, "visitorID")), "opusTotal", s.opusOf(u.id).size(),
                "photoTotal", s.photosOf(u.id).size(), "fansTotal", s.fans(u.id).size(),
                "followTotal", u.focus.size()));
    }

    static Object userOpus(State s, Req r) {
        State.User u = needUser(s, need(r, "userID"));
        int page = needInt(r, "pageNO");
        List<State.Opus> list = s.opusOf(u.id);
        Collections.sort(list, new State.NewestOpusFirst());
        return ok("list", opusList(s, page(list, page), opt(r, "visitorID")), "total", pages(list));
    }

    static Object photos(State s, Req r) {
        State.User u = needUser(s, need(r, "userid"));
        int page = needInt(r, "pageNO");
        List<State.Photo> list = s.photosOf(u.id);
        Collections.reverse(list);
        List<Object> rows = new ArrayList<Object>();
        for (State.Photo p : page(list, page)) {
            rows.add(map("id", p.id, "picfilename", s.url(p.picfilename)));
        }
        Map<String, Object> answer = map("status", 0, "result", map("total", pages(list), "photowall", rows));
        return answer;
    }

    /** Keeps the first uploaded file (or the one under part) and returns its server path. */
    static String storeUpload(State s, Req r, String part, String defaultExt) {
        String key = part;
        if (key == null && !r.files.isEmpty()) {
            key = r.files.keySet().iterator().next();
        }
        byte[] data = key == null ? null : r.files.get(key);
        if (data == null || data.length == 0) {
            throw new Fail("缺少文件: " + (part == null ? "file" : part));
        }
        String name = r.fileNames.get(key);
        String ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : defaultExt;
        String path = "upload/" + s.newId() + ext.toLowerCase();
        s.uploads.put(path, data);
        return path;
    }

    static Object photoUpload(State s, Req r) {
        State.User u = needUser(s, need(r, "userID"));
        State.Photo p = new State.Photo();
        p.id = Integer.parseInt(s.newId());
        p.userid = u.id;
        // Listed by its thumbnail "<id>_s.jpg" (here the same bytes), beside the full picture
        // "<id>.jpg" that the photo pager loads.
        String full = storeUpload(s, r, null, ".jpg");
        int dot = full.lastIndexOf('.');
        p.picfilename = full.substring(0, dot) + "_s" + full.substring(dot);
        s.uploads.put(p.picfilename, s.uploads.get(full));
        s.photos.add(p);
        return ok("picfilename", s.url(p.picfilename), "message", "上传成功", "result", "上传成功");
    }

    static Object photoDelete(State s, Req r) {
        int id = needInt(r, "id");
        for (State.Photo p : s.photos) {
            if (p.id == id) {
                if (!p.userid.equals(r.uid)) {
                    throw new Fail("只能删除自己的照片");
                }
                s.photos.remove(p);
                return ok("message", "删除成功", "result", "删除成功");
            }
        }
        throw new Fail("照片不存在");
    }

    static Object avatar(State s, Req r) {
        State.User u = needUser(s, need(r, "userID"));
        if (r.files.isEmpty()) {
            u.head = need(r, "head");
        } else {
            u.head = storeUpload(s, r, "uploadPic", ".jpg");
        }
        return ok("result", s.url(u.head), "message", "头像已更新");
    }

    static Object userUpdate(State s, Req r) {
        State.User u = needUser(s, need(r, "id"));
        String nickname = opt(r, "nickname");
        String gender = opt(r, "gender");
        String schoolID = opt(r, "schoolID");
        if (gender != null && !gender.equals(String.valueOf(u.gender))) {
            if (u.genderupdate != 0) {
                throw new Fail("性别只能修改一次");
            }
            u.gender = needInt(r, "gender");
            u.genderupdate = 1;
        }
        if (schoolID != null) {
            u.schoolID = needInt(r, "schoolID");
        }
        if (nickname != null) {
            u.nickname = nickname;
        }
        if (r.params.containsKey("personsign")) {
            u.personsign = r.params.get("personsign");
        }
        if (r.params.containsKey("areaname")) {
            u.areaname = r.params.get("areaname");
        }
        return ok("user", s.account(u, u.id), "result", "保存成功");
    }

    // ---- upload, campaigns, reports

    static Object opusUpload(State s, Req r) {
        State.User u = needUser(s, need(r, "userid"));
        State.Opus o = new State.Opus();
        o.title = need(r, "title");
        need(r, "type");
        if (!r.files.containsKey("videoFile") || !r.files.containsKey("picFile")) {
            throw new Fail("缺少文件: " + (r.files.containsKey("videoFile") ? "picFile" : "videoFile"));
        }
        byte[] video = r.files.get("videoFile");
        o.videofilename = storeUpload(s, r, "videoFile", ".mp4");
        o.picfilename = storeUpload(s, r, "picFile", ".jpg");
        o.id = s.newId();
        o.userid = u.id;
        o.uploadaddr = r.params.get("uploadaddr");
        long seconds = Mp4.durationMillis(video) / 1000;
        o.duration = String.format("%02d:%02d", seconds / 60, seconds % 60);
        o.createdate = System.currentTimeMillis();
        s.opus.add(o);
        return ok("share_url", s.base + "/page/opus/" + o.id, "message", "上传成功", "result", "上传成功");
    }

    static Object recordCheck(State s, Req r) {
        State.User u = needUser(s, need(r, "id"));
        return ok("promptStatus", s.opusOf(u.id).isEmpty() ? 1 : 0, "message", "");
    }

    static Object campaigns(State s) {
        List<Object> rows = new ArrayList<Object>();
        for (State.Campaign c : s.campaigns) {
            rows.add(map("id", c.id, "type", c.type, "title", c.title));
        }
        return map("status", 0, "result", map("ad", rows));
    }

    static Object adDetail(State s, Req r) {
        State.Campaign c = s.campaign(needInt(r, "id"));
        if (c == null) {
            throw new Fail("活动不存在");
        }
        return map("status", 0, "message", "", "ad", s.activityView(c));
    }

    /** Keeps a report, feedback or pay log as sent, after checking its two required fields. */
    static Object store(List<Map<String, String>> list, Req r, String field1, String field2, String text) {
        need(r, field1);
        need(r, field2);
        list.add(r.params);
        return ok("message", text, "result", text);
    }

    // ---- coins, gifts received, messages, payment

    static Object userGifts(State s, Req r) {
        State.User u = needUser(s, need(r, "id"));
        int page = needInt(r, "pageNO");
        List<State.Order> list = new ArrayList<State.Order>();
        for (State.Order o : s.orders) {
            if (o.sender.equals(u.id) || o.receiver.equals(u.id)) {
                list.add(0, o);
            }
        }
        List<Object> rows = new ArrayList<Object>();
        for (State.Order o : page(list, page)) {
            rows.add(s.orderView(o));
        }
        return ok("total", String.valueOf(pages(list)), "list", rows);
    }

    static Object messages(State s, Req r) {
        int page = needInt(r, "pageNO");
        List<Object> rows = new ArrayList<Object>();
        for (State.News n : page(s.messages, page)) {
            rows.add(map("title", n.title, "createdate", n.createdate, "content", n.content,
                    "iconurl", s.url(n.iconurl)));
        }
        return ok("total", pages(s.messages), "list", rows);
    }

    static String yuan(double rmb) {
        return String.format("%.2f", rmb);
    }

    static Object rechargeRules(State s, Req r) {
        State.User u = needUser(s, need(r, "userID"));
        List<Object> rules = new ArrayList<Object>();
        for (State.Rule rule : s.rechargeRules) {
            rules.add(map("id", rule.id, "rmbRemark", "¥" + yuan(rule.rmb), "coinRemark", rule.coin + "青币",
                    "rmb", rule.rmb));
        }
        return ok("result", map("rmb2coinRemark", "1元=" + s.config.rmb2coin + "青币",
                "coin", String.valueOf(u.coin), "rechargeRule", rules));
    }

    static Object rechargeRecords(State s, Req r) {
        State.User u = needUser(s, need(r, "userID"));
        int page = needInt(r, "pageNO");
        List<State.Recharge> list = new ArrayList<State.Recharge>();
        for (State.Recharge c : s.recharges) {
            if (c.userid.equals(u.id)) {
                list.add(0, c);
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Object> rows = new ArrayList<Object>();
        for (State.Recharge c : page(list, page)) {
            rows.add(map("time", format.format(new Date(c.time)), "rmbDesc", "¥" + yuan(c.rmb),
                    "rechargeRemark", c.coin + "青币", "rmb", c.rmb, "rechargeType", c.rechargeType));
        }
        return ok("result", map("total", pages(list), "rechargeList", rows));
    }

    /** Credits coins only for a paid status ("9000" Alipay, "0" WeChat) as reported by the app. */
    static Object rechargeReport(State s, Req r) {
        State.User u = needUser(s, need(r, "userID"));
        String status = need(r, "status");
        double rmb;
        try {
            rmb = Double.parseDouble(need(r, "rmb"));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: rmb");
        }
        if (!status.equals("9000") && !status.equals("0")) {
            throw new Fail("支付未完成");
        }
        int coin = (int) Math.round(rmb * s.config.rmb2coin);
        for (State.Rule rule : s.rechargeRules) {
            if (rule.rmb == rmb) {
                coin = rule.coin;
            }
        }
        u.coin += coin;
        State.Recharge c = new State.Recharge();
        c.userid = u.id;
        c.rmb = rmb;
        c.coin = coin;
        String payType = opt(r, "payType");
        c.rechargeType = payType == null ? 0 : needInt(r, "payType");
        c.time = System.currentTimeMillis();
        s.recharges.add(c);
        return ok("coin", u.coin, "message", "充值成功", "result", "充值成功");
    }
}
