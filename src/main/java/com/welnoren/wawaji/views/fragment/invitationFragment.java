/*
 * A dialog for entering an invitation code and binding it to the signed-in user. The code input's
 * completion callback stores the entered code, the send button submits it only once one is stored,
 * and the close icon dismisses. bindCode signs the request fields and sends them as query
 * parameters. When the result code is "0000" it dismisses, reloads the user info and posts an
 * InvitationInput event. A registered listener is told from onDestroy.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ToastUtils;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.MineCodeResponse;
import com.welnoren.wawaji.respone.UserInfoRespone;
import com.welnoren.wawaji.respone.bindCodeReq;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.InvitationInput;
import com.welnoren.wawaji.views.widget.VerificationCodeInput;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class invitationFragment extends BaseDialogFragment {
    @Bind(R.id.input_et)
    VerificationCodeInput inputEt;
    @Bind(R.id.send_invitation_code_tv)
    TextView sendInvitationCodeTv;
    @Bind(R.id.invitation_ll)
    LinearLayout invitationLl;
    @Bind(R.id.close_iv)
    ImageView closeIv;
    private onListener listener;
    /**
     * Set only by the input's completion callback, so it holds the last completed code, or null
     * before any.
     */
    private String bindCodeStr;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invitation, container, false);
        return setContentView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //只是个事件
        EventBus.getDefault().post(new InvitationInput());

        inputEt.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                bindCodeStr = content;
            }
        });
    }

    private void bindCode() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // The user id goes in the path; the JSON signed below also carries it as userNo, which is
        // not sent as a parameter.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/activity/invite/" + userInfoBean.getId() + "/bind";
        bindCodeReq bindRequest = new bindCodeReq();
        bindRequest.setUserNo(userInfoBean.getId() + "");
        // replace removes "Bearer " from the stored token before it is signed and sent.
        bindRequest.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        bindRequest.setTimestamp(System.currentTimeMillis());
        bindRequest.setBind_code(bindCodeStr);

        // The whole request object is serialized and signed, so the four query values below are
        // taken from that same object.
        String SignStr = JSONUtils.toJsonString(bindRequest);

        String sign = signUtil.encryptSignWithMD5("YOUR_INVITE_SIGN_KEY", SignStr);
        Map<String, String> params = new HashMap<>();
        params.put("apiToken", bindRequest.getApiToken());
        params.put("timestamp", bindRequest.getTimestamp() + "");
        params.put("sign", sign);
        params.put("bind_code", bindRequest.getBind_code());
        HttpManager.getHttpRequest(url, params, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    MineCodeResponse mineCodeResponse = JSONUtils.jsonString2Bean(response, MineCodeResponse.class);
                    if (mineCodeResponse != null) {
                        // "0000" is the success code; any other code shows the server's message.
                        if ("0000".equals(mineCodeResponse.getResultCode())) {
                            ToastUtils.showShort("填写成功");
                            // Dismissing removes the dialog; its onDestroy then informs the
                            // listener.
                            invitationFragment.this.dismiss();
                            getUserInfo();
                            EventBus.getDefault().post(new InvitationInput());
                        } else {
                            try {
                                ToastUtils.showShort(mineCodeResponse.getMsg());
                            } catch (NullPointerException e) {

                            }
                        }
                    }
                } catch (JSONException e) {
                    // Reached when the reply is not valid JSON for MineCodeResponse.
                    ToastUtils.showShort("填写失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Refetches the user profile and passes its data to setUserInfoBeanWithoutToken; failures are
     * ignored.
     */
    public void getUserInfo() {
        HttpManager.getHttpRequest(ServerConstant.getUserInfo(), null, new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                UserInfoRespone userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRespone.class);
                UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getData());
            }
        });
    }

    @OnClick({R.id.close_iv, R.id.send_invitation_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                invitationFragment.this.dismiss();
                break;
            case R.id.send_invitation_code_tv:
                // Blocks the request until a complete code has been entered, showing a long toast
                // instead.
                if (TextUtils.isEmpty(bindCodeStr)) {
                    Toast.makeText(getActivity(), "请输入邀请码", Toast.LENGTH_LONG).show();
                } else {
                    bindCode();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is optional and is told on every destroy, whether the dialog closed by the
        // icon, by a successful bind or otherwise.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface onListener {
        void onDismiss();
    }

}
