/*
 * Presenter that extends BasePresenter raw, so its view and callback fields are untyped.
 */
package com.welnoren.wawaji.presenter.base;

public class MinePayRecordPresenter extends BasePresenter {

    public void getMineDollCoin(int page) {
    }

}
