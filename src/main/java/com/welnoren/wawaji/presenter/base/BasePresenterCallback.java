/*
 * Empty marker interface that bounds the callback type parameter of BasePresenter.
 */
package com.welnoren.wawaji.presenter.base;

public interface BasePresenterCallback {

}
