/*
 * Holds the values sent with each of the two spin steps of the old wheel. A step signs only the
 * strings it sets. The long timestamp has no null state, defaults to 0, and so is always among the
 * signed values.
 */
package com.welnoren.wawaji.respone;

/**
 * Signed request of the old wheel's two spin steps; fields left null stay out of the signed JSON.
 */
public class RequsetTokenReq {

    private String apiToken;
    private String msCode;
    private long timestamp;
    private String userNo;
    private String activityId;
    /**
     * Null until set with setRequestToken; while null it stays out of what is signed, so the
     * signature covers only the fields a step fills.
     */
    private String requestToken;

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

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }
}
