/*
 * Keeps a process-wide list of registered activities, each at most once in order of latest
 * registration, and can finish every one of an exact class.
 */
package com.welnoren.wawaji.utils.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that registered themselves, so that one can be closed from another.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getAppManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps an activity from appearing twice and moves it to the end.
        activities.remove(activity);
        activities.add(activity);
    }

    /** 关闭该类的所有界面 */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so removing inside the loop can't throw
        // ConcurrentModificationException; classes are compared exactly, so subclasses don't
        // match.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
