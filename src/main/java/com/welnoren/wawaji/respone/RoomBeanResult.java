/*
 * Response wrapping a single room list entry, the same ResultListBean type that RoomListRsp nests,
 * as its result.
 */
package com.welnoren.wawaji.respone;

public class RoomBeanResult extends BaseResponse {

    private RoomListRsp.ResultBean.ResultListBean result;


    public RoomListRsp.ResultBean.ResultListBean getResult() {
        return result;
    }

    public void setResult(RoomListRsp.ResultBean.ResultListBean result) {
        this.result = result;
    }

}
