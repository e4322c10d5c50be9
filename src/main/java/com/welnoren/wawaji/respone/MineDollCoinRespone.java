/*
 * Uses a data/meta layout instead of the envelope: data is one page of coin records and
 * meta.pagination.has_more says whether another page follows. The snake_case field names follow
 * that layout.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * One page of the user's coin records; a positive coin is a gain, a negative one a spend.
 */
public class MineDollCoinRespone {

    private List<DataBean> data;
    /**
     * Reach the flag through getMeta().getPagination().isHas_more(); either step can be null until
     * set.
     */
    private MetaBean meta;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class MetaBean {
        private PaginationBean pagination;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }
    }

    public static class PaginationBean {
        /**
         * A boolean, so an unset value reads as false, the same as no more pages.
         */
        private boolean has_more;

        public boolean isHas_more() {
            return has_more;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }
    }

    public static class DataBean {
        private String recordable_type;
        private String created_at;
        /**
         * Signed: 10 is a gain of ten coins and -5 a spend of five.
         */
        private int coin;

        public String getRecordable_type() {
            return recordable_type;
        }

        public void setRecordable_type(String recordable_type) {
            this.recordable_type = recordable_type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
