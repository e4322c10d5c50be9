package com.welnoren.wawaji.model.entity;

/**
 * A CRM answer read only for its code and message: {resultCode, msg}.
 */
public class BaseResponse {
    private String resultCode;
    private String msg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
