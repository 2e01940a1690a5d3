package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stands in for the uni-app SDK's WeChat sign-in callback base: it reads WeChat's answer with the
 * WeChat SDK and hands it to the sign-in feature, which the uni-app runtime sets as handler.
 */
public abstract class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler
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
