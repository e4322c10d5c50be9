/*
 * Picks a string resource from the type code and shows it in an alert with one OK button that only
 * dismisses it.
 */
package com.welnoren.wawaji.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.MyLifecycleHandler;

/**
 * 提示弹窗：2 分享成功，3 分享失败，其它 网络异常。
 * 不带Activity的重载弹在当前前台的Activity上。
 */
public class SDDialogManager {

    public static void showNetworkDialog(int type) {
        showNetworkDialog(type, MyLifecycleHandler.getCurrentActivity());
    }

    public static void showNetworkDialog(int type, Activity activity) {
        // A dialog needs a live window, so nothing shows without one; e.g. once the last resumed
        // activity is destroyed its weak reference is cleared and the short overload passes null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int message;
        switch (type) {
            case 2:
                message = R.string.libs_share_success;
                break;
            case 3:
                message = R.string.libs_share_fail;
                break;
            default:
                // Any code but 2 or 3 lands here, e.g. 0 or 5.
                message = R.string.libs_network_error;
                break;
        }
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.libs_ok, null).show();
    }
}
