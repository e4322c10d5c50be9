/*
 * Holds only the title of the task whose reward was claimed, null until set; this reply has no
 * field for a coin count.
 */
package com.welnoren.wawaji.respone;

/**
 * Reply to claiming a task reward.
 */
public class TaskRewardResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String taskTitle;

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }
    }
}
