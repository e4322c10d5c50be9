/*
 * Inflates a fixed title-bar layout into this RelativeLayout and keeps its back, title and
 * right-icon views. Callers set the title, show or hide the right icon and attach click handlers.
 * setBackPressed makes the back icon visible and routes its tap to the given Activity's back
 * handling.
 */
package com.welnoren.wawaji.views.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;

/**
 * 标题栏：返回按钮、标题、右侧图标。
 */
public class ToolBarView extends RelativeLayout {

    private ImageView backIv;
    private TextView titleTv;
    private ImageView rightIv;

    public ToolBarView(Context context) {
        this(context, null);
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_tool_bar_view, this, true);
        backIv = (ImageView) findViewById(R.id.tool_bar_back_iv);
        titleTv = (TextView) findViewById(R.id.tool_bar_title_tv);
        rightIv = (ImageView) findViewById(R.id.tool_bar_right_iv);
        // A background set in the layout XML is kept; only a bar with none gets the default
        // colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_color);
        }
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public void setRightIconVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden icon takes no space in the bar.
        rightIv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightICONClickListener(final OnBarRightICONClickListener listener) {
        // Each call replaces the icon's previous handler; the listener is called without a null
        // check, so it must be non-null.
        rightIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightICONClick(v);
            }
        });
    }

    /**
     * 显示返回按钮，点击时交给该Activity的返回处理
     */
    public void setBackPressed(final Activity activity) {
        backIv.setVisibility(VISIBLE);
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public interface OnBarRightICONClickListener {
        void onRightICONClick(View v);
    }
}
