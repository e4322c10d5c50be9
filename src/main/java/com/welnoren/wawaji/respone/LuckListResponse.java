/*
 * Lists wheel winners directly as the result of the inherited envelope; each entry names the user,
 * the award and a time.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * The wheel's winners, oldest first.
 */
public class LuckListResponse extends BaseResponse {

    /**
     * Oldest first, so the newest winner is the last entry, at index size() - 1.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String userName;
        private String awardName;
        /**
         * Kept as text; nothing here parses it, so the order comes only from the list.
         */
        private String lastUpdated;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public void setLastUpdated(String lastUpdated) {
            this.lastUpdated = lastUpdated;
        }
    }
}
