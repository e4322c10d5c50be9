/*
 * Response holding one PaymentBean in data, on top of what BaseRespone carries.
 */
package com.welnoren.wawaji.respone;

import com.welnoren.wawaji.model.entity.PaymentBean;

public class PaymentRespone extends BaseRespone {

    private PaymentBean data;


    public PaymentBean getData() {
        return data;
    }

    public void setData(PaymentBean data) {
        this.data = data;
    }




}
