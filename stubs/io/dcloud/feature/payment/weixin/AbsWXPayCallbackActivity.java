package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stands in for the uni-app SDK's WeChat Pay callback base: it reads WeChat's answer with the
 * WeChat SDK and hands it to the payment feature, which the uni-app runtime sets as handler.
 */
public abstract class AbsWXPayCallbackActivity extends Activity implements IWXAPIEventHandler
{
    public static IWXAPIEventHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req)
    {
        handler.onReq(req);
    }

    @Override
    public void onResp(BaseResp resp)
    {
        handler.onResp(resp);
    }
}
