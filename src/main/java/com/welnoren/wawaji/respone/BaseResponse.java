/*
 * Holds the three envelope fields that the result-bearing answers share; each subclass adds only
 * its own typed result field and inherits these getters and setters.
 */
package com.welnoren.wawaji.respone;

/**
 * The CRM envelope: {resultCode ("0000" = ok), msg, errMsg}; subclasses add their result.
 */
public class BaseResponse {
    /**
     * Protected, so subclasses can read the fields directly as well as through the getters.
     */
    protected String errMsg;
    protected String msg;
    protected String resultCode;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
