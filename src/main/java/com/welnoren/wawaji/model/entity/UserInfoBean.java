/*
 * Plain data holder for the logged-in user as parsed from the backend: id, nickname, avatar, coin
 * balance and login tokens.
 */
package com.welnoren.wawaji.model.entity;

/**
 * The user as the app keeps it; api_token holds "Bearer <token>" in memory.
 */
public class UserInfoBean {
    private long id;
    private String nickname;
    private String avatar;
    /**
     * An int, so the balance holds whole coins only.
     */
    private int coin;
    /**
     * Requests that need the bare token strip the "Bearer " prefix, as DollPresenter and
     * OperateCatchRecordPresenter do before signing; a null or empty value goes out as an empty
     * token.
     */
    private String api_token;
    private String live_openid;
    private String qcloud_sig;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getLive_openid() {
        return live_openid;
    }

    public void setLive_openid(String live_openid) {
        this.live_openid = live_openid;
    }

    public String getQcloud_sig() {
        return qcloud_sig;
    }

    public void setQcloud_sig(String qcloud_sig) {
        this.qcloud_sig = qcloud_sig;
    }
}
