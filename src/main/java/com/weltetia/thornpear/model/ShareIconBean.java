/*
 * Holds one entry of a share panel: an icon drawable id, a label and the SHARE_MEDIA platform to
 * share to, all set once in the constructor because the class has only getters.
 */
package com.weltetia.thornpear.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板的一项：图标、名称和分享平台
 */
public class ShareIconBean {

    /**
     * Drawable resource id of the icon.
     */
    private int pic;
    private String title;
    private SHARE_MEDIA type;

    public ShareIconBean(int pic, String title, SHARE_MEDIA type) {
        this.pic = pic;
        this.title = title;
        this.type = type;
    }

    public int getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public SHARE_MEDIA getType() {
        return type;
    }
}
