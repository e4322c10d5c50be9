/*
 * Builds a frameless, untitled, centered dialog with a transparent window background, and leaves
 * its content to subclasses. onCreateView first configures the window. It then asks
 * onCreateContentView for the view, binds its annotated fields with ButterKnife and calls
 * initView, so a subclass's initView can rely on those bound fields. onDestroyView releases the
 * bindings.
 */
package com.welnoren.wawaji.views.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class BaseDialogFragment extends DialogFragment {

    private ViewGroup mContainer;
    private LayoutInflater mInflater;
    private ViewGroup mContentView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate because it has to be in place before the dialog itself
        // is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomFadeDialog);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;

        // Title removal is requested here, before the dialog's content view is set, because window
        // features cannot be requested after content has been added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setAttributes(params);

        View v = onCreateContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        initView(v);
        return v;
    }


    protected void initView(View v) {

    }

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return null;
    }

    /**
     * The view passed in must be a ViewGroup; any other view makes this cast throw
     * ClassCastException.
     */
    protected View setContentView(View v) {
        mContentView = (ViewGroup) v;
        return mContentView;
    }

    @Override
    public void onStart() {
        // Any exception while resizing is swallowed, which leaves the dialog at its default size
        // and touch behaviour.
        try {
            super.onStart();
            getDialog().getWindow().setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
