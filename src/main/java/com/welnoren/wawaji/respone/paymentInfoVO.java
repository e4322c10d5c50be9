package com.welnoren.wawaji.respone;

/**
 * Payment info posted to the CRM: the card bought and the trade number of its payment.
 */
public class paymentInfoVO {

    private String coinId;
    private String tradeNo;

    public String getCoinId() {
        return coinId;
    }

    public void setCoinId(String coinId) {
        this.coinId = coinId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
