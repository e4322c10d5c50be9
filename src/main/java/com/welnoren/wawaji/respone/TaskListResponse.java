/*
 * Each ResultBean pairs a task id and title with its status code and the coins it pays. The list
 * sits directly under result, with no paging fields.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * The user's tasks. taskStatus: 0 or 100 not done, 101 reward to claim, 102 claimed.
 */
public class TaskListResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private long taskId;
        private String taskTitle;
        /**
         * Two codes, 0 and 100, both mean not done, so a check for that state must accept either.
         */
        private int taskStatus;
        /**
         * Coins paid for the task; the getter reads getGetCoinNum because the field name already
         * starts with get.
         */
        private int getCoinNum;

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public int getGetCoinNum() {
            return getCoinNum;
        }

        public void setGetCoinNum(int getCoinNum) {
            this.getCoinNum = getCoinNum;
        }
    }
}
