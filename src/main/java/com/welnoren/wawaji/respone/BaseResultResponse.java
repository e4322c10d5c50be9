/*
 * Adds a plain string result to the inherited envelope, for answers whose result is text rather
 * than an object.
 */
package com.welnoren.wawaji.respone;

/**
 * {resultCode, msg, result: "text"}
 */
public class BaseResultResponse extends BaseResponse {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
