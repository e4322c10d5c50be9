package com.welnoren.wawaji.common.Base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Counts resumed and paused activities, so that the app can tell whether one of its screens is in
 * front, and keeps the one in front. Registered by BaseApp.
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static int resumed;
    private static int paused;
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }

    /** The activity last resumed, while it lives. */
    public static Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current.clear();
        }
    }
}
