/*
 * Takes all WeChat sign-in callback handling unchanged from the DCloud base activity, adding no
 * code.
 */
package com.torteno.trading.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity
{
}
