/*
 * Gathers the six values a claw command sends: api token, time, app version, user, device and game
 * token. It has only plain getters and setters, so its serialized JSON follows exactly these
 * fields and values.
 */
package com.welnoren.wawaji.respone;

/**
 * The fields of a claw command; its JSON is what the command's sign is made from.
 */
public class DollActionReq {

    private String apiToken;
    /**
     * A long, so values beyond the int range fit.
     */
    private long timestamp;
    private int appVersion;
    /**
     * A String here, while LoginWxrsp gives the id as a long, so that value has to be turned into
     * text before it is set.
     */
    private String userId;
    private String deviceId;
    /**
     * Null until set, like the other string fields.
     */
    private String jwt;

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

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
