/*
 * Holds no state, so one shared instance is enough. The short overload uses R.string.libs_ok as
 * the confirm label. The cancel button has no listener, so it only closes the dialog, and the
 * callback is told nothing.
 */
package com.welnoren.wawaji.views.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welnoren.wawaji.R;

/**
 * 确认/取消对话框：确认时回调 executeEvent，取消只关闭。
 */
public class DialogWithYesOrNoUtils {

    private static final DialogWithYesOrNoUtils INSTANCE = new DialogWithYesOrNoUtils();

    public static DialogWithYesOrNoUtils getInstance() {
        return INSTANCE;
    }

    public void showDialog(Context context, String message, DialogCallBack callBack) {
        // Same dialog, with the default confirm label.
        showDialog(context, message, context.getString(R.string.libs_ok), callBack);
    }

    /**
     * @param confirmText 确认按钮文字
     */
    public void showDialog(Context context, String message, String confirmText, final DialogCallBack callBack) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // callBack must be non-null. Only executeEvent is called from this class.
                        callBack.executeEvent();
                    }
                })
                .setNegativeButton(R.string.libs_cancel, null)
                .show();
    }

    /**
     * A callback passed here must implement all three methods, even though these dialogs only ever
     * call executeEvent.
     */
    public interface DialogCallBack {
        void executeEvent();

        void executeEditEvent(String editText);

        void updatePassword(String oldPassword, String newPassword);
    }
}
