package com.welnoren.wawaji.respone;

/**
 * Goods detail: its images (one string of urls) and its specification (a JSON array as text).
 */
public class GoodsDetailRep extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String imgs;
        private String keyValuesJson;

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getKeyValuesJson() {
            return keyValuesJson;
        }

        public void setKeyValuesJson(String keyValuesJson) {
            this.keyValuesJson = keyValuesJson;
        }
    }
}
