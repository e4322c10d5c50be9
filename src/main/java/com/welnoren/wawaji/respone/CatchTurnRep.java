/*
 * Message type extending BaseMq whose body is a single onlooker entry from EnterOutRoomRsp;
 * getBody overrides the base accessor with that concrete type.
 */
package com.welnoren.wawaji.respone;

public class CatchTurnRep extends BaseMq {

    private EnterOutRoomRsp.ResultBean.OnlookerDTOListBean body;



    @Override
    public EnterOutRoomRsp.ResultBean.OnlookerDTOListBean getBody() {
        return body;
    }

    public void setBody(EnterOutRoomRsp.ResultBean.OnlookerDTOListBean body) {
        this.body = body;
    }


}
