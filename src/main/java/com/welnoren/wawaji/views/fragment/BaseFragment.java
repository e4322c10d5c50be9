package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the plain tab fragments: a subclass either overrides onCreateView, or builds its view in
 * onCreateContentView and hands it to setContentView.
 */
public class BaseFragment extends Fragment {
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mContentView;
    }

    protected View setContentView(View view) {
        mContentView = view;
        return view;
    }
}
