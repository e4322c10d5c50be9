package com.welnoren.wawaji.respone;

/**
 * The new wheel's spin: result.awardId is the award won, matched against the wheel's award ids.
 */
public class StartPanRsp extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String awardId;

        public String getAwardId() {
            return awardId;
        }

        public void setAwardId(String awardId) {
            this.awardId = awardId;
        }
    }
}
