/*
 * Connects the views of the DollRoomActivity layout to the activity's fields through ButterKnife.
 * bind looks up each resource id in the source with findRequiredView, casts the result to the
 * field's declared type with castView, and assigns it straight to the target. unbind later sets
 * every one of those same fields back to null. Because the assignments are direct, every bound
 * field must stay non-private on DollRoomActivity. The type bound T extends DollRoomActivity lets
 * the binder also serve subclasses of that activity.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

// ButterKnife finds this binder by its class name.
public class DollRoomActivity$$ViewBinder<T extends DollRoomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder hides whether source is an Activity or a View, so the same lookup code serves both;
   * each binding is a find step followed by a cast step into the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each view lives in it only until its cast into
    // a field.
    View view;
    // findRequiredView fails at once when the id is absent from the source, and the description
    // string names the field in that failure, so a layout missing any of these ids stops binding
    // here.
    view = finder.findRequiredView(source, R.id.btnDone, "field 'mBtnDone'");
    // castView converts to the field's declared type, so a widget type in the layout that does not
    // match the field fails here, at bind time, and not at first use.
    target.mBtnDone = finder.castView(view, R.id.btnDone, "field 'mBtnDone'");
    view = finder.findRequiredView(source, R.id.btnSwitch, "field 'mBtnSwitch'");
    target.mBtnSwitch = finder.castView(view, R.id.btnSwitch, "field 'mBtnSwitch'");
    view = finder.findRequiredView(source, R.id.btnStart, "field 'mBtnStart'");
    target.mBtnStart = finder.castView(view, R.id.btnStart, "field 'mBtnStart'");
    view = finder.findRequiredView(source, R.id.btnAppointment, "field 'mBtnAppointment'");
    target.mBtnAppointment = finder.castView(view, R.id.btnAppointment, "field 'mBtnAppointment'");
    view = finder.findRequiredView(source, R.id.btnQueuing, "field 'mBtnQueuing'");
    target.mBtnQueuing = finder.castView(view, R.id.btnQueuing, "field 'mBtnQueuing'");
    // The resource id and the field name differ in style here (btn_playing and mBtnPlaying); the
    // description string always carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.btn_playing, "field 'mBtnPlaying'");
    target.mBtnPlaying = finder.castView(view, R.id.btn_playing, "field 'mBtnPlaying'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'mBtnDetail'");
    target.mBtnDetail = finder.castView(view, R.id.btnDetail, "field 'mBtnDetail'");
    view = finder.findRequiredView(source, R.id.imageCoin, "field 'mImageCoin'");
    target.mImageCoin = finder.castView(view, R.id.imageCoin, "field 'mImageCoin'");
    view = finder.findRequiredView(source, R.id.imageSound, "field 'imageSound'");
    target.imageSound = finder.castView(view, R.id.imageSound, "field 'imageSound'");
    view = finder.findRequiredView(source, R.id.startLayout, "field 'startLayout'");
    target.startLayout = finder.castView(view, R.id.startLayout, "field 'startLayout'");
    view = finder.findRequiredView(source, R.id.operateLayout, "field 'operateLayout'");
    target.operateLayout = finder.castView(view, R.id.operateLayout, "field 'operateLayout'");
    view = finder.findRequiredView(source, R.id.onLookerLayout, "field 'onLookerLayout'");
    target.onLookerLayout = finder.castView(view, R.id.onLookerLayout, "field 'onLookerLayout'");
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.addBtn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPeopleNum, "field 'tvPeopleNum'");
    target.tvPeopleNum = finder.castView(view, R.id.tvPeopleNum, "field 'tvPeopleNum'");
    view = finder.findRequiredView(source, R.id.tvCoin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tvCoin, "field 'tvCoin'");
    // avatarImage and avatarImage1 to avatarImage5 are six separate ids bound to six separate
    // fields; no collection is built from them.
    view = finder.findRequiredView(source, R.id.avatarImage, "field 'avatarImage'");
    target.avatarImage = finder.castView(view, R.id.avatarImage, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.avatarImage1, "field 'avatarImage1'");
    target.avatarImage1 = finder.castView(view, R.id.avatarImage1, "field 'avatarImage1'");
    view = finder.findRequiredView(source, R.id.avatarImage2, "field 'avatarImage2'");
    target.avatarImage2 = finder.castView(view, R.id.avatarImage2, "field 'avatarImage2'");
    view = finder.findRequiredView(source, R.id.avatarImage3, "field 'avatarImage3'");
    target.avatarImage3 = finder.castView(view, R.id.avatarImage3, "field 'avatarImage3'");
    view = finder.findRequiredView(source, R.id.avatarImage4, "field 'avatarImage4'");
    target.avatarImage4 = finder.castView(view, R.id.avatarImage4, "field 'avatarImage4'");
    view = finder.findRequiredView(source, R.id.avatarImage5, "field 'avatarImage5'");
    target.avatarImage5 = finder.castView(view, R.id.avatarImage5, "field 'avatarImage5'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout'");
    target.avatarLayout = finder.castView(view, R.id.avatarLayout, "field 'avatarLayout'");
    // The watch layout and its two video views are bound like any other field; this code treats
    // them only as views of the declared field types.
    view = finder.findRequiredView(source, R.id.watchLayout, "field 'mWatchLayout'");
    target.mWatchLayout = finder.castView(view, R.id.watchLayout, "field 'mWatchLayout'");
    view = finder.findRequiredView(source, R.id.watchVideoViewFont, "field 'mWatchVideoViewFont'");
    target.mWatchVideoViewFont = finder.castView(view, R.id.watchVideoViewFont, "field 'mWatchVideoViewFont'");
    view = finder.findRequiredView(source, R.id.watchVideoViewSide, "field 'mWatchVideoViewSide'");
    target.mWatchVideoViewSide = finder.castView(view, R.id.watchVideoViewSide, "field 'mWatchVideoViewSide'");
    // The four text views up_tv, left_tv, right_tv and down_tv follow the notice text and are
    // bound one by one in this order.
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.up_tv, "field 'upTv'");
    target.upTv = finder.castView(view, R.id.up_tv, "field 'upTv'");
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.down_tv, "field 'downTv'");
    target.downTv = finder.castView(view, R.id.down_tv, "field 'downTv'");
    // The input field, send button, both containers and mDanmakuView are all required too, so the
    // layout must contain every one of them.
    view = finder.findRequiredView(source, R.id.input_danmu_et, "field 'inputDanmuEt'");
    target.inputDanmuEt = finder.castView(view, R.id.input_danmu_et, "field 'inputDanmuEt'");
    view = finder.findRequiredView(source, R.id.send_danmu_tv, "field 'sendDanmuTv'");
    target.sendDanmuTv = finder.castView(view, R.id.send_danmu_tv, "field 'sendDanmuTv'");
    view = finder.findRequiredView(source, R.id.danmu_ll, "field 'danmuLl'");
    target.danmuLl = finder.castView(view, R.id.danmu_ll, "field 'danmuLl'");
    view = finder.findRequiredView(source, R.id.send_danmu_ll, "field 'sendDanmuLl'");
    target.sendDanmuLl = finder.castView(view, R.id.send_danmu_ll, "field 'sendDanmuLl'");
    view = finder.findRequiredView(source, R.id.danmakuView, "field 'mDanmakuView'");
    target.mDanmakuView = finder.castView(view, R.id.danmakuView, "field 'mDanmakuView'");
    // This is the last of 39 bindings; a new field has to be added both here and in unbind, or it
    // will keep its view after unbind.
    view = finder.findRequiredView(source, R.id.btnLayout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btnLayout, "field 'btnLayout'");
  }

  /**
   * Sets to null all 39 fields that bind assigned, in the same order, so the activity stops
   * holding references to its old view tree; the finder is not used here.
   */
  @Override public void unbind(T target) {
    target.mBtnDone = null;
    target.mBtnSwitch = null;
    target.mBtnStart = null;
    target.mBtnAppointment = null;
    target.mBtnQueuing = null;
    target.mBtnPlaying = null;
    target.mBtnDetail = null;
    target.mImageCoin = null;
    target.imageSound = null;
    target.startLayout = null;
    target.operateLayout = null;
    target.onLookerLayout = null;
    target.addBtn = null;
    target.progressLayout = null;
    target.tvTime = null;
    target.tvPeopleNum = null;
    target.tvCoin = null;
    target.avatarImage = null;
    target.avatarImage1 = null;
    target.avatarImage2 = null;
    target.avatarImage3 = null;
    target.avatarImage4 = null;
    target.avatarImage5 = null;
    target.tvUserName = null;
    target.avatarLayout = null;
    target.mWatchLayout = null;
    target.mWatchVideoViewFont = null;
    target.mWatchVideoViewSide = null;
    target.noticeTv = null;
    target.upTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.downTv = null;
    target.inputDanmuEt = null;
    target.sendDanmuTv = null;
    target.danmuLl = null;
    target.sendDanmuLl = null;
    target.mDanmakuView = null;
    // After this line no field that bind set still points at a view, so any access to one of them
    // after unbind sees null.
    target.btnLayout = null;
  }
}
