/*
 * Opens the Umeng share panel for a web link. Both public methods build the same link card through
 * share and differ only in the platforms listed: WeChat, WeChat Moments, QQ and QZone, or just QQ
 * and QZone.
 */
package com.welnoren.wawaji.umeng;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.welnoren.wawaji.R;

/**
 * 友盟分享：打开分享面板分享一个网页链接
 */
public class UmengSocialManager {

    /**
     * @param title 标题
     * @param text  描述
     * @param image 缩略图地址，为空时用应用图标
     * @param url   链接
     */
    public static void openShare(String title, String text, String image, String url, Activity activity, UMShareListener listener) {
        share(activity, title, text, image, url, listener, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    /**
     * 不带微信平台的分享面板
     */
    public static void openShareNoWx(String title, String text, String image, String url, Activity activity, UMShareListener listener) {
        share(activity, title, text, image, url, listener, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    private static void share(Activity activity, String title, String text, String image, String url, UMShareListener listener, SHARE_MEDIA... platforms) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        // An empty or null image address falls back to the app logo resource, so the card always
        // has a thumbnail.
        web.setThumb(TextUtils.isEmpty(image) ? new UMImage(activity, R.mipmap.logo) : new UMImage(activity, image));
        // The description is also passed as the share text, and the listener receives the panel's
        // share callbacks. Only the given platforms appear in the panel.
        new ShareAction(activity).setDisplayList(platforms).withMedia(web).withText(text).setCallback(listener).open();
    }
}
