/*
 * Base presenter holding a view, a callback and a Context; setView stores the view first and then
 * runs the onAttached hook, so an override of onAttached already sees mView.
 */
package com.welnoren.wawaji.presenter.base;

import android.content.Context;

import com.welnoren.wawaji.common.Base.IBaseView;

public class BasePresenter<V extends IBaseView, B extends BasePresenterCallback>{
    protected V mView;
    protected B mCallback;
    protected Context mContext;

    public void setContext(Context context) {
        this.mContext = context;
    }
    public void setCallback(B callback) {
        this.mCallback = callback;
    }

    public BasePresenter setView(V view) {
        this.mView = view;
        onAttached();
        return this;
    }

    public void onAttached() {

    }

    /**
     * This V shadows the class V, so the caller chooses the return type and the cast is checked
     * only where the result is used.
     */
    public <V extends IBaseView> V getView() {
        return (V) mView;
    }
}
