/*
 * Holds one page of claimed task rewards: totalPage gives the page count, and the VO list gives
 * each reward's coin count, task title and creation time. The creation time is a long in epoch
 * milliseconds, so it can go straight into java.util.Date(long) or a date formatter.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * One page of claimed task rewards; dateCreated is in epoch milliseconds.
 */
public class missionlistResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A count of pages, not of items; a caller asking for pages by number can stop once it
         * reaches this value.
         */
        private int totalPage;
        /**
         * Rows of this page only, null until set; it can be empty on a page past the last.
         */
        private List<UserTaskListResponseVOListBean> userTaskListResponseVOList;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<UserTaskListResponseVOListBean> getUserTaskListResponseVOList() {
            return userTaskListResponseVOList;
        }

        public void setUserTaskListResponseVOList(List<UserTaskListResponseVOListBean> userTaskListResponseVOList) {
            this.userTaskListResponseVOList = userTaskListResponseVOList;
        }

        public static class UserTaskListResponseVOListBean {
            private int getCoinNum;
            private String taskTitle;
            /**
             * A long, since epoch milliseconds overflow the int range.
             */
            private long dateCreated;

            public int getGetCoinNum() {
                return getCoinNum;
            }

            public void setGetCoinNum(int getCoinNum) {
                this.getCoinNum = getCoinNum;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public void setTaskTitle(String taskTitle) {
                this.taskTitle = taskTitle;
            }

            public long getDateCreated() {
                return dateCreated;
            }

            public void setDateCreated(long dateCreated) {
                this.dateCreated = dateCreated;
            }
        }
    }
}
