package com.ixvevik.ai.picturetransistor.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝：检测客户端是否安装，并通过收款码跳转到支付宝付款
 */
public class AlipayUtil {
    private static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";

    public static boolean hasInstalledAlipayClient(Context context) {
        try {
            // Flags 0 requests only basic package info. A NameNotFoundException from the lookup is
            // the signal that the client is not installed.
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开支付宝扫码付款页面
     *
     * @param payCode 收款码（https://qr.alipay.com/后面的部分）
     */
    public static void startAlipayClient(Activity activity, String payCode) {
        String qrCode = "https://qr.alipay.com/" + payCode;
        try {
            // The whole https URL is encoded because it travels as the value of the qrcode
            // parameter; for example, : and / become %3A and %2F.
            qrCode = URLEncoder.encode(qrCode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + qrCode));
        activity.startActivity(intent);
    }
}
