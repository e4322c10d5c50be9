/*
 * Extends LuckInfoRequset with one catchRecordVO holding the coin, operate result and user id.
 */
package com.welnoren.wawaji.respone;

public class catchRecordRequset extends LuckInfoRequset {

    private catchRecordVO catchRecordVO;




    public catchRecordVO getCatchRecordVO() {
        return catchRecordVO;
    }

    public void setCatchRecordVO(catchRecordVO catchRecordVO) {
        this.catchRecordVO = catchRecordVO;
    }


}
