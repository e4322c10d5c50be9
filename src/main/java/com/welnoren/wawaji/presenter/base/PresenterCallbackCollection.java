/*
 * Groups the callback interfaces that presenters use to report results to screens. Each extends
 * BasePresenterCallback so it can serve as a BasePresenter callback type. Each pairs a success
 * method carrying the data with a failure method carrying a reason string.
 */
package com.welnoren.wawaji.presenter.base;

import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.GameRecordsListRespone;
import com.welnoren.wawaji.respone.RoomListRsp;

import java.util.List;

public interface PresenterCallbackCollection {
    /**
     * 娃娃列表界面的Callback
     */
    interface DollFragmentCallBack extends BasePresenterCallback {
        void onGetDollListSuccess(RoomListRsp dollList);
        void onGetDollListFail(String reason);
        void onGetBannerSuccess(List<String> banners);
        void onGetBannerFail(String reason);
    }

    interface LoginActivity extends BasePresenterCallback {
        void onGetUserInfoSuccess(UserInfoBean user);
        void onGetUserInfoFail(String reason);
        /**
         * A third outcome beside success and failure, taking no arguments.
         */
        void onGetTokenInvalid();
    }



    /**
     * "抓中记录"列表界面的Callback
     */
    interface OperateCatchRecordFragmentCallback extends BasePresenterCallback {
        void onGetMineCatchRecordSuccess(GameRecordsListRespone.ResultBean result);
        void onGetMineCatchRecordFail(String reason);
    }

}
