/*
 * Lists the backend endpoints for user registration, lookup by phone, profile fetch and update,
 * login, SMS verification codes, agreements, account create, delete, detail, list and update,
 * maker invite and income records, and password change, all as compile-time String constants on
 * the same host as GoodsUrlConfig.
 */
package com.weltetia.thornpear.config;

/**
 * AGREEMENT here is the API endpoint that fetches an agreement by code, while UserConfig.AGREEMENT
 * of the same name is a page address; both classes share this package, so refer to each by its
 * class name, since static imports of both would make the bare name ambiguous.
 */
public class UserUrlConfig {
    /**
     * 用户注册地址
     */
    public static final String USER_REGISTER = "https://api.shop-backend.example/api/user/register";

    /**
     * 通过手机获取用户基本信息
     */
    public static final String USERINFO_BY_PHONE = "https://api.shop-backend.example/api/user/getUserByPhone";

    /**
     * 获取用户基本信息
     */
    public static final String GET_USER_INFO = "https://api.shop-backend.example/api/user/getUserInfo";

    /**
     * 用户信息更新地址
     */
    public static final String UPDATE_USER_INFO = "https://api.shop-backend.example/api/user/update";

    /**
     * 用户登录地址
     */
    public static final String USER_LOGIN = "https://api.shop-backend.example/api/user/login";

    /**
     * 获取验证码
     */
    public static final String GET_VERCODE = "https://api.shop-backend.example/api/sendSms/getVerCode";

    /**
     * 协议
     */
    public static final String AGREEMENT = "https://api.shop-backend.example/api/agreement/getByCode";

    /**
     * 添加账号
     */
    public static final String CREATE_ACCOUNT = "https://api.shop-backend.example/api/account/create";

    /**
     * 删除账号
     */
    public static final String ACCOUNT_DELETE = "https://api.shop-backend.example/api/account/delete";

    /**
     * 获取账号详情
     */
    public static final String ACCOUNT_DETAIL = "https://api.shop-backend.example/api/account/detail";

    /**
     * 获取账号列表
     */
    public static final String ACCOUNT_LIST = "https://api.shop-backend.example/api/account/list";

    /**
     * 更新账号
     */
    public static final String ACCOUNT_UPDATE = "https://api.shop-backend.example/api/account/update";

    /**
     * 邀请记录
     */
    public static final String INVITE_RECORD = "https://api.shop-backend.example/api/maker/inviteRecord";

    /**
     * 收入记录
     */
    public static final String INCOME_RECORD = "https://api.shop-backend.example/api/maker/incomeRecord";


    /**
     * 修改密码
     */
    public static final String UPDATE_PASSWORD = "https://api.shop-backend.example/api/user/changePassword";
}
