/*
 * Static helpers grouped by use. Bitmaps go through the private saveBitmap, either to fixed cache
 * files (camera shots, compressed picks) or to the public gallery by one of two paths split by
 * Android version. Ad decisions combine the member status and per-store flags from GlobalInfo.
 * Several helpers reach the application Context or the resumed Activity through MyApplication's
 * statics, so they need MyApplication.onCreate to have run.
 */
package com.ixvevik.ai.picturetransistor.Tools;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.MyApplication;
import com.ixvevik.ai.picturetransistor.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：图片保存与压缩、广告开关、版本号、资源读取、编码等
 */
public class Tools {
    private static final String TAG = "Tools";

    /**
     * 拍照得到的图片存为缓存文件，返回其路径，失败时返回""
     */
    public static String GetTakePicturePath(Bitmap bitmap) {
        // The file name is fixed, so each call overwrites the previous shot, and a path returned
        // earlier now points at the new image.
        File file = new File(MyApplication.getContext().getCacheDir(), "take_picture.jpg");
        return saveBitmap(bitmap, file, 100) ? file.getPath() : "";
    }

    /**
     * 把Uri指向的图片缩小到长边不超过1280像素，压缩成JPEG缓存，返回路径，失败时返回""
     */
    public static String compressImage(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes only the bounds into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // Doubles the sample size until the long side fits. For example, 4000x3000 gives 4000,
            // then 2000, then 1000, so inSampleSize ends at 4 and the image decodes to 1000x750.
            // If the bounds pass failed, both sizes are -1 and the loop never runs.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
                options.inSampleSize *= 2;
            }
            // The second pass decodes the pixels. A content Uri stream cannot be rewound, so the
            // Uri is opened again.
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // The fixed name means each call replaces the previous compressed file.
            File file = new File(context.getCacheDir(), "compress_image.jpg");
            // A null bitmap, meaning undecodable data, falls through to the empty-string return.
            if (bitmap != null && saveBitmap(bitmap, file, 80)) {
                return file.getPath();
            }
        } catch (Exception e) {
            Log.e(TAG, "compressImage Exception is " + e.toString());
        }
        return "";
    }

    /**
     * Writes a JPEG at the given quality. It returns true unless opening, writing or closing
     * throws; the boolean from compress is not consulted.
     */
    private static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "saveBitmap Exception is " + e.toString());
            return false;
        }
    }

    /**
     * 在媒体库中新建一张图片，返回其Uri（供相机写入），失败时返回null
     */
    public static Uri createImageUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 用华为原生广告填充native_small_template，返回未加入父布局的广告视图
     */
    public static View createNativeView(NativeAd nativeAd, ViewGroup parentView) {
        // Inflated against parentView for its layout params but not attached, so the caller adds
        // the returned view itself.
        NativeView nativeView = (NativeView) LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.native_small_template, parentView, false);
        TextView titleView = nativeView.findViewById(R.id.ad_title);
        MediaView mediaView = nativeView.findViewById(R.id.ad_media);
        TextView adSourceView = nativeView.findViewById(R.id.ad_source);
        Button callToActionView = nativeView.findViewById(R.id.ad_call_to_action);
        // Registering each child with NativeView tells the SDK which views are the title, media,
        // source and button.
        nativeView.setTitleView(titleView);
        nativeView.setMediaView(mediaView);
        nativeView.setAdSourceView(adSourceView);
        nativeView.setCallToActionView(callToActionView);

        titleView.setText(nativeAd.getTitle());
        mediaView.setMediaContent(nativeAd.getMediaContent());
        if (null != nativeAd.getAdSource()) {
            adSourceView.setText(nativeAd.getAdSource());
        }
        // INVISIBLE, unlike GONE, keeps the view's space in the template when the ad has no source
        // or action text.
        adSourceView.setVisibility(null != nativeAd.getAdSource() ? View.VISIBLE : View.INVISIBLE);
        if (null != nativeAd.getCallToAction()) {
            callToActionView.setText(nativeAd.getCallToAction());
        }
        callToActionView.setVisibility(null != nativeAd.getCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // 注册广告，展示与点击由SDK统计
        nativeView.setNativeAd(nativeAd);
        return nativeView;
    }

    /**
     * 当前处于前台（最近一次onResume）的Activity
     */
    public static Activity getActivity() {
        // May return null when no Activity has resumed yet or the last resumed one has been
        // destroyed.
        return MyApplication.getCurrentActivity();
    }

    /**
     * 打开本应用的系统设置详情页（用户可在此开启权限）
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from a non-Activity Context such as the application one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 当前应用的versionCode，取不到时返回0
     */
    public static int getVersionCode() {
        // Uses MyApplication's stored Context, so callers pass nothing but must run after
        // onCreate.
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getVersionCode Exception is " + e.toString());
            return 0;
        }
    }

    /**
     * 读取assets下的文本文件，失败时返回""
     */
    public static String initAssets(String fileName) {
        StringBuilder result = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    MyApplication.getContext().getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                // Every line gets a trailing \n, so a file without a final newline gains one. A
                // failure partway through returns the lines read so far rather than an empty
                // string.
                result.append(line).append("\n");
            }
            in.close();
        } catch (Exception e) {
            Log.e(TAG, "initAssets Exception is " + e.toString());
        }
        return result.toString();
    }

    /**
     * 是否展示广告：会员（状态1）不展示；当前版本正在任一应用商店审核时
     * （StartingActivity据服务器返回的版本号存下的上架标志为false）也不展示
     */
    public static boolean isShowAd() {
        Context context = MyApplication.getContext();
        // All five conditions must hold. A status of 0 with all four store flags true shows ads; a
        // status of 1, or any single flag false, hides them.
        return 1 != GlobalInfo.getMemberStatus(context)
                && GlobalInfo.getIsHuaWeiUp(context)
                && GlobalInfo.getIsViVoUp(context)
                && GlobalInfo.getIsOPPOUp(context)
                && GlobalInfo.getIsXIAOMIUp(context);
    }

    /**
     * 是否展示插屏广告，条件与isShowAd相同
     */
    public static boolean isShowInsertAD() {
        return isShowAd();
    }

    public static boolean isSupportCameraLedFlash(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Android 10以下：图片存到公共Pictures目录并通知媒体库，结果提示用户
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored; if the directory cannot be made, saveBitmap fails and
        // the failure toast shows.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (saveBitmap(bitmap, file, 100)) {
            // The scanner broadcast adds the new file to the media library so it appears in the
            // gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(context, "图片已保存至相册", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Android 10及以上：通过MediaStore把图片存到Pictures，结果提示用户
     */
    public static void saveImageToGalleryQ(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10, which is why this variant is separate from
        // saveImageToGallery.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            Toast.makeText(context, "图片已保存至相册", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "saveImageToGalleryQ Exception is " + e.toString());
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 翻译结果写入应用外部存储下的文本文件，返回文件路径，失败时返回""
     */
    public static String saveTranslateResult(Context context, String result) {
        // The timestamp goes down to the second, so two saves within the same second write to the
        // same file name.
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        File file = new File(context.getExternalFilesDir(null), "翻译结果_" + time + ".txt");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(result.getBytes("UTF-8"));
            out.close();
            return file.getPath();
        } catch (Exception e) {
            Log.e(TAG, "saveTranslateResult Exception is " + e.toString());
            return "";
        }
    }

    /**
     * 按UTF-8进行URL编码
     */
    public static String toURLEncoded(String str) {
        try {
            // Uses form encoding: a space becomes + and & becomes %26, so "a b&c" gives "a+b%26c".
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "toURLEncoded Exception is " + e.toString());
            return "";
        }
    }

    /**
     * 以UTF-8重新编码字符串（签名用未转义的文本）
     */
    public static String toUtf8(String str) {
        try {
            // The UTF-8 round trip gives back equal text for well-formed input, so the result
            // normally matches the argument.
            return new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
