/*
 * Pages the user's plays: ResultBean holds totalCount and the current page, and each
 * ResultListBean is one play with goods name, date, result and cover image. It does not extend
 * BaseResponse, so it carries no resultCode.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * One page of the user's plays; playResult 1 is a catch.
 */
public class MineCatchRecordRespone {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Counts all plays, not only this page: totalCount 25 with 10 loaded means 15 remain on
         * later pages.
         */
        private int totalCount;
        /**
         * Null until set, which differs from an empty page.
         */
        private List<ResultListBean> resultList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        public static class ResultListBean {
            private String appGoodsName;
            private String dateString;
            /**
             * Any value other than 1 is not a catch; an unset value reads as 0.
             */
            private int playResult;
            private String coverImg;

            public String getAppGoodsName() {
                return appGoodsName;
            }

            public void setAppGoodsName(String appGoodsName) {
                this.appGoodsName = appGoodsName;
            }

            public String getDateString() {
                return dateString;
            }

            public void setDateString(String dateString) {
                this.dateString = dateString;
            }

            public int getPlayResult() {
                return playResult;
            }

            public void setPlayResult(int playResult) {
                this.playResult = playResult;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }
        }
    }
}
