/*
 * Shows the user's own invite code and the invite rule text, and lets the user share the code or
 * enter someone else's. onCreate calls getMyCode, which reads the cached user, signs a request and
 * fills the code input and rule views from the reply. The same reply sets isBind, which decides
 * whether tapping the header's right text opens the code-entry fragment or only shows a toast.
 * Closing that fragment calls getMyCode again, so the bind status refreshes. Sharing needs both a
 * fetched code and storage permission, and a completed share reports task 1003 to the server.
 */
package com.welnoren.wawaji.views.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.dialog.SDDialogManager;
import com.welnoren.wawaji.model.entity.BaseResponse;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.MineCodeResponse;
import com.welnoren.wawaji.respone.TaskRewordRequset;
import com.welnoren.wawaji.respone.bindCodeReq;
import com.welnoren.wawaji.umeng.UmengSocialManager;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.fragment.invitationFragment;
import com.welnoren.wawaji.views.widget.VerificationCodeInput;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class MineInviteActivity extends BaseActivity {

    @Bind(R.id.code_input_et)
    VerificationCodeInput codeInputEt;
    @Bind(R.id.invite_share_tv)
    TextView inviteShareTv;
    @Bind(R.id.invite_gift_desc_tv)
    TextView inviteGiftDescTv;
    @Bind(R.id.rule_title_tv)
    TextView ruleTitleTv;
    /**
     * Set on each getMyCode call; the share callback later reads its id and token from here.
     */
    private UserInfoBean userInfoBean;
    /**
     * Stays null until a code reply with result code 0000 arrives, and onViewClicked does nothing
     * while it is empty.
     */
    private String mineCodeStr;
    /**
     * Starts false, so the entry fragment can open before the first reply arrives. It stays
     * unchanged when the bind status is neither 100 nor 101.
     */
    private boolean isBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_invite);
        ButterKnife.bind(this);
        setTitle("有奖邀请");
        // Header text starts at the unbound label, and getMyCode may change it once its reply
        // arrives.
        setHeadRightText("填写邀请码");
        getMyCode();
    }

    /**
     * 获取个人邀请码
     */
    private void getMyCode() {
        userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // Without a token no request can be built, so the screen closes instead of showing empty
        // fields.
        if (userInfoBean == null || userInfoBean.getApi_token() == null) {
            Toast.makeText(this, "获取个人信息失败", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/activity/invite/" + userInfoBean.getId() + "/code";
        bindCodeReq bindRequest = new bindCodeReq();
        bindRequest.setUserNo("" + userInfoBean.getId());
        // The token is sent without its "Bearer " prefix, both inside the signed JSON and as the
        // apiToken parameter.
        bindRequest.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        bindRequest.setTimestamp(System.currentTimeMillis());
        String key = "YOUR_SIGN_KEY";
        // The sign covers the JSON of the whole request object, including userNo, which travels in
        // the URL path rather than as a parameter.
        String sign = signUtil.encryptSignWithMD5(key, JSONUtils.toJsonString(bindRequest));

        Map<String, String> params = new HashMap<>();
        params.put("apiToken", bindRequest.getApiToken());
        params.put("timestamp", bindRequest.getTimestamp() + "");
        params.put("sign", sign);
        // Unlike the share-task request, this call has no onError override.
        HttpManager.getHttpRequest(url, params, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                MineCodeResponse mineCodeResponse = JSONUtils.jsonString2Bean(response, MineCodeResponse.class);
                // Any result code other than 0000 leaves the views and isBind as they were.
                if ("0000".equals(mineCodeResponse.getResultCode())) {
                    MineCodeResponse.ResultBean resultBean = mineCodeResponse.getResult();
                    // These checks cover a reply that arrives after the bound fields have been
                    // cleared.
                    if (resultBean != null && codeInputEt != null && inviteGiftDescTv != null && ruleTitleTv != null) {
                        mineCodeStr = resultBean.getCode();
                        // The code is only put into the input when it has exactly six characters.
                        // For example, "AB12CD" is shown, while a five-character code leaves the
                        // input blank but can still be shared.
                        if (mineCodeStr.length() == 6 && codeInputEt != null) {
                            codeInputEt.setText(mineCodeStr);
                        }
                        inviteGiftDescTv.setText(resultBean.getRuleContent());
                        ruleTitleTv.setText(resultBean.getRuleTitle());
                        //100-绑定成功状态, 101- 未绑定状态
                        if (resultBean.getBindStatus()==100){
                            isBind = true;
                            setHeadRightText("已填写");
                        }else if (resultBean.getBindStatus()==101){
                            isBind = false;
                            setHeadRightText("填写邀请码");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void OnHeadRightTextClick() {
        super.OnHeadRightTextClick();
        if (!isBind) {
            invitationFragment fragment = new invitationFragment();
            // Refetching on dismiss picks up a bind made in the fragment, which flips isBind and
            // the header text.
            fragment.setListener(new invitationFragment.onListener() {
                @Override
                public void onDismiss() {
                    getMyCode();
                }
            });
            // This avoids showing the dialog on a screen that is already closing.
            if (!isFinishing()) {
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            }
        }else {
            Toast.makeText(this, "已填写过邀请码，只能绑定一个哦", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.invite_share_tv)
    public void onViewClicked() {
        //此处为分享弹窗代码
        if (!TextUtils.isEmpty(mineCodeStr)) {
            // Without storage permission it requests the permission with request code 0 and does
            // not share on this tap.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The share link carries the user's code as a query parameter.
                UmengSocialManager.openShare("和我一起【欧皇抓娃娃】吧！", "输入我的邀请码" + mineCodeStr + "，获得额外中奖机会！简单易抓，娃娃快递到家", "", "http://share.example/h5?appId=ouhuang&code=" + mineCodeStr, this, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Only a completed share reports the share task; start, error and cancel
                        // do nothing.
                        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/task/" + userInfoBean.getId() + "/share";
                        TaskRewordRequset taskRewordRequset = new TaskRewordRequset();
                        taskRewordRequset.setTaskId("1003");
                        taskRewordRequset.setUserNo("" + userInfoBean.getId());
                        // Relies on the userInfoBean that getMyCode checked. A non-empty
                        // mineCodeStr means that call got past its null check.
                        taskRewordRequset.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
                        taskRewordRequset.setTimestamp(System.currentTimeMillis());
                        String key = "YOUR_SIGN_KEY";
                        String sign = signUtil.encryptSignWithMD5(key, JSONUtils.toJsonString(taskRewordRequset));

                        Map<String, String> params = new HashMap<>();
                        params.put("apiToken", taskRewordRequset.getApiToken());
                        params.put("timestamp", taskRewordRequset.getTimestamp() + "");
                        params.put("sign", sign);
                        // The task id is sent both as a plain parameter and inside the signed
                        // JSON.
                        params.put("taskId", taskRewordRequset.getTaskId());
                        HttpManager.getHttpRequest(url, params, new MyStringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The network dialog gets one argument on failure and another on
                                // any reply.
                                SDDialogManager.showNetworkDialog(3);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The dialog is shown before the result code is checked, so it
                                // also appears for rejected replies.
                                SDDialogManager.showNetworkDialog(2);
                                BaseResponse baseResponse = JSONUtils.jsonString2Bean(response, BaseResponse.class);
                                if ("0000".equals(baseResponse.getResultCode())) {
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
            } else {
                EasyPermissions.requestPermissions(
                        this, "欧皇抓娃娃需要申请存储权限", 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        }
    }
}
