/*
 * Sign-in info response that, together with its nested ResultBean and ContinuousUserSignInVOBean,
 * can be written to and rebuilt from an Android Parcel. Each level's writeToParcel and parcel
 * constructor use the same field order. The outer class writes its result first and then the three
 * strings it inherits from BaseResponse. Only fields that the parcel methods name survive a round
 * trip; lastSignTime is not among them, so a rebuilt ResultBean has it null.
 */
package com.welnoren.wawaji.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class signInInfoRsp extends BaseResponse implements Parcelable {


    /**
     * Static CREATOR that Android uses to rebuild this response and arrays of it from a parcel.
     */
    public static final Creator<signInInfoRsp> CREATOR = new Creator<signInInfoRsp>() {
        @Override
        public signInInfoRsp createFromParcel(Parcel in) {
            return new signInInfoRsp(in);
        }

        @Override
        public signInInfoRsp[] newArray(int size) {
            return new signInInfoRsp[size];
        }
    };
    private ResultBean result;

    /**
     * Empty constructor for code that fills the object through setters; result stays null.
     */
    public signInInfoRsp() {

    }

    /**
     * Reads result first and then the three inherited strings, the same order as writeToParcel.
     * errMsg, msg and resultCode are assigned directly, so they must stay accessible fields in
     * BaseResponse.
     */
    protected signInInfoRsp(Parcel in) {
        // Uses ResultBean's class loader so the parcel can find ResultBean.CREATOR; a result
        // written as null comes back null.
        result = in.readParcelable(ResultBean.class.getClassLoader());
        errMsg = in.readString();
        msg = in.readString();
        resultCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on so the nested bean is written under the same conditions as this
        // object.
        dest.writeParcelable(result, flags);
        dest.writeString(errMsg);
        dest.writeString(msg);
        dest.writeString(resultCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Parcelable {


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

        /**
         * userSignInInfoId is a long while userId is an int. The parcel uses writeLong and
         * writeInt to match, so changing a type means changing both parcel methods.
         */
        private long userSignInInfoId;
        private int userId;
        private int totalSignTimes;
        private int totalGetCoins;
        /**
         * Typed as Object and left out of both parcel methods, so after a round trip it is null
         * whatever it held.
         */
        private Object lastSignTime;
        private int continuousSignTimes;
        /**
         * Booleans go through the parcel as one byte: true is written as 1 and read back as true
         * because any nonzero byte counts.
         */
        private boolean todaySign;
        private List<ContinuousUserSignInVOBean> continuousUserSignInVO;

        public ResultBean() {

        }

        /**
         * Order: a long, four ints, a byte for todaySign, then the typed list; it must stay in
         * step with writeToParcel below.
         */
        protected ResultBean(Parcel in) {
            userSignInInfoId = in.readLong();
            userId = in.readInt();
            totalSignTimes = in.readInt();
            totalGetCoins = in.readInt();
            continuousSignTimes = in.readInt();
            todaySign = in.readByte() != 0;
            // readTypedList fills a list that already exists rather than creating one, so an empty
            // list is created first. As a result, the field is non-null after unparceling.
            if (continuousUserSignInVO == null) {
                continuousUserSignInVO = new ArrayList<>();
            }
            // Each element is rebuilt with ContinuousUserSignInVOBean.CREATOR, the counterpart of
            // writeTypedList in writeToParcel.
            in.readTypedList(continuousUserSignInVO, ContinuousUserSignInVOBean.CREATOR);
        }

        public long getUserSignInInfoId() {
            return userSignInInfoId;
        }

        public void setUserSignInInfoId(long userSignInInfoId) {
            this.userSignInInfoId = userSignInInfoId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTotalSignTimes() {
            return totalSignTimes;
        }

        public void setTotalSignTimes(int totalSignTimes) {
            this.totalSignTimes = totalSignTimes;
        }

        public int getTotalGetCoins() {
            return totalGetCoins;
        }

        public void setTotalGetCoins(int totalGetCoins) {
            this.totalGetCoins = totalGetCoins;
        }

        public Object getLastSignTime() {
            return lastSignTime;
        }

        public void setLastSignTime(Object lastSignTime) {
            this.lastSignTime = lastSignTime;
        }

        public int getContinuousSignTimes() {
            return continuousSignTimes;
        }

        public void setContinuousSignTimes(int continuousSignTimes) {
            this.continuousSignTimes = continuousSignTimes;
        }

        public boolean isTodaySign() {
            return todaySign;
        }

        public void setTodaySign(boolean todaySign) {
            this.todaySign = todaySign;
        }

        public List<ContinuousUserSignInVOBean> getContinuousUserSignInVO() {
            return continuousUserSignInVO;
        }

        public void setContinuousUserSignInVO(List<ContinuousUserSignInVOBean> continuousUserSignInVO) {
            this.continuousUserSignInVO = continuousUserSignInVO;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(userSignInInfoId);
            parcel.writeInt(userId);
            parcel.writeInt(totalSignTimes);
            parcel.writeInt(totalGetCoins);
            parcel.writeInt(continuousSignTimes);
            parcel.writeByte((byte) (todaySign ? 1 : 0));
            // writeTypedList writes a count and then each element through its own writeToParcel,
            // so the element class must keep its parcel methods in step too.
            parcel.writeTypedList(continuousUserSignInVO);
        }

        public static class ContinuousUserSignInVOBean implements Parcelable {


            /**
             * CREATOR used by readTypedList in ResultBean to build each list element.
             */
            public static final Creator<ContinuousUserSignInVOBean> CREATOR = new Creator<ContinuousUserSignInVOBean>() {
                @Override
                public ContinuousUserSignInVOBean createFromParcel(Parcel in) {
                    return new ContinuousUserSignInVOBean(in);
                }

                @Override
                public ContinuousUserSignInVOBean[] newArray(int size) {
                    return new ContinuousUserSignInVOBean[size];
                }
            };

            private long userSignInId;
            private int dayOrder;
            private int userId;
            private long signInTime;
            private int getCoins;
            private boolean signIn;

            public ContinuousUserSignInVOBean() {

            }

            /**
             * Reads long, int, int, long, int, byte, matching writeToParcel. For example, signIn
             * true is written as byte 1 and read back as true.
             */
            protected ContinuousUserSignInVOBean(Parcel in) {
                userSignInId = in.readLong();
                dayOrder = in.readInt();
                userId = in.readInt();
                signInTime = in.readLong();
                getCoins = in.readInt();
                signIn = in.readByte() != 0;
            }

            public long getUserSignInId() {
                return userSignInId;
            }

            public void setUserSignInId(long userSignInId) {
                this.userSignInId = userSignInId;
            }

            public int getDayOrder() {
                return dayOrder;
            }

            public void setDayOrder(int dayOrder) {
                this.dayOrder = dayOrder;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public long getSignInTime() {
                return signInTime;
            }

            public void setSignInTime(long signInTime) {
                this.signInTime = signInTime;
            }

            public int getGetCoins() {
                return getCoins;
            }

            public void setGetCoins(int getCoins) {
                this.getCoins = getCoins;
            }

            public boolean isSignIn() {
                return signIn;
            }

            public void setSignIn(boolean signIn) {
                this.signIn = signIn;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeLong(userSignInId);
                parcel.writeInt(dayOrder);
                parcel.writeInt(userId);
                parcel.writeLong(signInTime);
                parcel.writeInt(getCoins);
                parcel.writeByte((byte) (signIn ? 1 : 0));
            }
        }
    }
}
