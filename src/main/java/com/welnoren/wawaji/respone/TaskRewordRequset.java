/*
 * Holds the four values of a task reward claim. The task id is a String here though
 * TaskListResponse holds it as a long, so callers convert it before setting. The timestamp
 * defaults to 0 if never set.
 */
package com.welnoren.wawaji.respone;

/**
 * The signed part of a task-reward request: {apiToken, taskId, timestamp, userNo}.
 */
public class TaskRewordRequset {
    private String apiToken;
    private String taskId;
    private long timestamp;
    private String userNo;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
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
