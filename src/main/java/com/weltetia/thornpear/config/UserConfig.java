/*
 * Collects user-related constants: a service phone number, a preference key name, and addresses of
 * pages on the app's H5 host.
 */
package com.weltetia.thornpear.config;

/**
 * <p>涉及用户的配置</p>
 */
public class UserConfig {
    public static final String SERVICE_PHONE = "0000-0000000";
    public static final String USER_INFO = "USER_INFO";
    /**
     * Ends with an empty code parameter, so a caller must append the protocol code; the fixed
     * entries below are this same base with a code already filled in.
     */
    public static final String AGREEMENT = "http://apph5.shop-backend.example/protocol?code=";
    public static final String EQUITY_EXPLAIN = "http://apph5.shop-backend.example/protocol?code=equity_explain";
    public static final String TODO_DISTRIBUTOR = "http://apph5.shop-backend.example/protocol?code=todo_distributor";
    /**
     * Ends with uuid=, so the identifier has to be appended.
     */
    public static final String APP_DOWNLOAD = "https://YOUR_LINK_ID.jmlk.co/YOUR_LINK_KEY?uuid=";
    public static final String USER_PRIVACY = "http://apph5.shop-backend.example/protocol?code=user_privacy";
    public static final String USER_AGREEMENT = "http://apph5.shop-backend.example/protocol?code=user_agreement";
    public static final String NOVICE_GUIDE = "http://apph5.shop-backend.example/protocol?code=novice_guide";
    public static final String NOTICE_DESC = "http://apph5.shop-backend.example/noticeDesc?id=";
    /**
     * Ends with a bare ?, so the caller supplies the whole query string, keys included.
     */
    public static final String LOGISTICS_INFO = "http://apph5.shop-backend.example/express?";
    public static final String ABOUT_US = "http://apph5.shop-backend.example/protocol?code=about_us";
    public static final String USER_PROMOTE = "http://apph5.shop-backend.example/protocol?code=user_promote";

}
