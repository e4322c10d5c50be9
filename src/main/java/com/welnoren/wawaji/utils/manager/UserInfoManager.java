/*
 * Keeps the signed-in user's profile in one shared in-memory UserInfoBean that is mirrored into
 * SharedPrefUtils. The setters copy each field of a given bean into the held bean and into
 * preferences. getUserInfoBean rebuilds the held bean from preferences whenever a token is stored,
 * and clearUserInfo blanks both. The token is stored raw but held with a "Bearer " prefix, and
 * every path that puts it in memory adds that prefix itself.
 */
package com.welnoren.wawaji.utils.manager;

import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.utils.SharedPrefUtils;

public class UserInfoManager {
    private static UserInfoManager instance = null;
    /**
     * getUserInfoBean hands out this object itself, so the setters below change beans that callers
     * already hold; clearUserInfo swaps in a new one that earlier holders do not see.
     */
    private UserInfoBean mUserInfoBean;

    /**
     * 获取SingleInstance单例
     */
    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    private UserInfoManager() {
        if (mUserInfoBean == null) {
            mUserInfoBean = new UserInfoBean();
        }
    }

    /**
     * Copies field by field rather than keeping the argument, so the caller's bean stays separate.
     * Example: a token "abc" is held as "Bearer abc" but stored as "abc".
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        mUserInfoBean.setAvatar(userInfoBean.getAvatar());
        mUserInfoBean.setCoin(userInfoBean.getCoin());
        mUserInfoBean.setId(userInfoBean.getId());
        mUserInfoBean.setLive_openid(userInfoBean.getLive_openid());
        mUserInfoBean.setNickname(userInfoBean.getNickname());
        mUserInfoBean.setQcloud_sig(userInfoBean.getQcloud_sig());
        mUserInfoBean.setApi_token("Bearer " + userInfoBean.getApi_token());

        SharedPrefUtils.getInstance().putAvatar(userInfoBean.getAvatar());
        SharedPrefUtils.getInstance().setCoin(userInfoBean.getCoin());
        SharedPrefUtils.getInstance().setID(userInfoBean.getId());
        SharedPrefUtils.getInstance().putLive_openid(userInfoBean.getLive_openid());
        SharedPrefUtils.getInstance().putNickname(userInfoBean.getNickname());
        SharedPrefUtils.getInstance().putQcloud_sig(userInfoBean.getQcloud_sig());
        SharedPrefUtils.getInstance().putApiToken(userInfoBean.getApi_token());
    }

    /**
     * Same copy as setUserInfoBean minus the token, so a profile update keeps the token already
     * held and stored.
     */
    public void setUserInfoBeanWithoutToken(UserInfoBean userInfoBean) {
        mUserInfoBean.setAvatar(userInfoBean.getAvatar());
        mUserInfoBean.setCoin(userInfoBean.getCoin());
        mUserInfoBean.setId(userInfoBean.getId());
        mUserInfoBean.setLive_openid(userInfoBean.getLive_openid());
        mUserInfoBean.setNickname(userInfoBean.getNickname());
        mUserInfoBean.setQcloud_sig(userInfoBean.getQcloud_sig());

        SharedPrefUtils.getInstance().putAvatar(userInfoBean.getAvatar());
        SharedPrefUtils.getInstance().setCoin(userInfoBean.getCoin());
        SharedPrefUtils.getInstance().setID(userInfoBean.getId());
        SharedPrefUtils.getInstance().putLive_openid(userInfoBean.getLive_openid());
        SharedPrefUtils.getInstance().putNickname(userInfoBean.getNickname());
        SharedPrefUtils.getInstance().putQcloud_sig(userInfoBean.getQcloud_sig());
    }

    public UserInfoBean getUserInfoBean() {
        // With a token stored, every call overwrites the held bean from preferences, so values set
        // only in memory are replaced by stored ones. The stored "abc" becomes "Bearer abc" again
        // and never gets a double prefix.
        if (SharedPrefUtils.getInstance().getApiToken() != null) {
            if (mUserInfoBean == null) {
                mUserInfoBean = new UserInfoBean();
            }
            mUserInfoBean.setAvatar(SharedPrefUtils.getInstance().getAvatar());
            mUserInfoBean.setCoin(SharedPrefUtils.getInstance().getCoin());
            mUserInfoBean.setId(SharedPrefUtils.getInstance().getID());
            mUserInfoBean.setLive_openid(SharedPrefUtils.getInstance().getLive_openid());
            mUserInfoBean.setNickname(SharedPrefUtils.getInstance().getNickname());
            mUserInfoBean.setQcloud_sig(SharedPrefUtils.getInstance().getQcloud_sig());
            mUserInfoBean.setApi_token("Bearer " + SharedPrefUtils.getInstance().getApiToken());
            return mUserInfoBean;
        } else {
            // Without a stored token the held bean is returned as it is, and preferences are not
            // read.
            if (mUserInfoBean == null) {
                mUserInfoBean = new UserInfoBean();
            }
            return mUserInfoBean;
        }
    }

    /**
     * Resets the stored fields to null or zero and starts an empty bean.
     */
    public void clearUserInfo() {
        // Later getUserInfoBean calls return the fresh bean below unchanged, as long as
        // SharedPrefUtils reports no token for the null written here.
        SharedPrefUtils.getInstance().putApiToken(null);
        SharedPrefUtils.getInstance().putAvatar(null);
        SharedPrefUtils.getInstance().setCoin(0);
        SharedPrefUtils.getInstance().setID(0L);
        SharedPrefUtils.getInstance().putLive_openid(null);
        SharedPrefUtils.getInstance().putNickname(null);
        SharedPrefUtils.getInstance().putQcloud_sig(null);
        mUserInfoBean = new UserInfoBean();
    }

    public void setToken(String api_token) {
        // The raw token is stored too, as in setUserInfoBean, so getUserInfoBean's reload keeps it.
        mUserInfoBean.setApi_token("Bearer " + api_token);
        SharedPrefUtils.getInstance().putApiToken(api_token);
    }
}
