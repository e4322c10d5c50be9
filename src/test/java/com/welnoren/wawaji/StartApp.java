/*
 * Runs the app's start path in one Robolectric run and prints each screen's text instead of
 * asserting. start builds the splash, advances the main looper two seconds, then builds each
 * following activity from the intent the previous one started, which next pops and prints. The
 * login's WeChat request goes to WeChatApp.handle, whose answer is printed before WXEntryActivity
 * is built from the intent after it. show and dump print the trimmed texts and content
 * descriptions of visible, on-screen views, depth first.
 */
package com.welnoren.wawaji;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoren.dolltwo.wxapi.WXEntryActivity;
import com.welnoren.wawaji.views.activity.HomeActivity;
import com.welnoren.wawaji.views.activity.LoginActivity;
import com.welnoren.wawaji.views.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.wechat.WeChatApp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (`mvn -B -q test -Dtest=StartApp`): starts the app from its launcher
 * under Robolectric on the backend stand-in, signs in through the WeChat stand-in and prints what
 * each screen shows. Not a test of the suite: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("Splash (launcher)", splash);
        for (int s = 0; s < 2; s++) {
            // Each second of main looper time lets the splash's delayed work run, and the screen
            // is printed after each one.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            show("Splash after " + (s + 1) + " s", splash);
        }
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(app)).setup().get();
        show("Login", login);
        login.findViewById(R.id.wx_login_tv).performClick();
        System.out.println("\n-- WeChat stand-in: " + (WeChatApp.handle(app, next(app)) ? "signed in, answers with a code" : "no request"));
        Robolectric.buildActivity(WXEntryActivity.class, next(app)).setup();
        // Sign-in is done once the login screen finishes.
        TestSupport.waitFor(() -> login.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(app)).setup().get();
        // Twenty rounds of 100 ms looper time and 50 ms real sleep give both main-thread work and
        // background requests time: about two seconds of looper time and one of wall time.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Dialogs still showing over home are printed before the home screen itself.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                dump(d.getWindow().getDecorView(), "Dialog over home: ");
            }
        }
        show("Home", home);
    }

    private static Intent next(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        System.out.println("\n-> opens " + intent.getComponent().getClassName());
        return intent;
    }

    private static void show(String screen, Activity activity) {
        System.out.println("\n== " + screen + (activity.isFinishing() ? " (finished)" : ""));
        dump(activity.getWindow().getDecorView(), "");
    }

    /** Prints each text and image description on the screen, depth first. */
    private static void dump(View v, String prefix) {
        // An invisible view or one with no on-screen area is skipped together with all its
        // children.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A TextView gives its text; any other view gives its content description, and blank
        // values are not printed.
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        if (text != null && text.toString().trim().length() > 0) {
            System.out.println("   " + prefix + text.toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), prefix);
            }
        }
    }
}
