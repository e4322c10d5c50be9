package com.welnoren.wawaji.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;

import com.welnoren.wawaji.R;

import java.lang.ref.WeakReference;

/**
 * 提示弹窗：2 分享成功，3 分享失败，其它 网络异常。
 * 不带Activity的重载弹在当前前台的Activity上，需先在Application中调用init登记。
 */
public class SDDialogManager {

    private static WeakReference<Activity> sCurrent = new WeakReference<>(null);

    public static void init(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sCurrent = new WeakReference<>(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sCurrent.get() == activity) {
                    sCurrent.clear();
                }
            }
        });
    }

    public static void showNetworkDialog(int type) {
        showNetworkDialog(type, sCurrent.get());
    }

    public static void showNetworkDialog(int type, Activity activity) {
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
                message = R.string.libs_network_error;
                break;
        }
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.libs_ok, null).show();
    }
}
