/*
 * Pages the catch records of one goods: the inherited envelope carries the outcome, ResultBean
 * holds the current page together with the total across all pages, and each ResultListBean is one
 * record of who caught and when.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * One page of the catch records of a goods, with the total count of records.
 */
public class GameRecordsListRespone extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Holds only this page, so compare the number loaded so far against totalCount to know
         * whether more remain: with 20 loaded of 37, 17 are still to fetch.
         */
        private List<ResultListBean> resultList;
        private int totalCount;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public static class ResultListBean {
            private String username;
            /**
             * The date is kept as text, exactly as received; nothing here parses it.
             */
            private String dateString;
            private String userAvatar;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getDateString() {
                return dateString;
            }

            public void setDateString(String dateString) {
                this.dateString = dateString;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }
        }
    }
}
