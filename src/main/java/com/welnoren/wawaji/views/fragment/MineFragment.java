/*
 * Shows the user's profile page: avatar, nickname, id, coin count and a level icon, plus rows that
 * open other screens. Each time the fragment becomes visible, getUserInfo sends two requests. The
 * first fetches the user record, stores it in UserInfoManager and fills the text views. The second
 * runs only when a stored API token exists; it fetches level data, saves it to SharedPrefUtils and
 * picks the level icon. Both response handlers check that views are still bound before touching
 * them, because a response can arrive after onDestroyView has cleared them. Clicks all reach
 * onClick, which switches on view id to start an activity or open the app market.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.respone.UserInfoRespone;
import com.welnoren.wawaji.respone.levelRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.activity.MineDollActivity;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.MineLevelActivity;
import com.welnoren.wawaji.views.activity.MineMissionActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.MoreSettingActivity;
import com.welnoren.wawaji.views.activity.OrderListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are filled by the generated binder during onCreateView and set back to null in
     * onDestroyView. They are all bound and cleared together, so one non-null field means the
     * others are bound too.
     */
    @Bind(R.id.avatar_iv)
    CircleImageView avatarIv;
    @Bind(R.id.nickname_tv)
    TextView nicknameTv;
    @Bind(R.id.id_tv)
    TextView idTv;
    @Bind(R.id.header_ll)
    LinearLayout headerLl;
    @Bind(R.id.coin_tv)
    TextView coinTv;
    @Bind(R.id.mine_coin_ll)
    LinearLayout mineCoinLl;
    @Bind(R.id.level_iv)
    ImageView levelIv;
    @Bind(R.id.mine_level_ll)
    LinearLayout mineLevelLl;
    @Bind(R.id.mine_invite_ll)
    LinearLayout mineInviteLl;
    @Bind(R.id.mine_doll_ll)
    LinearLayout mineDollLl;
    @Bind(R.id.mine_mission_ll)
    LinearLayout mineMissionLl;
    @Bind(R.id.mine_friend_ll)
    LinearLayout mineFriendLl;
    @Bind(R.id.mine_setting_ll)
    LinearLayout mineSettingLl;
    @Bind(R.id.mine_help_ll)
    LinearLayout mineHelpLl;
    @Bind(R.id.mine_good_ll)
    LinearLayout mineGoodLl;
    @Bind(R.id.mine_order_ll)
    LinearLayout mineOrderLl;
    @Bind(R.id.more_iv)
    ImageView moreIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is false because the fragment machinery attaches the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.activity_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getUserInfo();
        }
    }

    /**
     * Every id listed here is wired to this method by the binder. nickname_tv, mine_friend_ll and
     * mine_help_ll have no case in the switch, so clicks on them fall to default and do nothing.
     */
    @OnClick({R.id.more_iv, R.id.mine_coin_ll, R.id.mine_level_ll, R.id.mine_invite_ll, R.id.mine_mission_ll,
            R.id.mine_doll_ll, R.id.mine_order_ll, R.id.mine_good_ll, R.id.nickname_tv, R.id.mine_friend_ll,
            R.id.mine_setting_ll, R.id.mine_help_ll})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The more icon and the settings row fall through to the same case and open the same
            // settings screen.
            case R.id.more_iv:
            case R.id.mine_setting_ll:
                startActivity(new Intent(getActivity(), MoreSettingActivity.class));
                break;
            case R.id.mine_coin_ll:
                startActivity(new Intent(getActivity(), MineRechargeActivity.class));
                break;
            case R.id.mine_level_ll:
                startActivity(new Intent(getActivity(), MineLevelActivity.class));
                break;
            case R.id.mine_mission_ll:
                startActivity(new Intent(getActivity(), MineMissionActivity.class));
                break;
            case R.id.mine_doll_ll:
                startActivity(new Intent(getActivity(), MineDollActivity.class));
                break;
            case R.id.mine_order_ll:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.mine_invite_ll:
                startActivity(new Intent(getActivity(), MineInviteActivity.class));
                break;
            // Unlike the other rows, this one does not start an activity of the app. It hands the
            // user to the app market page for this package.
            case R.id.mine_good_ll:
                goToMarket();

                break;
            default:
                break;
        }
    }

    public void goToMarket() {
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // Request code 1 makes onActivityResult run when the user comes back from the market.
            startActivityForResult(goToMarket, 1);

        } catch (ActivityNotFoundException e) {
            // No app handles the market: scheme.
            ToastUtils.showShort("未找到应用市场");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ToastUtils.showShort("请在【意见反馈】提交好评截图和用户id，奖励将在2天内发放");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. Responses that arrive later find coinTv or levelIv null and
        // skip their view updates.
        ButterKnife.unbind(this);
    }
    /**
     * Sends two requests at once without waiting for either. The user request has no auth guard,
     * while the level request needs a token already stored in UserInfoManager. On the first visit,
     * that token may come from an earlier login rather than from this call's response.
     */
    public void getUserInfo() {
        HttpManager.getHttpRequest(ServerConstant.getUserInfo(), null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    UserInfoRespone userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRespone.class);
                    // A response without data is ignored. A body that fails to parse lands in the
                    // JSONException handler and shows an error toast.
                    if (userInfoRespone.getData() != null) {
                        // The user record is stored only when the view is bound. A response that
                        // arrives after the view is destroyed updates neither the views nor
                        // UserInfoManager.
                        if (coinTv!=null){
                            UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getData());
                            // Appends a fixed unit suffix to the coin count. The id line is shown
                            // as "ID:" followed by the number.
                            coinTv.setText(userInfoRespone.getData().getCoin() + "个");
                            idTv.setText("ID:" + userInfoRespone.getData().getId()+"");
                            nicknameTv.setText(userInfoRespone.getData().getNickname());
                            Glide.with(MineFragment.this.getActivity()).load(userInfoRespone.getData().getAvatar()
                                    .replace("http://api.service.example/storage/http", "http"))
                                    .into(avatarIv);
                        }

                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("获取信息异常");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

        // The level request needs the user's id and a non-empty token. If no user bean is stored
        // yet, it is skipped for this visit.
        if (UserInfoManager.getInstance().getUserInfoBean() != null && !TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApi_token())){
            // The token is sent as a query parameter with any "Bearer " prefix removed. For
            // example, "Bearer abc" becomes apiToken=abc in a URL ending /v1/usg/level/<id>.
            String url=ServerConstant.SERVER_ZHUANPAN_URL+"/v1/usg/level/"+UserInfoManager.getInstance().getUserInfoBean().getId()+"?apiToken="+UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ","");
            HttpManager.getHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        levelRsp levelResponse = JSONUtils.jsonString2Bean(response, levelRsp.class);
                        if (levelResponse.getResult() != null) {
                            levelRsp.ResultBean  resultBean=levelResponse.getResult();
                                // The level values are saved to preferences before the view check,
                                // so they are stored even when the view has already been
                                // destroyed.
                                SharedPrefUtils.getInstance().setNeedPoints(resultBean.getNeedPoints());
                                SharedPrefUtils.getInstance().setPoints(resultBean.getPoints());
                                SharedPrefUtils.getInstance().setLevelIcon(resultBean.getLevelIcon());
                                SharedPrefUtils.getInstance().setLevelName(resultBean.getLevelName());
                                if (levelIv!=null){
                                    // Ranks 0 to 4 map to the five bundled icons, so rank 0 shows
                                    // lv1_ic and rank 4 shows lv_5.
                                    switch (resultBean.getLevelRank()){
                                        case 0:
                                            levelIv.setImageResource(R.mipmap.lv1_ic);
                                            break;
                                        case 1:
                                            levelIv.setImageResource(R.mipmap.lv2_ic);
                                            break;
                                        case 2:
                                            levelIv.setImageResource(R.mipmap.lv3_ic);
                                            break;
                                        case 3:
                                            levelIv.setImageResource(R.mipmap.lv4_ic);
                                            break;
                                        case 4:
                                            levelIv.setImageResource(R.mipmap.lv_5);
                                            break;
                                        // Any other rank loads the server's icon URL. If that URL
                                        // is empty, levelIv keeps whatever image it already had.
                                        default:
                                            if (!TextUtils.isEmpty(resultBean.getLevelIcon())){
                                                Glide.with(MineFragment.this.getActivity()).load(resultBean.getLevelIcon()).into(levelIv);
                                            }
                                            break;
                                    }
                                }
                            }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }




    }

}
