/*
 * Keeps one looping MediaPlayer for the background music, created on the first start from the
 * context given to init and freed by release. The paused flag records whether pause stopped the
 * music, so resume restarts it only then or when no player exists. init must run before the first
 * start.
 */
package com.welnoren.wawaji.utils.manager;

import android.content.Context;
import android.media.MediaPlayer;

import com.welnoren.wawaji.R;

/**
 * The room's background music (res/raw/bgm, looped). Every call is safe when nothing plays.
 */
public class MediaManager {
    private static Context sContext;
    private static MediaManager instance;
    private MediaPlayer player;
    private boolean paused;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public void start() {
        if (player == null) {
            // create returns null when the resource can't be prepared; start then returns, and a
            // later call tries again.
            player = MediaPlayer.create(sContext, R.raw.bgm);
            if (player == null) {
                return;
            }
            player.setLooping(true);
        }
        paused = false;
        // On a player that is already playing, start has no effect, so the music does not jump
        // back to the beginning.
        player.start();
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    /** Plays on after a pause, or starts the music when none plays yet. */
    public void resume() {
        if (player == null || paused) {
            start();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Dropping the reference lets the next start build a fresh player.
            player = null;
        }
        paused = false;
    }
}
