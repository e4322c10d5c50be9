package com.welnoren.wawaji.utils.manager;

/**
 * The payment under way (its id and amount in fen) while the user is in WeChat.
 */
public class PaymentManager {
    private static PaymentManager instance;
    private int paymentId;
    private int fen;

    public static synchronized PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public int getFen() {
        return fen;
    }

    public void setFen(int fen) {
        this.fen = fen;
    }
}
