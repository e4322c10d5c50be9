/*
 * Response holding one WXPaymentBean in data, on top of what BaseRespone carries.
 */
package com.welnoren.wawaji.respone;

import com.welnoren.wawaji.model.entity.WXPaymentBean;

public class WXPaymentRespone extends BaseRespone {

    private WXPaymentBean data;


    public WXPaymentBean getData() {
        return data;
    }

    public void setData(WXPaymentBean data) {
        this.data = data;
    }


}
