/*
 * Plain data holder for one payment as parsed from a backend answer: numeric id, amount as text,
 * trade number and status string.
 */
package com.welnoren.wawaji.model.entity;

/**
 * One payment as the backend holds it; status "paid" means the money has arrived.
 */
public class PaymentBean {

    private int id;
    /**
     * Kept as a String, so the amount is passed on as sent, with no rounding.
     */
    private String money;
    private String trade_no;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
