package com.welnoren.wawaji.respone;

/**
 * A reply whose result is a plain yes or no.
 */
public class BaseBooleanResponse extends BaseResponse {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
