/*
 * Carries a level response whose ResultBean holds a user's level data and can travel through an
 * Android Parcel. The ResultBean constructor that takes a Parcel reads fields in exactly the order
 * writeToParcel writes them. Any field added, removed or reordered must therefore change both
 * methods together, or every later field is read from the wrong bytes. The outer levelRsp is not
 * Parcelable itself; only its result is.
 */
package com.welnoren.wawaji.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class levelRsp extends BaseResponse {

    /**
     * Null until set or filled; getResult does not create one.
     */
    private ResultBean result;


    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Parcelable {

        /**
         * Required by Parcelable: Android looks up this static CREATOR to rebuild ResultBean
         * instances and arrays of them.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        private long userLevelId;
        private long userId;
        private int levelId;
        private String levelName;
        /**
         * Its getter and setter keep the trailing underscore in their names.
         */
        private String levelDesc_;
        private int levelRank;
        private String levelIcon;
        private int points;
        private int needPoints;
        private int status;
        private int increasePoints;
        /**
         * increasePoints and increaseCoins are int, while nextIncreaseCoins below is a boxed Long.
         */
        private int increaseCoins;
        private String levelTitle;
        /**
         * Boxed Longs, unlike the primitive fields above; null when the response omits them, and
         * a parcel round trip keeps that null.
         */
        private Long nextIncreaseCoins;
        private Long maximumPoints;
        private Long minimumPoints;

        /**
         * No-argument constructor, leaving all primitives at 0 and all objects null, for code that
         * fills the bean through setters.
         */
        public ResultBean() {
        }

        /**
         * Reads in the same order as writeToParcel: two longs, an int, two strings, an int, a
         * string, five ints, a string, then three nullable Longs.
         */
        protected ResultBean(Parcel in) {
            userLevelId = in.readLong();
            userId = in.readLong();
            levelId = in.readInt();
            levelName = in.readString();
            levelDesc_ = in.readString();
            levelRank = in.readInt();
            levelIcon = in.readString();
            points = in.readInt();
            needPoints = in.readInt();
            status = in.readInt();
            increasePoints = in.readInt();
            increaseCoins = in.readInt();
            levelTitle = in.readString();
            // readValue with a Long class loader returns the boxed value or null, matching
            // writeValue. These three follow the parcel order maximum, minimum, next, not their
            // declaration order.
            maximumPoints = (Long) in.readValue(Long.class.getClassLoader());
            minimumPoints = (Long) in.readValue(Long.class.getClassLoader());
            nextIncreaseCoins = (Long) in.readValue(Long.class.getClassLoader());
        }

        public long getUserLevelId() {
            return userLevelId;
        }

        public void setUserLevelId(long userLevelId) {
            this.userLevelId = userLevelId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLevelDesc_() {
            return levelDesc_;
        }

        public void setLevelDesc_(String levelDesc_) {
            this.levelDesc_ = levelDesc_;
        }

        public int getLevelRank() {
            return levelRank;
        }

        public void setLevelRank(int levelRank) {
            this.levelRank = levelRank;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getNeedPoints() {
            return needPoints;
        }

        public void setNeedPoints(int needPoints) {
            this.needPoints = needPoints;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIncreasePoints() {
            return increasePoints;
        }

        public void setIncreasePoints(int increasePoints) {
            this.increasePoints = increasePoints;
        }

        public int getIncreaseCoins() {
            return increaseCoins;
        }

        public void setIncreaseCoins(int increaseCoins) {
            this.increaseCoins = increaseCoins;
        }

        public String getLevelTitle() {
            return levelTitle;
        }

        public void setLevelTitle(String levelTitle) {
            this.levelTitle = levelTitle;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(userLevelId);
            parcel.writeLong(userId);
            parcel.writeInt(levelId);
            parcel.writeString(levelName);
            parcel.writeString(levelDesc_);
            parcel.writeInt(levelRank);
            parcel.writeString(levelIcon);
            parcel.writeInt(points);
            parcel.writeInt(needPoints);
            parcel.writeInt(status);
            parcel.writeInt(increasePoints);
            parcel.writeInt(increaseCoins);
            parcel.writeString(levelTitle);
            // Written as values so null survives; the order here must match the three readValue
            // calls in the parcel constructor.
            parcel.writeValue(maximumPoints);
            parcel.writeValue(minimumPoints);
            parcel.writeValue(nextIncreaseCoins);
        }

        /**
         * The getters for the boxed fields may return null; unboxing them into long without a
         * check throws NullPointerException.
         */
        public Long getMinimumPoints() {
            return minimumPoints;
        }

        public void setMinimumPoints(Long minimumPoints) {
            this.minimumPoints = minimumPoints;
        }

        public Long getMaximumPoints() {
            return maximumPoints;
        }

        public void setMaximumPoints(Long maximumPoints) {
            this.maximumPoints = maximumPoints;
        }

        public Long getNextIncreaseCoins() {
            return nextIncreaseCoins;
        }

        public void setNextIncreaseCoins(Long nextIncreaseCoins) {
            this.nextIncreaseCoins = nextIncreaseCoins;
        }
    }
}
