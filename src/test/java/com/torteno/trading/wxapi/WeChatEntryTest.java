/*
 * Checks that a WeChat answer sent to each entry activity reaches only the matching uni-app
 * feature and that the entry then closes itself. Each test puts fresh recorders in the two static
 * handler fields, delivers an intent, then reads what each recorder caught. The entry reads its
 * intent during setup, so the handlers must be in place before any answer is sent.
 */
package com.torteno.trading.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torteno.trading.R;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest
{
    /**
     * Both recorders are new for each test instance, so got starts null; the assertNull checks on
     * the other feature rely on that.
     */
    private final Recorder signIn = new Recorder();
    private final Recorder payment = new Recorder();

    @Before
    public void setFeatures()
    {
        // The handler fields are static and outlive a test, so they are reset here to keep one
        // test's answer out of the next.
        AbsWXCallbackActivity.handler = signIn;
        AbsWXPayCallbackActivity.handler = payment;
    }

    @Test
    public void signInAnswerReachesTheSignInFeature()
    {
        SendAuth.Resp sent = new SendAuth.Resp();
        sent.code = "code-1";
        sent.state = "state-1";
        sent.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = WeChatExample.answer(WXEntryActivity.class, sent);

        SendAuth.Resp got = (SendAuth.Resp) signIn.got;
        assertEquals("code-1", got.code);
        assertEquals("state-1", got.state);
        assertEquals(BaseResp.ErrCode.ERR_OK, got.errCode);
        assertNull(payment.got);
        assertTrue(entry.isFinishing());
        // Besides routing, the sign-in entry is expected to run under the translucent theme
        // resource.
        assertEquals(R.style.DCloudTranslucentTheme, entry.getThemeResId());
    }

    @Test
    public void paidAnswerReachesThePaymentFeature()
    {
        PayResp sent = new PayResp();
        sent.errCode = BaseResp.ErrCode.ERR_OK;
        sent.prepayId = "prepay-1";
        sent.extData = "order-1";
        WXPayEntryActivity entry = WeChatExample.answer(WXPayEntryActivity.class, sent);

        PayResp got = (PayResp) payment.got;
        assertEquals(BaseResp.ErrCode.ERR_OK, got.errCode);
        assertEquals("prepay-1", got.prepayId);
        assertEquals("order-1", got.extData);
        assertNull(signIn.got);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void intentNotFromWeChatReachesNoFeature()
    {
        for (Class<? extends Activity> entry : new Class[] {WXEntryActivity.class, WXPayEntryActivity.class})
        {
            // A plain intent has neither the response bundle nor the token that answer adds, so
            // the entry should pass nothing on yet still finish.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry);
            assertTrue(Robolectric.buildActivity(entry, intent).setup().get().isFinishing());
        }
        assertNull(signIn.got);
        assertNull(payment.got);
    }

    /**
     * Keeps only the last answer it was given; onReq stays the empty one from Feature.
     */
    private static class Recorder extends WeChatExample.Feature
    {
        BaseResp got;

        @Override
        public void onResp(BaseResp resp)
        {
            got = resp;
        }
    }
}
