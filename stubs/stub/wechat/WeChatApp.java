/*
 * Stand-in for the WeChat app's sign-in, beside the served WeChat open SDK: it takes the login
 * request that the SDK sent to WeChat (an activity started for com.tencent.mm) and answers the
 * asking app's wxapi.WXEntryActivity, through the SDK's own channel, with a code for the signed-in
 * WeChat account, or with a cancel or a denial when told to. The backend stand-in redeems the
 * code once, as WeChat's own server would.
 */
package stub.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WeChatApp {
    /** The answer to the next sign-in: ERR_OK gives a code; ERR_USER_CANCEL or ERR_AUTH_DENIED none. */
    public static int answer = BaseResp.ErrCode.ERR_OK;
    /** The WeChat account signed in on this device. */
    public static String openId = "wx-openid-1";

    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static int issued;

    private WeChatApp() {
    }

    /** Answers a sign-in request; false when the intent is none. */
    public static boolean handle(Context context, Intent request) {
        if (request == null || request.getComponent() == null
                || !"com.tencent.mm".equals(request.getComponent().getPackageName())
                || request.getIntExtra("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = req.state;
        resp.errCode = answer;
        if (answer == BaseResp.ErrCode.ERR_OK) {
            resp.code = "code" + (++issued);
            codes.put(resp.code, openId);
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getStringExtra("_mmessage_appPackage");
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        return MMessageActV2.send(context, args);
    }

    /** The account a code was issued for, once; null for an unknown or used code. */
    public static String redeem(String code) {
        return codes.remove(code);
    }
}
