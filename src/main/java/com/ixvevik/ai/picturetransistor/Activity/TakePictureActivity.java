/*
 * Runs a full-screen camera screen that captures a photo, turns it to match the display and sends
 * it to text recognition in the language the caller chose. The surface-holder callback is attached
 * from a background looper thread. Once the surface exists, SurfaceCallback opens the camera,
 * applies JPEG settings and starts the preview, which sets mSafeToTakePicture. A tap on the take
 * button captures through MyPictureCallback, which stores the rotated bitmap in mFinalrectBitmap
 * and posts message 1000 to MyHandler. MyHandler shows the progress dialog and runs recognition on
 * a new thread, then either opens the result screen or restarts the preview for another try, while
 * screen touches request autofocus around the touch point.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ixvevik.ai.picturetransistor.NetWorkTools.AuthService;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.LoadProgress;
import com.ixvevik.ai.picturetransistor.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 文件描述：拍照页面，识别图片文字翻译类
 */

public class TakePictureActivity extends Activity implements View.OnClickListener, Camera.AutoFocusCallback {

    private static final String TAG = "TakePictureActivity";
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private Button mTakePictureButton;
    private Camera mCamera;
    /**
     * Language code from the TAKE_PICTURE_TYPE extra, passed unchanged to recognition and to the
     * result screen.
     */
    private int mTakeType = -1;
    /**
     * Read when the camera opens and reused by the flash toggle, so a torch change is sent
     * together with the picture settings already applied.
     */
    private Camera.Parameters mParameters = null;
    private ImageButton mFlashImageButton = null;
    /**
     * Chooses the next flash mode and icon on each toggle; it starts false to match the open-flash
     * icon set in initView.
     */
    private boolean isFlashing = false;
    private MyHandler mMyHandler = null;
    /**
     * Rotated capture shared by two steps: onPictureTaken writes it before posting the message
     * that MyHandler reads.
     */
    private Bitmap mFinalrectBitmap = null;
    private Dialog mLoadProgressDialog = null;
    /**
     * Gate for capture and focus. It is true only while a preview runs and no capture or
     * recognition is pending: set when the preview starts, cleared on the take tap, and set again
     * on each failure path.
     */
    private boolean mSafeToTakePicture = false;
    /**
     * Looper thread that the surface-holder setup is posted to.
     */
    private HandlerThread mTakePhotoThread = null;


    /**
     * 消息处理
     */
    private class MyHandler extends Handler {
        /**
         * Built with the no-argument Handler constructor in initData, so it runs on the main
         * thread. The image path is derived from mFinalrectBitmap for any message, but only arg1
         * 1000 starts recognition.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final String imagePath = Tools.GetTakePicturePath(mFinalrectBitmap);
            Log.i(TAG, "imagePath is " + imagePath);

            switch (msg.arg1){
                case 1000:
                    if(mLoadProgressDialog != null){
                        // The dialog stays up until the reset block below or onDestroy dismisses
                        // it.
                        mLoadProgressDialog.show();
                    }

                    // Recognition is a blocking call, so it runs on a fresh thread and hands UI
                    // work back through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // Only 0, 1 and 2 are handled. With -1 (no extra) or any other value
                            // nothing is recognised, and the screen is reset below as on a failure.
                            switch (mTakeType) {
                                case 0:
                                    // The third argument repeats mTakeType, and the result screen
                                    // gets the same code as PREFERENCES_GLOBAL_TRANSLATE_TYPE
                                    // together with the JSON text.
                                    final JSONObject englishContent = AuthService.getGeneralBasicResult(TakePictureActivity.this, imagePath, 0);
                                    // Only a non-null result moves on to the result screen. A
                                    // null result lets the user take the picture again (below).
                                    if (englishContent != null) {
                                        Intent intentEnglish = new Intent(TakePictureActivity.this, ImageCheckResultActivity.class);
                                        intentEnglish.putExtra("PREFERENCES_GLOBAL_TRANSLATE_TYPE", 0);
                                        intentEnglish.putExtra("PREFERENCES_GLOBAL_TRANSLATE_CONTENT", englishContent.toString());
                                        startActivity(intentEnglish);
                                        // After finish() isFinishing() returns true, so the reset
                                        // block queued below returns at once on success.
                                        finish();
                                    }
                                    break;
                                case 1:
                                    final JSONObject japaneseContent = AuthService.getGeneralBasicResult(TakePictureActivity.this, imagePath, 1);
                                    if (japaneseContent != null) {
                                        Intent intentJapanese = new Intent(TakePictureActivity.this, ImageCheckResultActivity.class);
                                        intentJapanese.putExtra("PREFERENCES_GLOBAL_TRANSLATE_TYPE", 1);
                                        intentJapanese.putExtra("PREFERENCES_GLOBAL_TRANSLATE_CONTENT", japaneseContent.toString());
                                        startActivity(intentJapanese);
                                        finish();
                                    }
                                    break;
                                case 2:
                                    final JSONObject koreanContent = AuthService.getGeneralBasicResult(TakePictureActivity.this, imagePath, 2);
                                    if (koreanContent != null) {
                                        Intent intentKorean = new Intent(TakePictureActivity.this, ImageCheckResultActivity.class);
                                        intentKorean.putExtra("PREFERENCES_GLOBAL_TRANSLATE_TYPE", 2);
                                        intentKorean.putExtra("PREFERENCES_GLOBAL_TRANSLATE_CONTENT", koreanContent.toString());
                                        startActivity(intentKorean);
                                        finish();
                                    }
                                    break;
                            }
                            // 识别失败：关闭加载框，重新预览，可以重新拍照
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips the reset after a successful handoff or while the
                                    // screen is closing.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
                                        mLoadProgressDialog.dismiss();
                                    }
                                    if (mCamera != null) {
                                        // The restart is needed because onPictureTaken stopped the
                                        // preview. The flag is set only while a camera is still
                                        // held, so a released camera keeps capture disabled.
                                        mCamera.startPreview();
                                        mSafeToTakePicture = true;
                                    }
                                    mTakePictureButton.setEnabled(true);
                                    Toast.makeText(TakePictureActivity.this, "识别失败，请重试!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }).start();
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.activity_take_picture);
        // 设置全屏  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initView must run first, since the holder setup posted by initData reads mSurfaceView.
        initView();
        initData();
    }

    private void initView() {
        mSurfaceView = findViewById(R.id.surfaceView);
        mTakePictureButton = findViewById(R.id.takepicture);
        mTakePictureButton.setOnClickListener(this);
        //闪光灯
        mFlashImageButton = findViewById(R.id.flash_imageButton);
        mFlashImageButton.setOnClickListener(this);
        mFlashImageButton.setImageResource(R.mipmap.open_flash_icon);
    }

    private void initData() {
        //获取TakePicture此次识别类别
        if(getIntent() != null && getIntent().getExtras() != null){
            mTakeType = getIntent().getExtras().getInt("TAKE_PICTURE_TYPE", -1);
            Log.i(TAG, "mTakeType is " + mTakeType);
        }
        // This looper thread is quit in onDestroy.
        mTakePhotoThread = new HandlerThread("mmTakePhotoThread");
        mTakePhotoThread.start();
        // handleMessage runs on mTakePhotoThread once the message below is processed, and attaches
        // SurfaceCallback to the holder there.
        Handler photoHandler = new Handler(mTakePhotoThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                mSurfaceHolder = mSurfaceView.getHolder();
                mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                mSurfaceHolder.setKeepScreenOn(true);
                mSurfaceHolder.addCallback(new SurfaceCallback());
            }
        };
        photoHandler.sendEmptyMessage(1);

        mMyHandler = new MyHandler();

        // A single dialog instance is created here and reused for every capture attempt.
        mLoadProgressDialog = LoadProgress.createDialog(this, getString(R.string.harding_loading));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.takepicture:
                // Cleared before capturing so repeated taps cannot start a second capture.
                // MyPictureCallback or MyHandler sets it back when an attempt fails.
                if(mSafeToTakePicture){
                    mSafeToTakePicture = false;
                    // 点击拍照
                    if(mCamera != null){
                        // The button also stays disabled until a failure path enables it again.
                        mTakePictureButton.setEnabled(false);
                        mCamera.takePicture(null, null, new MyPictureCallback());
                    }
                }
                break;
            case R.id.flash_imageButton:
                //闪光灯
                boolean isEnable = Tools.isSupportCameraLedFlash(getPackageManager());
                if(isEnable) {
                    if (mCamera != null && mParameters != null) {
                        // Torch mode keeps the LED lit during preview, not just at capture.
                        // Turning it off sets FLASH_MODE_OFF through the same parameters object.
                        if (isFlashing) {
                            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            mCamera.setParameters(mParameters);
                            isFlashing = false;
                            mFlashImageButton.setImageResource(R.mipmap.open_flash_icon);
                        } else {
                            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            mCamera.setParameters(mParameters);
                            isFlashing = true;
                            mFlashImageButton.setImageResource(R.mipmap.close_flash_icon);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quitSafely lets already queued messages run before the looper stops.
        mTakePhotoThread.quitSafely();
        if(mLoadProgressDialog != null && mLoadProgressDialog.isShowing()){
            mLoadProgressDialog.dismiss();
        }
    }

    private final class MyPictureCallback implements Camera.PictureCallback {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            Bitmap bitmap = null;
            // 获取图片
            if (null != data) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // The preview is stopped only when data arrived. MyHandler's reset restarts it.
                mCamera.stopPreview();
            }

            if (bitmap != null) {
                /*加入屏幕缩放旋转功能*/
                Matrix matrix = new Matrix();
                // Rotates by the same angle as the preview. For example, in portrait (ROTATION_0)
                // the angle is 90, so an 800x450 JPEG becomes a 450x800 bitmap.
                matrix.postRotate(getPreviewDegree());
                int height = bitmap.getHeight();
                Log.i(TAG, "Bitmap.getHeight is " + height);
                int width = bitmap.getWidth();
                Log.i(TAG, "Bitmap.getWidth is " + width);
                // The whole source rectangle is copied through the matrix, and filter true smooths
                // the rotated pixels.
                mFinalrectBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                Message msg = new Message();
                // 1000 is the only arg1 value MyHandler acts on.
                msg.arg1 = 1000;
                mMyHandler.sendMessage(msg);
            }else{
                // When capture or decoding fails, taking a picture is allowed again at once.
                mSafeToTakePicture = true;
                mTakePictureButton.setEnabled(true);
                Toast.makeText(TakePictureActivity.this, "获取图片失败，请重试!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 摄像头开启
            try {
                // Camera.open() opens the first back-facing camera and returns null if there is
                // none, which skips all setup.
                mCamera = Camera.open();
                if (mCamera != null) {
                    mParameters = mCamera.getParameters();
                    //列出支持的分辨率
                    List<Camera.Size> sizes = mParameters.getSupportedPictureSizes();
                    for (int i = 0; i < sizes.size(); i++) {
                        Log.i(TAG, "support picture size is height:" + sizes.get(i).height + " width:" + sizes.get(i).width);
                    }
                    List<Camera.Size> previewSize = mParameters.getSupportedPreviewSizes();
                    for (int i = 0; i < previewSize.size(); i++) {
                        Log.i(TAG, "support preview size is height:" + previewSize.get(i).height + " width:" + previewSize.get(i).width);
                    }
                    //设置图片格式
                    mParameters.setPictureFormat(ImageFormat.JPEG);
                    // 宽高比  16:9
                    mParameters.setPictureSize(800, 450);
                    //图片质量
                    mParameters.setJpegQuality(85);
                    mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    try {
                        mCamera.setParameters(mParameters);
                    } catch (Exception e) {
                        // 不支持的尺寸或对焦模式：沿用相机当前参数继续预览
                        e.printStackTrace();
                        // Re-reads the parameters so mParameters matches what the camera actually
                        // uses, which keeps later flash toggles from resending rejected values.
                        mParameters = mCamera.getParameters();
                    }

                    // An IOException here lands in the outer catch, leaving capture disabled.
                    mCamera.setPreviewDisplay(holder);//SurfaceView显示
                    // Same angle as the capture rotation and focus mapping, so preview, saved
                    // picture and touch coordinates line up.
                    mCamera.setDisplayOrientation(getPreviewDegree());
                    mCamera.startPreview();
                    // Capture and touch focus are allowed only once the preview is running.
                    mSafeToTakePicture = true;
                }

            } catch (Exception e) {
                // If the camera cannot be opened mSafeToTakePicture stays false, so the take button
                // does nothing.
                e.printStackTrace();
            }

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            //SurfaceView销毁
            // 重要：释放资源
            if (mCamera != null) {
                // Releasing here and nulling the field makes capture, flash and focus skip their
                // camera work. A new surface runs surfaceCreated again, which reopens the camera.
                mCamera.release();
                mCamera = null;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            Log.i(TAG, "onAutoFocus():: focus success!");
        } else {
            Log.e(TAG, "onAutoFocus():: focus fail!");
        }
    }

    /**
     * 点击屏幕，重新对焦
     * @param pt
     * @param listener
     */
    protected void onFocus(Point pt, Camera.AutoFocusCallback listener) {
        // Focusing needs a running preview, which is stopped after a capture.
        if (mCamera != null && mSafeToTakePicture) {
            // A device that reports no focus-area support just runs a plain autofocus.
            Camera.Parameters params = mCamera.getParameters();
            if (params.getMaxNumFocusAreas() <= 0) {
                mCamera.autoFocus(listener);
                return;
            }
            //聚焦区域的坐标系 是Camera Driver坐标系(-1000,-1000,1000,1000),值的范围不受到分辨率和预览视野的影响
            //-1000被定义为映像中可见的最左或最上的点，所以图像的左上角四分之一象限只包含 X 轴和 Y 轴的负值。
            mCamera.cancelAutoFocus();
            List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
            int focusSize = 300;

            // The touch point in view pixels is mapped to driver coordinates: scaled to
            // -1000..1000 and turned back by the preview's display rotation. The ±300 box is then
            // clamped to the driver range.
            Matrix matrix = new Matrix();
            // Example in portrait on a 1080x1920 view: a touch at (0,0) scales to (0,0), shifts to
            // (-1000,-1000) and, rotated by -90, becomes (-1000,1000). The box
            // (-1300,700,-700,1300) then clamps to (-1000,700,-700,1000). A touch at the centre
            // (540,960) maps to (0,0) and gives (-300,-300,300,300).
            matrix.setScale(2000f / mSurfaceView.getWidth(), 2000f / mSurfaceView.getHeight());
            matrix.postTranslate(-1000, -1000);
            matrix.postRotate(-getPreviewDegree());
            float[] point = {pt.x, pt.y};
            matrix.mapPoints(point);
            int left = (int) point[0] - focusSize;
            int top = (int) point[1] - focusSize;
            int right = (int) point[0] + focusSize;
            int bottom = (int) point[1] + focusSize;
            if (left < -1000)
                left = -1000;
            if (top < -1000)
                top = -1000;
            if (right > 1000)
                right = 1000;
            if (bottom > 1000)
                bottom = 1000;
            // The weight must lie in 1..1000; with a single area any valid weight gives the same
            // result.
            focusAreas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));

            params.setFocusAreas(focusAreas);
            // If the areas are rejected the error is only logged, and autofocus below still runs
            // with the current settings.
            try {
                mCamera.setParameters(params);
            }catch (Exception e){
                e.printStackTrace();
            }
            mCamera.autoFocus(listener);
        }
    }

    /**
     * 屏幕事件
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift triggers focus, and true is returned for every event so the whole
        // gesture is consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                //Point表示一个二维坐标xy
                Point pt = new Point();
                pt.x = (int) event.getX();
                pt.y = (int) event.getY();

                onFocus(pt, this);
                break;
        }

        return true;

    }

    /**
     * Maps display rotation to the clockwise preview angle: 0→90, 90→0, 180→270, 270→180. Any
     * other value leaves 0.
     */
    private int getPreviewDegree(){
        // 获得手机的方向
        int rotation = getWindowManager().getDefaultDisplay()
                .getRotation();
        int degree = 0;
        // 根据手机的方向计算相机预览画面应该选择的角度
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 90;
                break;
            case Surface.ROTATION_90:
                degree = 0;
                break;
            case Surface.ROTATION_180:
                degree = 270;
                break;
            case Surface.ROTATION_270:
                degree = 180;
                break;
        }
        return degree;
    }
}
