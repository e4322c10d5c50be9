package com.welnoren.wawaji.presenter;

import com.welnoren.wawaji.presenter.base.BasePresenter;

/**
 * The room's presenter; the room does its own requests.
 */
public class DollOperatePresenter extends BasePresenter {
}
