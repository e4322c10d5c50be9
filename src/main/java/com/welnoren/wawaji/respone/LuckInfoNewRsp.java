/*
 * Carries the new wheel inside the inherited envelope: ResultBean holds the rules text and the
 * list of awards, and each AwardEntityListBean describes one slot. List order is slot order, so
 * index 0 is the first slot and index 7 the last of eight.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * The new wheel: its rules and its eight awards, in slot order.
 */
public class LuckInfoNewRsp extends BaseResponse {

    /**
     * Null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String rules;
        /**
         * Nothing here checks the size, so a list shorter or longer than eight reaches callers
         * unchanged.
         */
        private List<AwardEntityListBean> awardEntityList;

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public List<AwardEntityListBean> getAwardEntityList() {
            return awardEntityList;
        }

        public void setAwardEntityList(List<AwardEntityListBean> awardEntityList) {
            this.awardEntityList = awardEntityList;
        }

        /**
         * itemColor is a hex colour without its '#'.
         */
        public static class AwardEntityListBean {

            /**
             * A String rather than a number, so compare ids with equals, not ==.
             */
            private String awardId;
            private String name;
            private String item;
            private String image;
            /**
             * The trailing underscore is part of the name, so the bean property and its accessors
             * keep it too.
             */
            private String desc_;
            private String attribute;
            /**
             * To use it as a colour string, prepend '#': ff8800 becomes #ff8800.
             */
            private String itemColor;

            public String getAwardId() {
                return awardId;
            }

            public void setAwardId(String awardId) {
                this.awardId = awardId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getDesc_() {
                return desc_;
            }

            public void setDesc_(String desc_) {
                this.desc_ = desc_;
            }

            public String getAttribute() {
                return attribute;
            }

            public void setAttribute(String attribute) {
                this.attribute = attribute;
            }

            public String getItemColor() {
                return itemColor;
            }

            public void setItemColor(String itemColor) {
                this.itemColor = itemColor;
            }
        }
    }
}
