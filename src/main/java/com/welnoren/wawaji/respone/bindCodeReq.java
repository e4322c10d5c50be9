package com.welnoren.wawaji.respone;

/**
 * Signed request of the invite code calls. Its JSON is what gets signed, so an unset bind_code
 * stays null and drops out of it.
 */
public class bindCodeReq {
    private String apiToken;
    private String bind_code;
    private long timestamp;
    private String userNo;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getBind_code() {
        return bind_code;
    }

    public void setBind_code(String bind_code) {
        this.bind_code = bind_code;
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
