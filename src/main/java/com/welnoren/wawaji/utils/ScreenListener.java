/*
 * A single receiver, registered for the three screen intents, maps each one to a callback of the
 * listener given to begin. Screen on and off broadcasts only reach receivers registered in code,
 * which is why registration happens at runtime. begin must come before unregisterListener, and a
 * receiver registered on an activity context must be unregistered before that activity is
 * destroyed.
 */
package com.welnoren.wawaji.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports screen on/off and unlock. begin registers the receiver; unregisterListener drops it
 * (throws IllegalArgumentException when it is not registered).
 */
public class ScreenListener {
    private final Context mContext;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored when begin was given a null listener.
            if (mListener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mListener.onUserPresent();
            }
        }
    };
    private ScreenStateListener mListener;

    public ScreenListener(Context context) {
        mContext = context;
    }

    public void begin(ScreenStateListener listener) {
        // Set before registering, so the first broadcast already finds the listener.
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mReceiver, filter);
    }

    public void unregisterListener() {
        // The listener reference is kept, but no further broadcasts arrive after this.
        mContext.unregisterReceiver(mReceiver);
    }

    public interface ScreenStateListener {
        void onUserPresent();

        void onScreenOn();

        void onScreenOff();
    }
}
