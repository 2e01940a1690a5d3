/*
 * Takes all WeChat payment callback handling unchanged from the DCloud base activity, adding no
 * code.
 */
package com.torteno.trading.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity
{
}
