/*
 * Holds one order under data, with its creation time, order number and an extension bean for
 * delivery. ExtensionBean carries the consignee's name and phone, the address split into province,
 * city, district and street line, and the carrier name and tracking number. It does not extend
 * BaseResponse. Each level is null until its setter runs, so reading the tracking number goes
 * through getData().getExtension().getShipping_no() with a null check at each step.
 */
package com.welnoren.wawaji.respone;

/**
 * One order from /api/orders/{id}: its number, time, and the consignee and carrier in extension.
 */
public class OrderDetailRsp {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String created_at;
        private String order_sn;
        /**
         * Both the delivery address and the shipping data live in this bean, not on DataBean
         * itself.
         */
        private ExtensionBean extension;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public ExtensionBean getExtension() {
            return extension;
        }

        public void setExtension(ExtensionBean extension) {
            this.extension = extension;
        }

        public static class ExtensionBean {

            /**
             * The consignee fields are null until set, independently of each other.
             */
            private String consignee;
            private String phone;
            private String province;
            /**
             * The address comes in four parts; showing one full line means joining province, city,
             * district and address.
             */
            private String city;
            private String district;
            private String address;
            /**
             * Kept apart from the consignee fields and null until set, so they can be absent while
             * the address is present.
             */
            private String shipping_name;
            private String shipping_no;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getShipping_name() {
                return shipping_name;
            }

            public void setShipping_name(String shipping_name) {
                this.shipping_name = shipping_name;
            }

            public String getShipping_no() {
                return shipping_no;
            }

            public void setShipping_no(String shipping_no) {
                this.shipping_no = shipping_no;
            }
        }
    }
}
