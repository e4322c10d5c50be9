/*
 * Holds the user's delivery addresses as a list of DataBean, each with contact fields, a default
 * flag and three RegionBean levels. DataBean and RegionBean implement Parcelable. DataBean writes
 * its plain fields in a fixed order and then each region as a nested Parcelable. Its Parcel
 * constructor reads them back in the same order using RegionBean's class loader, so an address
 * rebuilt on another screen keeps its regions. The outer list holder is not Parcelable.
 */
package com.welnoren.wawaji.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's delivery addresses: {data: [{id, consignee, phone, address, is_default, province,
 * city, district}]}. An address is passed between screens as a Parcelable extra.
 */
public class addressListRsp {
    /**
     * Null until setData is called, so callers check it before looping.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        /**
         * Android uses this to read an address back from a Parcel; newArray builds typed arrays of
         * addresses.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
        private int id;
        private String consignee;
        private String phone;
        private String address;
        /**
         * Stored as an int, so it goes through the Parcel with writeInt and readInt like id.
         */
        private int is_default;
        /**
         * Province, city and district share the RegionBean type; only the field holding a region
         * says which level it is.
         */
        private RegionBean province;
        private RegionBean city;
        private RegionBean district;

        public DataBean() {
        }

        /**
         * Reads in the order writeToParcel writes: id, three strings, the default flag, then
         * province, city and district. Both methods must change together, or values shift into the
         * wrong fields.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            consignee = in.readString();
            phone = in.readString();
            address = in.readString();
            is_default = in.readInt();
            // readParcelable needs a class loader that can find RegionBean; a region written as
            // null comes back as null.
            province = in.readParcelable(RegionBean.class.getClassLoader());
            city = in.readParcelable(RegionBean.class.getClassLoader());
            district = in.readParcelable(RegionBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(consignee);
            dest.writeString(phone);
            dest.writeString(address);
            dest.writeInt(is_default);
            // writeParcelable records the region's class name before its fields, which lets
            // readParcelable pick RegionBean.CREATOR; flags are passed on unchanged.
            dest.writeParcelable(province, flags);
            dest.writeParcelable(city, flags);
            dest.writeParcelable(district, flags);
        }

        @Override
        public int describeContents() {
            // Zero since no field holds a file descriptor.
            return 0;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public RegionBean getProvince() {
            return province;
        }

        public void setProvince(RegionBean province) {
            this.province = province;
        }

        public RegionBean getCity() {
            return city;
        }

        public void setCity(RegionBean city) {
            this.city = city;
        }

        public RegionBean getDistrict() {
            return district;
        }

        public void setDistrict(RegionBean district) {
            this.district = district;
        }

        /** 省/市/区 */
        public static class RegionBean implements Parcelable {
            /**
             * Used through readParcelable in DataBean to rebuild each region level.
             */
            public static final Creator<RegionBean> CREATOR = new Creator<RegionBean>() {
                @Override
                public RegionBean createFromParcel(Parcel in) {
                    return new RegionBean(in);
                }

                @Override
                public RegionBean[] newArray(int size) {
                    return new RegionBean[size];
                }
            };
            private int id;
            private String name;

            public RegionBean() {
            }

            /**
             * Reads id and then name, the order writeToParcel writes them; changing one method
             * means changing the other.
             */
            protected RegionBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                // Zero since a region carries only an int and a string.
                return 0;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
