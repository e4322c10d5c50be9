/*
 * Unlike the new wheel, the result here is the list itself rather than a bean, and each prize
 * carries only a name and an image.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * The old wheel's eight prizes, in slot order.
 */
public class LuckInfoResponse extends BaseResponse {

    /**
     * Entry i fills slot i, so the first entry is the first slot; null until set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
