/*
 * Provides a shared base screen: onCreate installs a fixed frame holding a title bar and a
 * ViewFlipper, and the overridden setContentView methods add each subclass layout into that
 * flipper instead of replacing the frame. On Lollipop and later the window draws behind a
 * transparent status bar, and a spacer view is sized to the status bar height so the header starts
 * below it. Header setters and getters work on views looked up once in onCreate, so subclasses
 * must call super.onCreate before using any of them. Lifecycle callbacks forward resume, pause and
 * activity results to analytics and share libraries, and touches hide the soft keyboard.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.tencent.stat.StatService;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.socialize.UMShareAPI;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.utils.SystemUtil;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Receives every subclass layout; it is null until onCreate runs, so setContentView must not
     * be called before super.onCreate.
     */
    private ViewFlipper mContentView;
    protected Context mContext;
    protected RelativeLayout mHeadLayout;
    protected TextView mBtnLeft;
    protected TextView mTitle;
    private Button mBtnRightOne;
    protected Button mBtnRight;
    private Drawable mBtnBackDrawable;
    protected TextView mHeadRightText;
    protected ImageView marketImage;
    private View lineView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, because this class's own setContentView overloads
        // add into the flipper, which does not exist until this frame is inflated.
        super.setContentView(R.layout.layout_base);
        //设置沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏字体防止文字不可见
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // On Marshmallow and later the visibility is set again with the light-status-bar flag
            // added, so status bar icons are drawn dark; this call replaces the value set just
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // Needed for setStatusBarColor below to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏背景色透明
            window.setStatusBarColor(getResources().getColor(R.color.trans));
            //设置底部虚拟按键调节颜色
            window.setNavigationBarColor(Color.TRANSPARENT);
            // Because content is now laid out under the status bar, this spacer is shown and given
            // the bar height to push the header and content down by exactly that amount.
            LinearLayout linear_bar = (LinearLayout) findViewById(R.id.status_bar_ll);
            linear_bar.setVisibility(View.VISIBLE);
            int statusHeight = SystemUtil.getStatusBarHeight(this);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
            params.height = statusHeight;
            linear_bar.setLayoutParams(params);

        }

        // Hardware volume keys adjust media volume on these screens rather than ringer volume.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mContext = this;
        mContentView = (ViewFlipper) super.findViewById(R.id.layout_container);
        mHeadLayout = (RelativeLayout) super.findViewById(R.id.layout_head);
        lineView = super.findViewById(R.id.line_view);
        mHeadRightText = (TextView) findViewById(R.id.text_right);
        // Clicks go to the OnHeadRightTextClick hook, which is empty here until a subclass
        // overrides it.
        mHeadRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnHeadRightTextClick();
            }
        });
        marketImage = (ImageView) super.findViewById(R.id.market_iv);
        mBtnLeft = (TextView) super.findViewById(R.id.btn_left);
        mBtnRightOne = (Button) super.findViewById(R.id.btn_right_one);
        mBtnRight = (Button) super.findViewById(R.id.btn_right);
        mTitle = (TextView) super.findViewById(R.id.tv_title);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are fixed
        // once here to the drawable's minimum size before setTitle can use it.
        mBtnBackDrawable = getResources().getDrawable(R.mipmap.top_back);
        mBtnBackDrawable
            .setBounds(0, 0, mBtnBackDrawable.getMinimumWidth(), mBtnBackDrawable.getMinimumHeight());

        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(this);

        marketImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnHeadRightIconClick();
            }
        });
    }
    /**
     * Empty hooks for subclasses, called by the listeners on the header right text and right icon
     * set up in onCreate.
     */
    public void OnHeadRightTextClick() {

    }
    public void OnHeadRightIconClick() {

    }
    /**
     * Setting an image also makes the icon visible, so callers need no separate visibility call.
     */
    public void setRightIconImage(int resid) {
        marketImage.setImageResource(resid);
        marketImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is paired with the pause calls below for both analytics agents.
        UMGameAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
        StatService.onPause(this);
    }

    /**
     * 设置标题栏右边文字
     */
    public void setHeadRightText(String text){
        mHeadRightText.setText(text);
        mHeadRightText.setVisibility(View.VISIBLE);
    }

    /**
     * Adds rather than replaces: a second call leaves two children in the flipper, which shows its
     * first child by default.
     */
    public void setContentView(View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        mContentView.addView(view, lp);
    }

    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's own layout attributes are not applied and the
        // match-parent params from setContentView(View) are used instead.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(view);
    }

    /**
     * 设置标题栏的可视性
     *
     * @param show VISIBLE, INVISIBLE, or GONE
     */
    public void setHeadVisibility(int show) {
        mHeadLayout.setVisibility(show);
    }

    /**
     * 设置标题栏左边按钮的可视性
     *
     * @param show VISIBLE, INVISIBLE, or GONE
     */
    public void setHeadLeftButtonVisibility(int show) {
        mBtnLeft.setVisibility(show);
    }

    /**
     * 设置标题栏右边按钮的可视性
     *
     * @param show VISIBLE, INVISIBLE, or GONE
     */
    public void setHeadRightButtonVisibility(int show) {
        mBtnRight.setVisibility(show);
    }

    /**
     * 设置标题栏右边按钮的可视性
     *
     * @param show VISIBLE, INVISIBLE, or GONE
     */
    public void setHeadRightButtonOneVisibility(int show) {
        mBtnRightOne.setVisibility(show);
    }

    /**
     * Every title overload ends in setTitle(String, boolean); the one-argument forms pass true.
     */
    public void setTitle(int titleId) {
        setTitle(getString(titleId), true);
    }

    public void setTitle(int titleId, boolean leftBtnvis) {
        setTitle(getString(titleId), leftBtnvis);
    }

    public void setTitle(String title) {
        setTitle(title, true);
    }

    public void setTitle(String title, boolean leftBtnvis) {
        mTitle.setText(title);
        // Only false touches the left button, giving it the back arrow; true leaves it as it is,
        // so an arrow set by an earlier call stays.
        if (!leftBtnvis) {
            // 左边按钮转成指示箭头
            mBtnLeft.setCompoundDrawables(mBtnBackDrawable, null, null, null);
        }
    }
    public void setTitleTextColor(int color){
        mTitle.setTextColor(color);
    }
    /**
     * Setting a header colour also hides the divider line under the header.
     */
    public void setTitleBackgroupColor(int color){
        mHeadLayout.setBackgroundColor(color);
        lineView.setVisibility(View.GONE);
    }

    /**
     * Default left-button action closes the screen; subclasses may override it.
     */
    public void onHeadLeftButtonClick(View v) {
        finish();
    }

    public void onHeadRightButtonClick(View v) {
        // Be override
    }

    /**
     * 获取左边按钮
     */
    public TextView getHeadLeftButton() {
        return mBtnLeft;
    }

    /**
     * 设置左边按钮
     */
    public void setHeadLeftButton(Button leftButton) {
        // Only the field is replaced; the view in the header is not changed, but later visibility
        // calls act on the new button.
        this.mBtnLeft = leftButton;
    }

    /**
     * 获取右边按钮
     */
    public Button getHeadRightButton() {
        return mBtnRight;
    }

    /**
     * 获取右边左数第二个按钮
     */
    public Button getHeadRightButtonOne() {
        return mBtnRightOne;
    }

    /**
     * 设置右边按钮
     */
    public void setHeadRightButton(Button rightButton) {
        this.mBtnRight = rightButton;
    }

    /**
     * 设置右边左数第二个按钮
     */
    public void setHeadRightButtonOne(Button rightButtonone) {
        this.mBtnRightOne = rightButtonone;
    }

    /**
     * 获取标题栏返回按钮图片
     */
    public Drawable getHeadBackButtonDrawable() {
        return mBtnBackDrawable;
    }

    /**
     * 设置标题栏返回按钮图片
     */
    public void setBackButtonDrawable(Drawable backButtonDrawable) {
        this.mBtnBackDrawable = backButtonDrawable;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view holds focus the superclass handler is skipped and the result is true only if
        // a keyboard was actually hidden; with no focus the event goes to the superclass.
        boolean mIsDis = false;
        if (this.getCurrentFocus() != null){
            //取得输入法管理器
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏键盘
            mIsDis = mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),0);
        }else{
            return super.onTouchEvent(event);
        }
        return mIsDis;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any ButterKnife bindings subclasses made for this activity.
        ButterKnife.unbind(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to the share library so flows it started can receive their
        // callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode,data);
    }
}
