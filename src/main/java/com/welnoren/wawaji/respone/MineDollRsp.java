/*
 * Holds one page of won dolls as a bare data list, with no paging info and no envelope; each
 * DataBean has an id, a name, a status, an image and a time.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * One page of won dolls; ware_status 1 waits to be claimed, 2 is claimed.
 */
public class MineDollRsp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A long id of the doll, separate from its position in the list.
         */
        private long id;
        private String ware_name;
        /**
         * Only 1 and 2 have meanings; an unset value reads as 0, neither waiting nor claimed.
         */
        private int ware_status;
        private String ware_image;
        private String created_at;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getWare_name() {
            return ware_name;
        }

        public void setWare_name(String ware_name) {
            this.ware_name = ware_name;
        }

        public int getWare_status() {
            return ware_status;
        }

        public void setWare_status(int ware_status) {
            this.ware_status = ware_status;
        }

        public String getWare_image() {
            return ware_image;
        }

        public void setWare_image(String ware_image) {
            this.ware_image = ware_image;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
