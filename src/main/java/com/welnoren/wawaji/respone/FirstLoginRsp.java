package com.welnoren.wawaji.respone;

/**
 * Signed request of a first-login gift: only these fields go into the signed JSON.
 */
public class FirstLoginRsp {
    private String apiToken;
    private long timestamp;
    private String userId;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
