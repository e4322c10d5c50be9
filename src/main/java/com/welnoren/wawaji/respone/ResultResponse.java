package com.welnoren.wawaji.respone;

/**
 * The old wheel's draw: result.id is the won slot, counted from 1.
 */
public class ResultResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
