/*
 * Holds the parsed list of home-page adverts; each entry has channel and type codes, a link, an
 * optional subject id, a name, a description and an image.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * 首页广告: every advert of the home header; channel says where it shows, type where it leads.
 */
public class BannerAndNotice {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Plain ints, so a key absent from the answer parses as 0.
         */
        private int channel;
        private int type;
        private String detailUrl;
        /**
         * A boxed Long, so an advert without a subject stays null instead of 0; unbox it only
         * after a null check.
         */
        private Long subjectId;
        private String name;
        private String desc_;
        private String image;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public Long getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(Long subjectId) {
            this.subjectId = subjectId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The accessors keep the trailing underscore, so a bean mapper reads and writes the key
         * desc_.
         */
        public String getDesc_() {
            return desc_;
        }

        public void setDesc_(String desc_) {
            this.desc_ = desc_;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
