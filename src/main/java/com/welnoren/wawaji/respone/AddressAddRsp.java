package com.welnoren.wawaji.respone;

/**
 * Answer of an address save; a non-null data means the address was saved.
 */
public class AddressAddRsp {

    private addressListRsp.DataBean data;

    public addressListRsp.DataBean getData() {
        return data;
    }

    public void setData(addressListRsp.DataBean data) {
        this.data = data;
    }
}
