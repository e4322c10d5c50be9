/*
 * A Dialog base whose constructors all run the same setup: the title bar is removed and the window
 * background made transparent, so the content layout's own shape and colours are all that show.
 * One constructor also sets the window's opacity and its gravity on screen.
 */
package com.welnoren.wawaji.views.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the room's plain dialogs: no title and a transparent window, so only the content shows.
 */
public class RxDialog extends Dialog {

    protected Context mContext;

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        setUp();
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setUp();
    }

    public RxDialog(Context context) {
        super(context);
        setUp();
    }

    public RxDialog(Activity context) {
        super(context);
        setUp();
    }

    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        setUp();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha applies to the whole window, from 0 for transparent to 1 for opaque.
        params.alpha = alpha;
        params.gravity = gravity;
        getWindow().setAttributes(params);
    }

    private void setUp() {
        // Must run before any content is set, because the platform rejects window features
        // requested afterwards; doing it in the constructor guarantees that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
