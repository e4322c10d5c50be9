/*
 * Holds the list of coin seeds on sale, each with its id and its price in coins. The list may hold
 * several seeds. A caller offering only the first reads index 0, so it must first check the list
 * is neither null nor empty.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * The coin seeds on sale; the tree screen offers only the first one.
 */
public class TreeSeedsRsp extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private long coinSeedId;
        private int coinPrice;

        public long getCoinSeedId() {
            return coinSeedId;
        }

        public void setCoinSeedId(long coinSeedId) {
            this.coinSeedId = coinSeedId;
        }

        public int getCoinPrice() {
            return coinPrice;
        }

        public void setCoinPrice(int coinPrice) {
            this.coinPrice = coinPrice;
        }
    }
}
