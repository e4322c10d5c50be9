package com.welnoren.wawaji.respone;

/**
 * 远程配置: the home tabs (a JSON list of tabsBean as a string) and the check status.
 */
public class CRMConfigRsp {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String tabs;
        private int status;

        public String getTabs() {
            return tabs;
        }

        public void setTabs(String tabs) {
            this.tabs = tabs;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
