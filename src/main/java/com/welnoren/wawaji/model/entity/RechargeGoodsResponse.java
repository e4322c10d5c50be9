/*
 * Holds the CRM answer listing recharge cards: a result code, a message and the cards. Each card
 * is Parcelable so it can travel in an Intent or Bundle between screens; writeToParcel and the
 * Parcel constructor must handle the same fields in the same order with the same types.
 */
package com.welnoren.wawaji.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Recharge cards from the CRM. cardTypeCode 4 is the week/month card of the header.
 */
public class RechargeGoodsResponse {

    /**
     * A String, so codes such as "0000" keep their leading zeros.
     */
    private String resultCode;
    private String msg;
    private List<ResultBean> result;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One card; originalPrice is in fen.
     */
    public static class ResultBean implements Parcelable {

        private int cardTypeCode;
        private int coinId;
        private String name;
        private String giftTags;
        private String description;
        /**
         * In fen, so 1990 stands for 19.90 yuan; coins is a separate field.
         */
        private int originalPrice;
        private int coins;
        private String dateCreated;

        /**
         * A no-argument constructor lets a JSON binder create a card and fill it through the
         * setters.
         */
        public ResultBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes; a new field must go at the same
         * position in both, or later values shift into the wrong fields.
         */
        protected ResultBean(Parcel in) {
            cardTypeCode = in.readInt();
            coinId = in.readInt();
            name = in.readString();
            giftTags = in.readString();
            description = in.readString();
            originalPrice = in.readInt();
            coins = in.readInt();
            dateCreated = in.readString();
        }

        /**
         * The platform looks this field up by name to rebuild cards from a Parcel, so it must stay
         * public static final and named CREATOR.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Only allocates; the slots are filled by the caller.
                return new ResultBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cardTypeCode);
            dest.writeInt(coinId);
            dest.writeString(name);
            dest.writeString(giftTags);
            dest.writeString(description);
            dest.writeInt(originalPrice);
            dest.writeInt(coins);
            dest.writeString(dateCreated);
        }

        public int getCardTypeCode() {
            return cardTypeCode;
        }

        public void setCardTypeCode(int cardTypeCode) {
            this.cardTypeCode = cardTypeCode;
        }

        public int getCoinId() {
            return coinId;
        }

        public void setCoinId(int coinId) {
            this.coinId = coinId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGiftTags() {
            return giftTags;
        }

        public void setGiftTags(String giftTags) {
            this.giftTags = giftTags;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }
    }
}
