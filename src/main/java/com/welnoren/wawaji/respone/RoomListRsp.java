/*
 * Holds one decoded page of rooms: result gives the list of rooms and a total count, and each room
 * bundles goods, device and camera data. ResultListBean and its CamerasBean implement Parcelable,
 * so a room travels between screens together with its cameras. Each writes its fields to a Parcel
 * in a fixed order, and its Parcel constructor reads them back in exactly that order. The CREATOR
 * fields give Android the way to rebuild them. The outer holders are not Parcelable and carry no
 * logic.
 */
package com.welnoren.wawaji.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of rooms: {resultCode ("1000" = none), result: {resultList, totalCount}}. A room is
 * passed between screens as the Parcelable extra "key_dollbean".
 */
public class RoomListRsp extends BaseResponse {
    /**
     * Null until set, and getResult returns it unchecked, so a caller must check for null before
     * reading the list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ResultListBean> resultList;
        /**
         * Kept apart from resultList; nothing here ties this count to that list's size.
         */
        private int totalCount;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public static class ResultListBean implements Parcelable {
            /**
             * Android finds this public static field by name to rebuild rooms from a Parcel;
             * newArray lets it build typed arrays of them.
             */
            public static final Creator<ResultListBean> CREATOR = new Creator<ResultListBean>() {
                @Override
                public ResultListBean createFromParcel(Parcel in) {
                    // Delegates to the Parcel constructor, which reads the fields in the order
                    // writeToParcel wrote them.
                    return new ResultListBean(in);
                }

                @Override
                public ResultListBean[] newArray(int size) {
                    return new ResultListBean[size];
                }
            };
            private long appGoodsId;
            private String appGoodsName;
            private String coverImg;
            private String deviceId;
            private String deviceSN;
            /** 0 空闲, 1 游戏中, 2 维护 */
            private int deviceStatus;
            /**
             * Held as an int, so it carries whole numbers only.
             */
            private int discountAppGoodsPrice;
            /**
             * May be null; writeTypedList and createTypedArrayList carry a null list across a
             * Parcel and give back null.
             */
            private List<CamerasBean> cameras;

            /**
             * Needed beside the Parcel constructor so a room can be built empty and filled through
             * the setters.
             */
            public ResultListBean() {
            }

            /**
             * Reads in the exact order writeToParcel writes: one long, four strings, two ints,
             * then the camera list. A change to either method must be mirrored in the other, or
             * values land in the wrong fields.
             */
            protected ResultListBean(Parcel in) {
                appGoodsId = in.readLong();
                appGoodsName = in.readString();
                coverImg = in.readString();
                deviceId = in.readString();
                deviceSN = in.readString();
                deviceStatus = in.readInt();
                discountAppGoodsPrice = in.readInt();
                // Rebuilds each camera through CamerasBean.CREATOR, matching the writeTypedList
                // call that wrote them.
                cameras = in.createTypedArrayList(CamerasBean.CREATOR);
            }

            /**
             * Writes only this room and its cameras; the outer ResultBean and totalCount do not
             * travel with it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(appGoodsId);
                dest.writeString(appGoodsName);
                dest.writeString(coverImg);
                dest.writeString(deviceId);
                dest.writeString(deviceSN);
                dest.writeInt(deviceStatus);
                dest.writeInt(discountAppGoodsPrice);
                // Writes a count and then each camera, or a null marker, which
                // createTypedArrayList reads back.
                dest.writeTypedList(cameras);
            }

            @Override
            public int describeContents() {
                // Zero since no field holds a file descriptor.
                return 0;
            }

            public long getAppGoodsId() {
                return appGoodsId;
            }

            public void setAppGoodsId(long appGoodsId) {
                this.appGoodsId = appGoodsId;
            }

            public String getAppGoodsName() {
                return appGoodsName;
            }

            public void setAppGoodsName(String appGoodsName) {
                this.appGoodsName = appGoodsName;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceSN() {
                return deviceSN;
            }

            public void setDeviceSN(String deviceSN) {
                this.deviceSN = deviceSN;
            }

            public int getDeviceStatus() {
                return deviceStatus;
            }

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public int getDiscountAppGoodsPrice() {
                return discountAppGoodsPrice;
            }

            public void setDiscountAppGoodsPrice(int discountAppGoodsPrice) {
                this.discountAppGoodsPrice = discountAppGoodsPrice;
            }

            public List<CamerasBean> getCameras() {
                return cameras;
            }

            public void setCameras(List<CamerasBean> cameras) {
                this.cameras = cameras;
            }

            /** 摄像头: 0 正面, 1 侧面 */
            public static class CamerasBean implements Parcelable {
                /**
                 * Used by createTypedArrayList in the room's Parcel constructor to rebuild each
                 * camera.
                 */
                public static final Creator<CamerasBean> CREATOR = new Creator<CamerasBean>() {
                    @Override
                    public CamerasBean createFromParcel(Parcel in) {
                        return new CamerasBean(in);
                    }

                    @Override
                    public CamerasBean[] newArray(int size) {
                        return new CamerasBean[size];
                    }
                };
                /**
                 * The only field and the only value carried through the Parcel; writeString and
                 * readString carry null back as null.
                 */
                private String rtmpAddress;

                /**
                 * Lets a camera be made empty and set afterwards, beside the Parcel constructor.
                 */
                public CamerasBean() {
                }

                protected CamerasBean(Parcel in) {
                    rtmpAddress = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(rtmpAddress);
                }

                @Override
                public int describeContents() {
                    // Zero since a camera carries only a string.
                    return 0;
                }

                public String getRtmpAddress() {
                    return rtmpAddress;
                }

                public void setRtmpAddress(String rtmpAddress) {
                    this.rtmpAddress = rtmpAddress;
                }
            }
        }
    }
}
