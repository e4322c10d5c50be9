/*
 * Holds counts, versions, device details and user details that the app reports. It is a plain
 * holder with no logic or checks. Each int or long defaults to 0 and each string to null until
 * set, so a value the caller forgets to fill keeps that default.
 */
package com.welnoren.wawaji.respone;

/**
 * 登录统计: what the app reports about the user and the device at each start of home.
 */
public class UserDataCollectionVo {
    /**
     * An int, while sysVersion is a string; the two versions are not kept in the same form.
     */
    private int appVersion;
    /**
     * A count kept as an int, like loginTimes, so it starts at 0 for a report that never sets it.
     */
    private int catchTimes;
    private String channel;
    private int loginTimes;
    private String model;
    /**
     * Kept as an int, so it holds whole units only.
     */
    private int paidMoney;
    private String sysVersion;
    /**
     * A long, so it matches the long userId of paymentRecordVO.
     */
    private long userId;
    private String nickname;
    private String platform;

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getCatchTimes() {
        return catchTimes;
    }

    public void setCatchTimes(int catchTimes) {
        this.catchTimes = catchTimes;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(int paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
