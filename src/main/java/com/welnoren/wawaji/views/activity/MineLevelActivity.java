/*
 * Shows the user's level: its name, its icon, and progress from the level's minimum to maximum
 * points. onCreate hides the shared header. On Lollipop and later it also hides the status bar
 * spacer and pushes the title bar down by the status bar height. getLevelInfo fetches the level
 * for the cached user, stores needPoints, points, icon and name in shared preferences, then fills
 * the icon, progress bar and points text.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.respone.levelRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.SystemUtil;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;

import okhttp3.Call;

public class MineLevelActivity extends BaseActivity {

    @Bind(R.id.level_bg_iv)
    ImageView levelBgIv;
    @Bind(R.id.mine_level_tv)
    TextView mineLevelTv;
    @Bind(R.id.left_mine_grade_progress)
    ProgressBar leftMineGradeProgress;
    @Bind(R.id.level_name_tv)
    TextView levelNameTv;
    @Bind(R.id.current_points_tv)
    TextView currentPointsTv;
    @Bind(R.id.level_detail_ll)
    LinearLayout levelDetailLl;
    @Bind(R.id.grade_iv)
    ImageView gradeIv;
    @Bind(R.id.grade_white_start_iv)
    ImageView gradeWhiteStartIv;
    @Bind(R.id.grade_yellow_start_iv)
    ImageView gradeYellowStartIv;
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.title_bar_rl)
    RelativeLayout titleBarRl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_level);
        ButterKnife.bind(this);

        setHeadVisibility(View.GONE);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            LinearLayout linear_bar=(LinearLayout)findViewById(R.id.status_bar_ll);
            linear_bar.setVisibility(View.GONE);
            int statusHeight = SystemUtil.getStatusBarHeight(this);
            RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
            SystemUtil.setViewMargin(titleBar,0,statusHeight,0,0);
        }

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getLevelInfo();

    }

    /**
     * 获取等级信息
     */
    public void getLevelInfo() {
        // Without a cached user or token it returns silently, leaving the views as the layout set
        // them.
        if (UserInfoManager.getInstance().getUserInfoBean() == null || TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApi_token())) {
            return;
        }
        // The token goes in the query string without its "Bearer " prefix, and no sign is sent,
        // unlike the invite requests.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/usg/level/" + UserInfoManager.getInstance().getUserInfoBean().getId() + "?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", "");
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            // Failures are ignored, so the screen keeps its initial values.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Only fastjson's JSONException is caught here, and it leaves the screen
                // unchanged.
                try {
                    levelRsp levelResponse = JSONUtils.jsonString2Bean(response, levelRsp.class);
                    if (levelResponse.getResult() != null) {
                        levelRsp.ResultBean resultBean = levelResponse.getResult();
                        // Preferences are written before the finishing check, so the values are
                        // saved even when the screen is closing.
                        SharedPrefUtils.getInstance().setNeedPoints(resultBean.getNeedPoints());
                        SharedPrefUtils.getInstance().setPoints(resultBean.getPoints());
                        SharedPrefUtils.getInstance().setLevelIcon(resultBean.getLevelIcon());
                        SharedPrefUtils.getInstance().setLevelName(resultBean.getLevelName());
                        if (!TextUtils.isEmpty(resultBean.getLevelIcon()) && !isFinishing()) {
                            Glide.with(MineLevelActivity.this).load(resultBean.getLevelIcon()).into(gradeIv);
                        }
                        // Any exception in this block, such as a missing point value, skips the
                        // name and points text as well as the progress.
                        try {
                            // Points are measured from the level's minimum. With minimum 100,
                            // maximum 300 and points 150, currentLVPoint is 50 and
                            // currentLVMaxPoint is 200, so the bar shows 25.
                            Long currentLVPoint = resultBean.getPoints() - resultBean.getMinimumPoints();
                            Long currentLVMaxPoint = resultBean.getMaximumPoints() - resultBean.getMinimumPoints();
                            float indexProgress = currentLVPoint.floatValue() / currentLVMaxPoint.floatValue();
                            leftMineGradeProgress.setProgress((int) (100 * indexProgress));

                            levelNameTv.setText(resultBean.getLevelName());
                            // The points within the level are colored and followed by the level's
                            // span, for example " 50 /200".
                            currentPointsTv.setText(Html.fromHtml("<font color='#EE80D2'> " + currentLVPoint.intValue() + " </font>/" + currentLVMaxPoint.intValue()));
                        }catch (Exception ex) {

                        }
                    }
                } catch (JSONException ex) {
                }

            }
        });
    }

}
