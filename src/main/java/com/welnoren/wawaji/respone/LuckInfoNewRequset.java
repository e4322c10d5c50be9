/*
 * Holds the four values of a new-wheel request: token, activity id, time and user number.
 * activityId is a long here while LuckInfoRequset keeps it as a String, so the same id serializes
 * as 5 in one and as "5" in the other.
 */
package com.welnoren.wawaji.respone;

/**
 * Signed request of the new wheel: its JSON (fastjson, keys sorted) is what gets signed.
 */
public class LuckInfoNewRequset {

    private String apiToken;
    private long activityId;
    private long timestamp;
    private String userNo;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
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
