/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: the share
 * targets.
 */
package com.umeng.socialize.bean;

/**
 * Share targets, each with the name of the app that does the sharing.
 */
public enum SHARE_MEDIA {
    QQ("QQ"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信"),
    MORE("系统分享");

    private final String mAppName;

    SHARE_MEDIA(String appName) {
        mAppName = appName;
    }

    /**
     * @return the name of the app that shares to this target
     */
    public String getAppName() {
        return mAppName;
    }
}
