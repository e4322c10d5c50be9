/*
 * Holds the parameters of one paged query for a task's reward records: the caller's token and user
 * number, the task id, the page, the page size and a timestamp. It is a plain holder with no
 * checks, so unset numbers stay 0 and unset strings stay null.
 */
package com.welnoren.wawaji.respone;

/**
 * Signed request for one page of the task reward records.
 */
public class taskPageReq {
    private String apiToken;
    private int page;
    private int size;
    private String taskId;
    /**
     * A long, so it keeps whatever unit the caller sets; nothing here converts it.
     */
    private long timestamp;
    private String userNo;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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
