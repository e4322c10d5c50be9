package com.welnoren.wawaji.respone;

/**
 * The user's default address, or null data when there is none.
 */
public class DefaultAddressRsp {

    private addressListRsp.DataBean data;

    public addressListRsp.DataBean getData() {
        return data;
    }

    public void setData(addressListRsp.DataBean data) {
        this.data = data;
    }
}
