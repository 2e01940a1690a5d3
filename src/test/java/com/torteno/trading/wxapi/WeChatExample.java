/*
 * Plays WeChat's side for the tests. answer packs an SDK response into the message WeChat's
 * channel would send, picks up the intent Robolectric recorded and drives the target entry through
 * setup, where the entry reads that intent. The run test puts printing handlers in the two static
 * handler fields, then sends a sign-in answer and a cancelled payment answer, so the output shows
 * which feature got each one.
 */
package com.torteno.trading.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays WeChat's part and the uni-app runtime's part for the two entries.
 * Run it with mvn -q test -Dtest=WeChatExample.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatExample
{

    /** Sends an answer to an entry the way WeChat does, through the WeChat SDK's channel, and starts that entry. */
    static <T extends Activity> T answer(Class<T> entry, BaseResp resp)
    {
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target is this app's package plus the given entry class, so the channel's intent is
        // addressed to exactly that activity.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The entries' SDK intent handling looks for this token, so it is added next to the
        // response fields.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records the start instead of launching anything; that recorded intent is
        // used to build the entry, whose setup runs onCreate and with it the handler call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(entry, intent).setup().get();
    }

    @Test
    public void run()
    {
        AbsWXCallbackActivity.handler = new Feature()
        {
            @Override
            public void onResp(BaseResp resp)
            {
                // The cast relies on only sign-in answers reaching this handler.
                SendAuth.Resp auth = (SendAuth.Resp) resp;
                System.out.println("sign-in: code=" + auth.code + " state=" + auth.state + " errCode=" + auth.errCode);
            }
        };
        AbsWXPayCallbackActivity.handler = new Feature()
        {
            @Override
            public void onResp(BaseResp resp)
            {
                PayResp pay = (PayResp) resp;
                System.out.println("payment: errCode=" + pay.errCode + " prepayId=" + pay.prepayId + " extData=" + pay.extData);
            }
        };

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "071aBcDe2xYz";
        auth.state = "login";
        answer(WXEntryActivity.class, auth);

        PayResp pay = new PayResp();
        // A cancelled payment takes the same path, and the feature gets the cancel code rather
        // than no answer.
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        pay.prepayId = "wx16182100000000";
        pay.extData = "order-1";
        answer(WXPayEntryActivity.class, pay);
    }

    /** A feature of the uni-app runtime that takes only WeChat's answers. */
    abstract static class Feature implements IWXAPIEventHandler
    {
        /**
         * Features take only answers, so requests are ignored here and subclasses implement onResp
         * alone.
         */
        @Override
        public void onReq(BaseReq req)
        {
        }
    }
}
