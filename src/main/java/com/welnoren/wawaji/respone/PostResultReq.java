/*
 * Holds the values of a payment info post. The object is signed while paymentInfoVO is still
 * unset. Callers must fill the five plain fields, sign, and only then call setPaymentInfoVO;
 * setting it first would change what gets signed.
 */
package com.welnoren.wawaji.respone;

/**
 * Signed request of the payment info post; it is signed before paymentInfoVO is attached.
 */
public class PostResultReq {

    private String apiToken;
    private long timestamp;
    private String userNo;
    private String msCode;
    private int applicationVersion;
    /**
     * Typed by the paymentInfoVO class, whose lowercase name the field also uses; that class holds
     * the card's coin id and the trade number.
     */
    private paymentInfoVO paymentInfoVO;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getMsCode() {
        return msCode;
    }

    public void setMsCode(String msCode) {
        this.msCode = msCode;
    }

    public int getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(int applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public paymentInfoVO getPaymentInfoVO() {
        return paymentInfoVO;
    }

    public void setPaymentInfoVO(paymentInfoVO paymentInfoVO) {
        this.paymentInfoVO = paymentInfoVO;
    }
}
