// Stand-in for WeChat's sign-in API (only codes that a test registered are accepted) and WeChat Pay's order API.
package standin;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.State.map;

class Sns {

    static Object handle(State s, String path, Map<String, String> q) {
        if (path.equals("/sns/oauth2/access_token")) {
            String[] user = q.get("code") == null ? null : s.wxCodes.remove(q.get("code"));
            if (user == null) {
                return map("errcode", 40029, "errmsg", "invalid code");
            }
            String token = Api.token();
            // Tokens kept here never expire, unlike WeChat's, which stop working after the stated
            // expires_in seconds.
            s.wxTokens.put(token, user);
            return map("access_token", token, "expires_in", 7200, "refresh_token", Api.token(),
                    "openid", user[0], "scope", "snsapi_userinfo", "unionid", "u" + user[0]);
        }
        if (path.equals("/sns/userinfo")) {
            String[] user = q.get("access_token") == null ? null : s.wxTokens.get(q.get("access_token"));
            if (user == null || !user[0].equals(q.get("openid"))) {
                return map("errcode", 40001, "errmsg", "invalid credential");
            }
            return map("openid", user[0], "nickname", user[1], "sex", Integer.parseInt(user[2]),
                    "province", "", "city", "", "country", "", "headimgurl", s.url("media/avatar1.png"),
                    "unionid", "u" + user[0]);
        }
        return map("errcode", 40066, "errmsg", "invalid url");
    }

    /**
     * WeChat Pay's unifiedorder: checks merchant and sign (uppercase MD5 of the sorted k=v pairs
     * and "key=" the merchant key) and opens a prepay order. Paying it is up to the WeChat SDK
     * stand-in, which answers unpaid.
     */
    static String unifiedOrder(State s, String path, String xml) {
        Map<String, String> fields = new TreeMap<String, String>();
        Matcher m = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[(.*?)\\]\\]>|([^<]*))</\\1>").matcher(xml);
        while (m.find()) {
            fields.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
        }
        String sign = fields.remove("sign");
        StringBuilder text = new StringBuilder();
        // Every field except sign goes into the signed text, empty values included, whereas WeChat
        // Pay leaves empty-valued parameters out of the string it signs.
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            text.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        text.append("key=").append(s.weixinpay.secret_key);
        String expected;
        try {
            expected = StandInServer.md5(text.toString().getBytes("UTF-8")).toUpperCase();
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (!path.equals("/wxpay/pay/unifiedorder") || !s.weixinpay.mch_id.equals(fields.get("mch_id"))
                || !expected.equals(sign) || fields.get("out_trade_no") == null) {
            return "<xml><return_code>FAIL</return_code><return_msg>SIGNERROR</return_msg></xml>";
        }
        // This success answer carries no sign of its own, unlike WeChat Pay's, which signs its
        // replies.
        return "<xml><return_code>SUCCESS</return_code><return_msg>OK</return_msg><result_code>SUCCESS</result_code>"
                + "<appid>" + fields.get("appid") + "</appid><mch_id>" + fields.get("mch_id") + "</mch_id>"
                + "<nonce_str>" + fields.get("nonce_str") + "</nonce_str><trade_type>APP</trade_type>"
                + "<prepay_id>wx" + fields.get("out_trade_no") + Api.code() + "</prepay_id></xml>";
    }
}
