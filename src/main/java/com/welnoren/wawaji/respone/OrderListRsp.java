/*
 * Holds one decoded page of orders: getData gives each order with its id, creation time, status
 * code and list of wares, and getMeta leads through MetaBean and PaginationBean to the has_more
 * flag. The types are plain holders nested only by reference, with no logic or shared state. A
 * caller reads the order list and the flag from the same instance, and the flag tells it whether
 * to ask for another page.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * One page of /api/orders: the orders with their wares, and whether more pages follow.
 */
public class OrderListRsp {

    /**
     * Starts as null and stays null until setData is called, so a caller checks it before looping
     * over the orders.
     */
    private List<DataBean> data;
    /**
     * Also null until set, and getPagination is reached through it, so reading has_more needs both
     * levels checked.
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

        public static class PaginationBean {

            /**
             * A boolean defaults to false, so a PaginationBean whose value is never set reads as
             * the last page.
             */
            private boolean has_more;

            public boolean isHas_more() {
                return has_more;
            }

            public void setHas_more(boolean has_more) {
                this.has_more = has_more;
            }
        }
    }

    /**
     * status: 100 to ship, 200 to receive, 1000 done.
     */
    public static class DataBean {

        private long id;
        private String created_at;
        /**
         * Holds one of the codes listed on the class; the int defaults to 0 when never set, which
         * matches none of them.
         */
        private int status;
        /**
         * One order can hold several wares, each with its own name, image and count.
         */
        private List<WaresBean> wares;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<WaresBean> getWares() {
            return wares;
        }

        public void setWares(List<WaresBean> wares) {
            this.wares = wares;
        }

        public static class WaresBean {

            private String name;
            private String image;
            /**
             * Count of this ware in the order; defaults to 0 when never set.
             */
            private int num;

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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
