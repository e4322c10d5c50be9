/*
 * Models one catch-result message as a two-level bean: the top holds the message type and body,
 * and the body holds the goods id, the outcome and two offer objects. Unlike CatchStartRep it does
 * not extend BaseMq, so it keeps its own msgType field and its getBody returns the typed BodyBean
 * directly. Readers go through getBody and then its getters, and every nested object is null until
 * its setter runs.
 */
package com.welnoren.wawaji.respone;

/**
 * A catch result on the game queue: {msgType, body: {appGoodsId, result (1 = caught),
 * africanChiefDTO, recommendRechargeableCard}}.
 */
public class CatchReturnMq {
    /**
     * Kept here because this class stands alone rather than inheriting msgType from BaseMq.
     */
    private int msgType;
    /**
     * Null until setBody is called, so check it before reading the outcome.
     */
    private BodyBean body;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private long appGoodsId;
        /**
         * Only 1 marks a catch; an unset result reads as 0, which counts as a miss.
         */
        private int result;
        /**
         * Stays null until set, so check it before reading title, desc, countDown or
         * discountPrice.
         */
        private AfricanChiefDTOBean africanChiefDTO;
        /**
         * Also null until set, independent of africanChiefDTO; either, both or neither offer can
         * be present.
         */
        private RecommendRechargeableCardBean recommendRechargeableCard;

        public long getAppGoodsId() {
            return appGoodsId;
        }

        public void setAppGoodsId(long appGoodsId) {
            this.appGoodsId = appGoodsId;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public AfricanChiefDTOBean getAfricanChiefDTO() {
            return africanChiefDTO;
        }

        public void setAfricanChiefDTO(AfricanChiefDTOBean africanChiefDTO) {
            this.africanChiefDTO = africanChiefDTO;
        }

        public RecommendRechargeableCardBean getRecommendRechargeableCard() {
            return recommendRechargeableCard;
        }

        public void setRecommendRechargeableCard(RecommendRechargeableCardBean recommendRechargeableCard) {
            this.recommendRechargeableCard = recommendRechargeableCard;
        }

        /** 连续未抓中时的优惠 */
        public static class AfricanChiefDTOBean {
            private String title;
            private String desc;
            /**
             * A plain int; an unset value reads as 0.
             */
            private int countDown;
            private int discountPrice;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getCountDown() {
                return countDown;
            }

            public void setCountDown(int countDown) {
                this.countDown = countDown;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(int discountPrice) {
                this.discountPrice = discountPrice;
            }
        }

        /** 推荐的充值卡 */
        public static class RecommendRechargeableCardBean {
            private int coinId;
            private int coins;
            /**
             * Shares its name with the discount on the other offer but lives on a separate bean,
             * so the two values never mix.
             */
            private int discountPrice;

            public int getCoinId() {
                return coinId;
            }

            public void setCoinId(int coinId) {
                this.coinId = coinId;
            }

            public int getCoins() {
                return coins;
            }

            public void setCoins(int coins) {
                this.coins = coins;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(int discountPrice) {
                this.discountPrice = discountPrice;
            }
        }
    }
}
