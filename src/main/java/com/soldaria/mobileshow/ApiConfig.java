/*
 * All constants are computed once, when the class is first loaded, so a system property set later
 * changes nothing. Besides mobileshow.server, the properties mobileshow.wxapi and mobileshow.wxpay
 * move the two WeChat hosts, which otherwise hang off BASE. Callers use the constants as they
 * stand and add query strings or ids themselves. In this document, changePasswordUrl,
 * rechargeReportUrl and payLogUrl are the ones the account and payment screens post to.
 */
package com.soldaria.mobileshow;

/**
 * Server addresses and keys. Every URL is BASE plus a path; BASE comes from the system property
 * mobileshow.server and defaults to the stand-in server on this machine (stubs/server).
 */
public class ApiConfig {

    /**
     * Declared before the hosts derived from it; Java initialises static fields in textual order,
     * so WX_API_BASE and WX_PAY_BASE see it already set.
     */
    public static final String BASE = System.getProperty("mobileshow.server", "http://127.0.0.1:18093");

    // stands for WeChat's API host: callers append "/oauth2/access_token?..." and "/userinfo?..."
    public static final String WX_API_BASE = System.getProperty("mobileshow.wxapi", BASE + "/sns");
    // stands for WeChat Pay's API host: PrepayTask appends "/pay/unifiedorder"
    public static final String WX_PAY_BASE = System.getProperty("mobileshow.wxpay", BASE + "/wxpay");

    // RSA public key (Base64 X.509, 1024 bit); the server holds the private key
    public static final String rsaKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCRYPFMaJAN7eIoVymp1PmFA4d/1YrKOHnXGYFCsHlexQvXJw8xzZ07ZelPIDDEIOphHE0bgbVd/z9Wqs+P5j5KJfXQpN8ZHFCK/qg0U4QHWPNoiYdB4P+0600h+k4VIoqNhduzEXEIL9/cQgc5Kd0dyn+RJh2a9coY3RTLYiwX/QIDAQAB";
    /**
     * Both names refer to the same string as rsaKey; PasswordChangeForLoginAct encrypts its
     * request body with encryptKey.
     */
    public static final String rsaPublicKey = rsaKey;
    public static final String encryptKey = rsaKey;

    // ad categories (AdvNewBean.code); "002" is the pre-roll video slot
    public static final String code001 = "001";
    /**
     * Ad category codes for the top and bottom slots, compared with AdvNewBean.code in the same
     * way as code001.
     */
    public static final String TOP_AD_KEY = "003";
    public static final String BOTTOM_AD_KEY = "004";

    // pages and images
    public static final String aboutUrl = BASE + "/page/about.html";
    /**
     * Pages and images are BASE-relative like the API paths, so mobileshow.server moves them too.
     */
    public static final String agreementUrl = BASE + "/page/agreement.html";
    public static final String logoUrl = BASE + "/media/logo.png";
    public static final String shareImageUrl = BASE + "/media/share.png";
    /**
     * Both prefixes are the same path ending in a slash, so callers append the rest.
     */
    public static final String opusDetailPrefixUrl = BASE + "/page/opus/";
    public static final String shareOpusUrl = BASE + "/page/opus/";

    // start and account
    public static final String initUploadUrl = BASE + "/api/init";
    public static final String loginUrl = BASE + "/api/login";
    public static final String loginByThirdUrl = BASE + "/api/login/third";
    public static final String sendSmsUrl = BASE + "/api/sms/send";
    public static final String postValidateCodeUrl = BASE + "/api/sms/check";
    public static final String registerUrl = BASE + "/api/register";
    /**
     * A password reset takes two calls, first the request and then the confirmation;
     * changePasswordUrl is the logged-in change that needs the old password.
     */
    public static final String modifyPasswordUrl = BASE + "/api/password/reset";
    public static final String modifiedPasswordUrl = BASE + "/api/password/reset/confirm";
    public static final String changePasswordUrl = BASE + "/api/password/change";
    /**
     * Reached through BASE like the rest, not through the WeChat hosts.
     */
    public static final String upgradeInfoUrl = BASE + "/api/upgrade";

    // home, channels, rankings, search
    public static final String INDEX_URL = BASE + "/api/index";
    public static final String channelListUrl = BASE + "/api/channels";
    public static final String channelRankUrl = BASE + "/api/channel/rank";
    public static final String BEAUTY_RANK_URL = BASE + "/api/rank/beauty";
    public static final String zoneIndexUrl = BASE + "/api/zone";
    public static final String HOT_PEOPLE_URL = BASE + "/api/people/hot";
    public static final String HOT_JUDGE_URL = BASE + "/api/judges/hot";
    public static final String keywordSearchIndexUrl = BASE + "/api/search";
    public static final String keywordSearchUserUrl = BASE + "/api/search/users";

    // works, comments, likes, gifts
    public static final String opusDetailUrl = BASE + "/api/opus/detail";
    public static final String orderListByOpusUrl = BASE + "/api/opus/gifts";
    public static final String postCommentUrl = BASE + "/api/comment/add";
    /**
     * Praise for one comment; praiseUrl below is for a whole work.
     */
    public static final String commentPraiseUrl = BASE + "/api/comment/praise";
    public static final String commentDelUrl = BASE + "/api/comment/delete";
    public static final String praiseUrl = BASE + "/api/opus/praise";
    public static final String delOpusUrl = BASE + "/api/opus/delete";
    public static final String goodsAllUrl = BASE + "/api/goods";
    public static final String GIFT_ALL_URL = BASE + "/api/gifts";
    public static final String GIFT_SEND_URL = BASE + "/api/gift/send";
    public static final String adActivityShareUrl = BASE + "/api/topic";

    // users, follows, photo wall
    public static final String mineFocusUrl = BASE + "/api/focus";
    public static final String mineFocusListUrl = BASE + "/api/focus/list";
    public static final String mineFansListUrl = BASE + "/api/fans/list";
    public static final String userZoneUrl = BASE + "/api/user/zone";
    public static final String opusListByUserUrl = BASE + "/api/user/opus";
    public static final String photowallListUrl = BASE + "/api/photos";
    public static final String photoUploadUrl = BASE + "/api/photo/upload";
    public static final String delPhotoUrl = BASE + "/api/photo/delete";
    /**
     * The avatar path, separate from photoUploadUrl for the photo wall.
     */
    public static final String uploadPicUrl = BASE + "/api/user/avatar";
    public static final String modifyMyselfUrl = BASE + "/api/user/update";
    public static final String userDetailUrl = BASE + "/api/user/detail";

    // upload, campaigns, reports
    public static final String videoUploadUrl = BASE + "/api/opus/upload";
    /**
     * Called before recording, next to videoUploadUrl for the finished work.
     */
    public static final String pgtimePromptUrl = BASE + "/api/record/check";
    public static final String adActivityListUrl = BASE + "/api/campaigns";
    public static final String adDetailUrl = BASE + "/api/ad/detail";
    public static final String opusExposeUrl = BASE + "/api/report";
    public static final String feedbackAddUrl = BASE + "/api/feedback";

    // coins, gifts received, messages, payment
    public static final String orderListByUserUrl = BASE + "/api/user/gifts";
    public static final String systemMessageListUrl = BASE + "/api/messages";
    /**
     * PayAct posts to rechargeReportUrl only for a paid order, and to payLogUrl for every result.
     */
    public static final String rechargeRuleUrl = BASE + "/api/recharge/rules";
    public static final String rechargeRecordUrl = BASE + "/api/recharge/records";
    public static final String rechargeReportUrl = BASE + "/api/recharge/report";
    public static final String payLogUrl = BASE + "/api/pay/log";
}
