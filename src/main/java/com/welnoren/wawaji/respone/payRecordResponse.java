package com.welnoren.wawaji.respone;

/**
 * Extends LuckInfoRequset, like catchRecordRequset, and adds one paymentRecordVO payload.
 */
public class payRecordResponse extends LuckInfoRequset {

    private paymentRecordVO paymentRecordVO;


    public paymentRecordVO getPaymentRecordVO() {
        return paymentRecordVO;
    }

    public void setPaymentRecordVO(paymentRecordVO paymentRecordVO) {
        this.paymentRecordVO = paymentRecordVO;
    }


}
