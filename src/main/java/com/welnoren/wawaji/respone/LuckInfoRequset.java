package com.welnoren.wawaji.respone;

/**
 * The signed part of a CRM request; its JSON (null fields left out) is what gets signed.
 */
public class LuckInfoRequset {
    private String apiToken;
    private String activityId;
    private long timestamp;
    private String userNo;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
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
}
