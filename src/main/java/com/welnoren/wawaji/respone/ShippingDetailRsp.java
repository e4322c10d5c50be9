/*
 * Holds the decoded logistics trace of an order: data leads to the tracking number and to a
 * LogisticsBean. That bean's own data list holds the trace steps, each a context text and a time
 * string. Reaching a step means calling getData, getLogistics and getData, then indexing the list.
 * Each of those may still be null if never set.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * The logistics trace of /api/orders/{id}/logistics: the tracking number and its steps.
 */
public class ShippingDetailRsp {

    /**
     * Typed DataBeanX to keep it apart from the inner DataBean of a trace step, though both fields
     * are called data.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private String shipping_no;
        private LogisticsBean logistics;

        public String getShipping_no() {
            return shipping_no;
        }

        public void setShipping_no(String shipping_no) {
            this.shipping_no = shipping_no;
        }

        public LogisticsBean getLogistics() {
            return logistics;
        }

        public void setLogistics(LogisticsBean logistics) {
            this.logistics = logistics;
        }

        public static class LogisticsBean {

            /**
             * Null until set; an empty or missing trace leaves nothing to show, so check before
             * indexing.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                private String context;
                /**
                 * Kept as the string it arrives in; nothing here parses it.
                 */
                private String time;

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
