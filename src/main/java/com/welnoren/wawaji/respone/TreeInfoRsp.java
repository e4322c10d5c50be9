/*
 * Plain data holder for a tree info response. The result object carries per-user share, water and
 * harvest totals plus one nested UserCoinTreeVOBean with the tree's own state. It has no logic;
 * fields are set through the setters or by whatever fills the bean. An absent result or nested
 * bean stays null, while absent numbers stay 0.
 */
package com.welnoren.wawaji.respone;

public class TreeInfoRsp extends BaseResponse {

    /**
     * Null until set; callers must check it before reading nested values.
     */
    private ResultBean result;


    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * userId appears both here and inside UserCoinTreeVOBean; nothing in this class keeps the
         * two equal.
         */
        private int userId;
        private int leftShareTimes;
        private int totalShareTimes;
        private int totalWaterTimes;
        private int totalHarvestCoins;
        private UserCoinTreeVOBean userCoinTreeVO;


        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getLeftShareTimes() {
            return leftShareTimes;
        }

        public void setLeftShareTimes(int leftShareTimes) {
            this.leftShareTimes = leftShareTimes;
        }

        public int getTotalShareTimes() {
            return totalShareTimes;
        }

        public void setTotalShareTimes(int totalShareTimes) {
            this.totalShareTimes = totalShareTimes;
        }

        public int getTotalWaterTimes() {
            return totalWaterTimes;
        }

        public void setTotalWaterTimes(int totalWaterTimes) {
            this.totalWaterTimes = totalWaterTimes;
        }

        public int getTotalHarvestCoins() {
            return totalHarvestCoins;
        }

        public void setTotalHarvestCoins(int totalHarvestCoins) {
            this.totalHarvestCoins = totalHarvestCoins;
        }

        public UserCoinTreeVOBean getUserCoinTreeVO() {
            return userCoinTreeVO;
        }

        public void setUserCoinTreeVO(UserCoinTreeVOBean userCoinTreeVO) {
            this.userCoinTreeVO = userCoinTreeVO;
        }

        /**
         * State of a single tree. Unlike the outer totals, it also holds two long time values and
         * a status code whose meanings this class does not define.
         */
        public static class UserCoinTreeVOBean {

            /**
             * Held as long, wider than the int userId beside it.
             */
            private long userCoinTreeId;
            private int userId;
            private int growCoins;
            /**
             * These two are long values with no unit fixed here; the class copies them as given.
             */
            private long nextHarvestTime;
            private long nextWaterTime;
            /**
             * waterTimes and shareTimes are separate fields from the outer totalWaterTimes and
             * totalShareTimes; no code here links them.
             */
            private int waterTimes;
            private int shareTimes;
            /**
             * Plain int with no constants or checks in this class; any value is accepted.
             */
            private int status;

            public long getUserCoinTreeId() {
                return userCoinTreeId;
            }

            public void setUserCoinTreeId(long userCoinTreeId) {
                this.userCoinTreeId = userCoinTreeId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getGrowCoins() {
                return growCoins;
            }

            public void setGrowCoins(int growCoins) {
                this.growCoins = growCoins;
            }

            public long getNextHarvestTime() {
                return nextHarvestTime;
            }

            public void setNextHarvestTime(long nextHarvestTime) {
                this.nextHarvestTime = nextHarvestTime;
            }

            public long getNextWaterTime() {
                return nextWaterTime;
            }

            public void setNextWaterTime(long nextWaterTime) {
                this.nextWaterTime = nextWaterTime;
            }

            public int getWaterTimes() {
                return waterTimes;
            }

            public void setWaterTimes(int waterTimes) {
                this.waterTimes = waterTimes;
            }

            public int getShareTimes() {
                return shareTimes;
            }

            public void setShareTimes(int shareTimes) {
                this.shareTimes = shareTimes;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
