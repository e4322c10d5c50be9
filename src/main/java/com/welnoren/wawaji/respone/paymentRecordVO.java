/*
 * Holds a paid payment record: the payment and user ids, the trade number, and two separate status
 * codes, payStatus and status. It has no logic. The ints and the long default to 0 and the string
 * to null until set, so a field left unset keeps that value.
 */
package com.welnoren.wawaji.respone;

/**
 * Paid payment record posted to the CRM after WeChat pay succeeds.
 */
public class paymentRecordVO {

    private int payStatus;
    private int paymentId;
    private int status;
    private String tradeNo;
    private long userId;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
