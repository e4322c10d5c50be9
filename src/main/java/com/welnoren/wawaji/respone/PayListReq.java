/*
 * Carries the five values of a recharge card list request. Because every field joins the sign
 * input, adding, renaming or removing a field changes what gets signed. The two primitives,
 * timestamp and appVersion, can never be null and default to 0 when not set.
 */
package com.welnoren.wawaji.respone;

/**
 * Signed request of the recharge card list; its whole JSON is the sign input.
 */
public class PayListReq {

    private String apiToken;
    private String msCode;
    private long timestamp;
    private String userNo;
    /**
     * PostResultReq names its version field applicationVersion, while this class uses appVersion.
     */
    private int appVersion;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getMsCode() {
        return msCode;
    }

    public void setMsCode(String msCode) {
        this.msCode = msCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }
}
