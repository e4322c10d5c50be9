/*
 * Wraps the invite data in the inherited envelope: the user's own code, a rule title and body, and
 * the bind status of a friend's code.
 */
package com.welnoren.wawaji.respone;

/**
 * The user's own invite code with the invite rules, and whether a friend's code is bound
 * (bindStatus 100 bound, 101 not).
 */
public class MineCodeResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String code;
        private String ruleContent;
        private String ruleTitle;
        /**
         * Only 100 and 101 have meanings; an unset value reads as 0, which is neither, so a check
         * against 100 treats it as not bound while a check against 101 does not.
         */
        private int bindStatus;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRuleContent() {
            return ruleContent;
        }

        public void setRuleContent(String ruleContent) {
            this.ruleContent = ruleContent;
        }

        public String getRuleTitle() {
            return ruleTitle;
        }

        public void setRuleTitle(String ruleTitle) {
            this.ruleTitle = ruleTitle;
        }

        public int getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }
    }
}
