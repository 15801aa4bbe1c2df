/*
 * Lets the user type or capture Chinese text, then either opens PinyinTransResultActivity with
 * that text or reads it aloud through the Baidu speech synthesizer, while also loading several
 * third-party feed and banner ads into fixed containers. An image taken with the camera or picked
 * from the album is compressed, then MyHandler runs the OCR request on a worker thread, and the
 * recognized words are written back into the input box on the UI thread. The synthesizer is built
 * on its own thread at start-up, so the speak path first checks the volatile synthesizer field for
 * null. Camera and album access go through separate permission flows for Android 13 and above and
 * for older versions, each with explanation dialogs, and privacy-policy consent gates the
 * image-source popup. onDestroy releases the synthesizer and the ad objects held in fields.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hutool.core.util.StrUtil;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.Dialog.MessageDialog;
import com.ixvevik.ai.picturetransistor.Dialog.PrivacyDialog;
import com.ixvevik.ai.picturetransistor.MyApplication;
import com.ixvevik.ai.picturetransistor.NetWorkTools.CommonNetService;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Support.AppPermissionUtil;
import com.ixvevik.ai.picturetransistor.Tools.LoadProgress;
import com.ixvevik.ai.picturetransistor.Tools.TTAdManagerHolder;
import com.ixvevik.ai.picturetransistor.Tools.Tools;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 汉字转拼音界面
 */
public class PinyinTransActivity extends Activity implements View.OnClickListener, SpeechSynthesizerListener {

	/**
	 * Inflated from a separate layout in initView rather than taken from this activity's content;
	 * it serves only as the anchor passed to showAsDropDown when the image-source popup opens.
	 */
	private View mParentView = null;	//界面容器
	/**
	 * Full-screen popup holding the camera, album and cancel rows. gotoTakePicture toggles it, and
	 * it is dismissed whenever a picker is launched or cancel is tapped.
	 */
	private PopupWindow mCameraPopWindow = null;
	private RelativeLayout mCameraLayout = null;
	private RelativeLayout mPickLayout = null;
	private RelativeLayout mCancelLayout = null;

	/**
	 * Set before the camera intent starts and passed as EXTRA_OUTPUT, so onActivityResult reads
	 * the photo from here instead of from the returned intent. The album path overwrites it with
	 * the picked URI.
	 */
	private Uri	mImageUri;		//拍照临时图片
	/**
	 * Written on the UI thread by dealSelectImage and read by the OCR worker thread that MyHandler
	 * case 1001 starts. An empty value means compression failed, and in that case the OCR message
	 * is never sent.
	 */
	private String mImagePath = "";	//获取的图片地址

	private TextView mPicTextTextView = null;	//拍照识别按钮
	private EditText mInputEditText = null;	//输入的汉字
	private Button mCreatePinyinButton = null;	//查看拼音按钮
	private Button mSynthesisButton = null;	//合成播出按钮

	/**
	 * Shared by every permission flow. The first explanation dialog and, after a denial, the
	 * go-to-settings dialog are both stored here, so each button dismisses whichever dialog was
	 * assigned last.
	 */
	private Dialog mTipsDialog = null;
	private Dialog mPrivacyDialog = null;
	private final static String TAG = "PinyinTrans";
	
	/**
	 * Request codes checked in onActivityResult. They are a separate namespace from the arg1
	 * values 1000 and 1001 read by MyHandler, so the shared value 1001 causes no clash.
	 */
	private static final int ANDROID10_REQUEST_TAKE_PHOTO_CODE = 1001;	//拍照
	private static final int ANDROID10_PICK_IMAGE_CODE = 1002;	//从相册读取照片

	/**
	 * Volatile because it is assigned on the background thread started by MyHandler case 1000,
	 * while gotoSynthesis and onDestroy read it on the UI thread. It stays null until that thread
	 * assigns it, and both readers check for null.
	 */
	private volatile SpeechSynthesizer mSpeechSynthesizer = null;	//语音合成实例

	/**
	 * Created in initData on the UI thread, so its messages run on the main looper. Each case then
	 * starts its own worker thread for the slow work.
	 */
	private MyHandler mMyHandler = null;	//处理事件的Handler
	/**
	 * Shown by onActivityResult before an image is processed. It is dismissed by dealSelectImage
	 * when compression fails, or by the OCR thread once the request returns.
	 */
	private Dialog mLoadProgressDialog = null;	//加载中弹框

    private RelativeLayout mGDTNativeContainer = null;	//广点通原生广告容器
    private NativeExpressADView mNativeExpressADView = null;	//广点通原生广告

    private RelativeLayout mHWNativeContainer = null;		//华为原生广告容器
    /**
     * Held so that the next loaded ad can destroy the previous one, and so that onDestroy can
     * release the last one.
     */
    private NativeAd globalNativeAd = null;		//记录上一次动态加载的原生广告

    private FrameLayout mTTBannerContainer = null;   //穿山甲Banner广告容器
    private FrameLayout mKsNativeContainer = null;	//快手原生广告容器
    private FrameLayout mTTNativeContainer = null;	//穿山甲信息流容器
    /**
     * Built in initView from TTAdManagerHolder and shared by addTTBannerAd and addTTNativeAd.
     */
    private TTAdNative mTTAdNative;		//穿山甲广告加载类
    /**
     * Kept after a successful load so that onDestroy can destroy it.
     */
    private TTNativeExpressAd mTTBannerAd;		//Banner广告数据源
    private TTNativeExpressAd mTTNativeAd;     //穿山甲信息流数据源
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, because every findViewById there looks up views in this
		// layout.
		setContentView(R.layout.activity_pinyin_trans);

		initPhoto();	//设置StrictMode的VmPolicy

		initView();		//初始化界面
		initData();		//初始化数据信息

		// Must come after initView, because the loaded ad is placed into mHWNativeContainer, which
		// initView assigns.
		LoadHWNativeAd();	//加载华为的原生广告

		// Only a stored status of exactly 1 loads the GDT ad. Any other value skips it, and the
		// GDT container stays empty.
		if(1 == GlobalInfo.getMemberStatus(MyApplication.getContext())) {	//根据会员状态决定是否加载广点通原生广告
			//加载广点通原生广告
			LoadGDTNativeAd();
		}
	}

	private void initView() {
		// Created once here and reused for every image that is processed, so it must exist before
		// any picker result arrives.
		mLoadProgressDialog = LoadProgress.createDialog(this, "处理中...");	//加载数据的时候展示的LoadProgressDialog

		// The text view, the two buttons and the three popup rows all register this activity as
		// listener, so onClick dispatches on the view id.
		mPicTextTextView = findViewById(R.id.pic_text_textView);
		mPicTextTextView.setOnClickListener(this);

		mInputEditText = findViewById(R.id.input_text_edittext);
		mCreatePinyinButton = findViewById(R.id.create_pinyin_button);
		mCreatePinyinButton.setOnClickListener(this);
		mSynthesisButton = findViewById(R.id.synthesis_button);
		mSynthesisButton.setOnClickListener(this);

		// Inflated with a null root, so it has no parent. It is kept only as the popup anchor.
		mParentView = LayoutInflater.from(this).inflate(R.layout.activity_take_picture_translate, null, false);

		//添加一个图片选择模式的布局，调用系统相机还是系统相册
		//首先声明一个自己布局
		View contentView = LayoutInflater.from(this).inflate(R.layout.select_image_way_layout, null, false);
		//声明一个PopupWindow 设置其大小和外观
		mCameraPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//设置点击其他地方可以消除让PopupWindow
		mCameraPopWindow.setOutsideTouchable(true);
		//设置拍照和取消 本地文件选择
		mCameraLayout = contentView.findViewById(R.id.select_from_camera_layout);
		mCameraLayout.setOnClickListener(this);
		mPickLayout = contentView.findViewById(R.id.select_from_album_layout);
		mPickLayout.setOnClickListener(this);
		mCancelLayout = contentView.findViewById(R.id.cancel_layout);
		mCancelLayout.setOnClickListener(this);

		mTTBannerContainer = findViewById(R.id.tt_banner_container);
		mKsNativeContainer = findViewById(R.id.ks_native_container);
		mTTNativeContainer = findViewById(R.id.tt_native_container);
		// The ad loader is created here, so the TT load methods depend on initView having run.
		mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

		mGDTNativeContainer = findViewById(R.id.gdt_native_container);
        mHWNativeContainer = findViewById(R.id.hw_native_container_top);
	}

	private void initData() {
		// A Handler created with no arguments binds to the current thread's looper, which is the
		// UI thread here.
		mMyHandler = new MyHandler();
		//首先启动一个非UI线程，进行百度语音合成的初始化
		Message msg = new Message();
		// arg1 1000 selects the synthesizer set-up case. Sending the message queues that work
		// until after onCreate returns instead of running it inline.
		msg.arg1 = 1000;
		mMyHandler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The popup rows and the activity's own buttons share this dispatcher. An id not listed
		// here is ignored.
		if(R.id.pic_text_textView == id) {	//拍照还是从相册选择
			gotoTakePicture();
		} else if(R.id.select_from_camera_layout == id) {	//系统相机
			// TIRAMISU is API 33. Both camera flows request only CAMERA. The album flows differ:
			// READ_MEDIA_IMAGES on 33 and above, READ and WRITE_EXTERNAL_STORAGE below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				//先检测应用是否具有相应的权限
				checkAndRequestPermission33Camera();
			} else {
				//先检测应用是否具有相应的权限
				checkAndRequestPermissionCamera();
			}
		} else if(R.id.select_from_album_layout == id) {	//系统相册
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				//先检测应用是否具有相应的权限
				checkAndRequestPermission33Album();
			} else {
				//先检测应用是否具有相应的权限
				checkAndRequestPermissionAlbum();
			}
		} else if(R.id.cancel_layout == id) {	//取消
			// Focus is turned off before dismiss, and the same pair of calls is used in every
			// place that closes the popup.
			if(mCameraPopWindow != null && mCameraPopWindow.isShowing()){
				mCameraPopWindow.setFocusable(false);
				mCameraPopWindow.dismiss();
			}
		} else if(R.id.create_pinyin_button == id) {	//生成拼音
			//当生成拼音按钮点击时 跳转到一个新的界面展示结果
			createPinyin();
		} else if(R.id.synthesis_button == id) {	//语音播出
			gotoSynthesis();
		}
	}

	//重新拍照和从相册选择
	private void gotoTakePicture() {
		// Until consent is stored as true, the popup never opens and the consent dialog is shown
		// instead.
		if (!GlobalInfo.getAgreePrivacyPolicy(PinyinTransActivity.this)) {	//没有同意过
			doYouAgreeYszc("使用图片翻译功能，需要收集您的个人信息！");
		} else {
			// Toggles the popup: a second tap on the capture button closes an open popup instead
			// of reopening it.
			if(mCameraPopWindow != null && mCameraPopWindow.isShowing()){
				mCameraPopWindow.setFocusable(false);
				mCameraPopWindow.dismiss();
			} else {
				// Opens the popup 40 pixels below the detached anchor view.
				mCameraPopWindow.showAsDropDown(mParentView, 0, 40);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//拍照返回
		if (resultCode == RESULT_OK && requestCode == ANDROID10_REQUEST_TAKE_PHOTO_CODE) {
			// The camera writes to the URI given as EXTRA_OUTPUT, so the stored mImageUri is used
			// and the data intent is ignored.
			if (mImageUri != null) {
				if(mLoadProgressDialog != null) {
					mLoadProgressDialog.show();
				}
				dealSelectImage(mImageUri);
			}
		}
		//从相册选择图片返回
		else if (resultCode == RESULT_OK && requestCode == ANDROID10_PICK_IMAGE_CODE) {
			// For ACTION_PICK the chosen image comes back as the intent data. A missing intent or
			// URI is ignored without a message.
			if(data != null) {
				Uri uri = data.getData();
				if(uri != null) {
					if(mLoadProgressDialog != null) {
						mLoadProgressDialog.show();
					}
					// Stored in the same field as the camera URI, so both paths pass through the
					// same dealSelectImage call.
					mImageUri = uri;
					dealSelectImage(mImageUri);
				}
			}
		}
	}

	//处理选择或者拍照后得到的照片
	private void dealSelectImage(Uri uri) {
			//压缩文件
			mImagePath = Tools.compressImage(MyApplication.getContext(), uri);
			// An empty result means Tools.compressImage produced no file. The user gets a toast,
			// and OCR is skipped.
			if(TextUtils.isEmpty(mImagePath)) {
				//说明压缩失败 给与提示
				Toast.makeText(PinyinTransActivity.this, "图片压缩缓存失败，请反馈客服微信：12300000000", Toast.LENGTH_SHORT).show();
				// The progress dialog shown by onActivityResult is closed on this early return.
				if(mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
					mLoadProgressDialog.dismiss();
				}
				return;
			}
			//获取OCR结果
			Message msgGetResult = new Message();
			// arg1 1001 hands off to MyHandler, which runs the synchronous OCR call on a worker
			// thread. The progress dialog stays open until that thread finishes.
			msgGetResult.arg1 = 1001;
			mMyHandler.sendMessage(msgGetResult);
	}

	private void createPinyin() {
		// The text is read once. An empty string shows a toast and neither launches the result
		// screen nor clears the field.
		final String aimText = mInputEditText.getText().toString();
		if(TextUtils.isEmpty(aimText)) {
			Toast.makeText(PinyinTransActivity.this, "输入不能为空", Toast.LENGTH_SHORT).show();
		} else {
			//当生成拼音按钮点击的时候，准备跳转新的界面
			Intent intent = new Intent(PinyinTransActivity.this, PinyinTransResultActivity.class);
			// The raw input text is the only data the result screen receives from here.
			intent.putExtra("HTML_FROM_TRANSLATE_CONTENT", aimText);
			startActivity(intent);
			// Cleared only after startActivity, so the next entry starts from an empty box.
			mInputEditText.setText("");
		}
	}

	//处理语音合成事件
	private void gotoSynthesis() {
		//封装需要回显的内容
		final String aimText = mInputEditText.getText().toString();
		// 语音合成器还在初始化时不处理
		if(mSpeechSynthesizer == null) {
			// A tap before the set-up thread assigns the synthesizer is ignored without any
			// message.
			return;
		}
		if(TextUtils.isEmpty(aimText)) {
			// Empty input speaks a fixed prompt instead of returning silently.
			mSpeechSynthesizer.speak("你好，请输入您要说的话");
		} else {
			if(!TextUtils.isEmpty(aimText)) {
				//当合成文字不为空的时候，走百度语音合成的路径
				List<SpeechSynthesizeBag> bags = new ArrayList<SpeechSynthesizeBag>();
				//对字符串进行截断
				String[] cuts = StrUtil.cut(aimText, 60);
				// StrUtil.cut splits the text into consecutive pieces of at most 60 characters.
				// For example, 130 characters give pieces of 60, 60 and 10 with utterance ids "0",
				// "1" and "2", and batchSpeak queues them in that order.
				int uId = 0;
				for(String txt : cuts) {
					bags.add(getSpeechSynthesizeBag(txt, (""+uId)));
					uId++;
				}
				mSpeechSynthesizer.batchSpeak(bags);
			}
		}
	}

	//创建SpeechSynthesizeBag实例
	private SpeechSynthesizeBag getSpeechSynthesizeBag(String text, String utteranceId) {
		// Pairs one piece of text with its utterance id. The synthesizer reports that id to the
		// listener callbacks, which this activity leaves empty.
		SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
		speechSynthesizeBag.setText(text);
		speechSynthesizeBag.setUtteranceId(utteranceId);
		return speechSynthesizeBag;
	}

	//处理Android13及以上打开相机的动作
	private void checkAndRequestPermission33Camera() {
		// Collects the permissions still missing. An empty list opens the camera at once.
		// Otherwise an explanation dialog comes first, and the system request is made only when
		// the user confirms.
		List<String> permissionList = new ArrayList<>();
		if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			permissionList.add(Manifest.permission.CAMERA);
		}
		if(permissionList.size() == 0) {
			//首先拍照创建Uri
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// If Tools.createImageUri returns null, no camera is launched, but the popup is still
			// dismissed below.
			mImageUri = Tools.createImageUri(this);
			if(mImageUri != null) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				// The photo comes back to onActivityResult under
				// ANDROID10_REQUEST_TAKE_PHOTO_CODE.
				startActivityForResult(intent, ANDROID10_REQUEST_TAKE_PHOTO_CODE);
			}
			//判定窗口是否展开
			if(mCameraPopWindow != null && mCameraPopWindow.isShowing()){
				mCameraPopWindow.setFocusable(false);
				mCameraPopWindow.dismiss();
			}
		}
		else {
			//没有权限 展示权限申请引导界面
			mTipsDialog = MessageDialog.show(this, "权限申请：\n" +
					"【1】使用图片翻译功能，需要使用您的相机权限用于拍照识别文字。\n" , new View.OnClickListener() {
				// Cancel only closes the explanation, so permission is never requested and the
				// popup stays as it was.
				@Override
				public void onClick(View v) {
					if(mTipsDialog != null) {
						mTipsDialog.dismiss();
					}
				}
			}, R.string.button_cancel, new View.OnClickListener() {
				// Confirm closes the explanation first, then hands the request to
				// AppPermissionUtil, which calls back with the outcome.
				@Override
				public void onClick(View v) {
					if(mTipsDialog != null) {
						mTipsDialog.dismiss();
					}
					//用户点击了确定按钮(申请权限)
					AppPermissionUtil.requestPermissions(PinyinTransActivity.this, new String[]{
									Manifest.permission.CAMERA}, new AppPermissionUtil.OnPermissionListener() {
						@Override
						public void onPermissionGranted() {
							//首先拍照创建Uri
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							mImageUri = Tools.createImageUri(PinyinTransActivity.this);
							if(mImageUri != null) {
								intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
								intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
								startActivityForResult(intent, ANDROID10_REQUEST_TAKE_PHOTO_CODE);
							}
							//判定窗口是否展开
							if(mCameraPopWindow != null && mCameraPopWindow.isShowing()){
								mCameraPopWindow.setFocusable(false);
								mCameraPopWindow.dismiss();
							}
						}

						@Override
						public void onPermissionDenied() {
							//没有授权，或者有一个权限没有授权
							Log.e(TAG, "没有授权，或者有一个权限没有授权");
							mTipsDialog = MessageDialog.show(PinyinTransActivity.this, "很抱歉，使用图片翻译功能，需要使用您的相机权限用于拍照识别文字。请到应用信息-权限，开启对应权限", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(mTipsDialog != null) {
										mTipsDialog.dismiss();
									}
								}
							}, R.string.button_cancel, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(mTipsDialog != null) {
										mTipsDialog.dismiss();
									}
									//引导用户到设置中去进行设置
									Tools.getAppDetailSettingIntent(PinyinTransActivity.this);
								}
							}, R.string.button_sure);
						}
					});
				}
			}, R.string.button_sure);
		}
	}

	//处理Android13及以上打开相册的动作
	private void checkAndRequestPermission33Album() {
		// On API 33 and above only READ_MEDIA_IMAGES is checked for album access.
		List<String> permissionList = new ArrayList<>();
		if(checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
			permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
		}
		if(permissionList.size() == 0) {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setType("image/*");
			startActivityForResult(intent, ANDROID10_PICK_IMAGE_CODE);
			//判定窗口是否展开
			if(mCameraPopWindow != null && mCameraPopWindow.isShowing()){
				mCameraPopWindow.setFocusable(false);
				mCameraPopWindow.dismiss();
			}
		}
		else {
			//没有权限 展示权限申请引导界面
			mTipsDialog = MessageDialog.show(this, "权限申请：\n" +
					"【1】使用拍照识别功能，需要SD读取权限，使用您的相册功能用于获取图片进行识别和翻译。\n" , new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mTipsDialog != null) {
						mTipsDialog.dismiss();
					}
				}
			}, R.string.button_cancel, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mTipsDialog != null) {
						mTipsDialog.dismiss();
					}
					//用户点击了确定按钮(申请权限)
					AppPermissionUtil.requestPermissions(PinyinTransActivity.this, new String[]{
											Manifest.permission.READ_MEDIA_IMAGES}, new AppPermissionUtil.OnPermissionListener() {
						@Override
						public void onPermissionGranted() {
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setType("image/*");
							startActivityForResult(intent, ANDROID10_PICK_IMAGE_CODE);
							//判定窗口是否展开
							if(mCameraPopWindow != null && mCameraPopWindow.isShowing()){
								mCameraPopWindow.setFocusable(false);
								mCameraPopWindow.dismiss();
							}
						}

						@Override
						public void onPermissionDenied() {
							//没有授权，或者有一个权限没有授权
							Log.e(TAG, "没有授权，或者有一个权限没有授权");
							mTipsDialog = MessageDialog.show(PinyinTransActivity.this, "很抱歉，使用图片翻译功能需要您的读写SD卡权限，用于获取图片并识别和翻译。请到应用信息-权限，开启对应权限", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(mTipsDialog != null) {
										mTipsDialog.dismiss();
									}
								}
							}, R.string.button_cancel, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(mTipsDialog != null) {
										mTipsDialog.dismiss();
									}
									//引导用户到设置中去进行设置
									Tools.getAppDetailSettingIntent(PinyinTransActivity.this);
								}
							}, R.string.button_sure);
						}
					});
				}
			}, R.string.button_sure);
		}
	}

	//处理Android13以下打开相机的动作
	private void checkAndRequestPermissionCamera() {
		// Camera flow for versions below 33. It follows the same steps as the 33+ camera flow, and
		// only the dialog wording differs.
		List<String> permissionList = new ArrayList<>();
		if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			permissionList.add(Manifest.permission.CAMERA);
		}
		if(permissionList.size() == 0) {
			//授权通过直接进行后续操作
			//首先拍照创建Uri
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A null URI skips the camera launch, but the popup is still closed.
			mImageUri = Tools.createImageUri(this);
			if(mImageUri != null) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivityForResult(intent, ANDROID10_REQUEST_TAKE_PHOTO_CODE);
			}
			//判定窗口是否展开
			if(mCameraPopWindow != null && mCameraPopWindow.isShowing()){
				mCameraPopWindow.setFocusable(false);
				mCameraPopWindow.dismiss();
			}
		}
		else {
			//没有权限 展示权限申请引导界面
			mTipsDialog = MessageDialog.show(this, "权限申请：\n" +
					"【1】使用图片翻译功能，需要使用您的相机权限用于拍照识别文字。\n" , new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mTipsDialog != null) {
						mTipsDialog.dismiss();
					}
				}
			}, R.string.button_cancel, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mTipsDialog != null) {
						mTipsDialog.dismiss();
					}
					//用户点击了确定按钮(申请权限)
					AppPermissionUtil.requestPermissions(PinyinTransActivity.this, new String[]{
							Manifest.permission.CAMERA}, new AppPermissionUtil.OnPermissionListener() {
						@Override
						public void onPermissionGranted() {
							//首先拍照创建Uri
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							mImageUri = Tools.createImageUri(PinyinTransActivity.this);
							if(mImageUri != null) {
								intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
								intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
								startActivityForResult(intent, ANDROID10_REQUEST_TAKE_PHOTO_CODE);
							}
							//判定窗口是否展开
							if(mCameraPopWindow != null && mCameraPopWindow.isShowing()){
								mCameraPopWindow.setFocusable(false);
								mCameraPopWindow.dismiss();
							}
						}

						@Override
						public void onPermissionDenied() {
							//没有授权，或者有一个权限没有授权
							Log.e(TAG, "没有授权，或者有一个权限没有授权");
							mTipsDialog = MessageDialog.show(PinyinTransActivity.this, "很抱歉，使用使用图片翻译功能，需要使用您的相机权限用于拍照识别文字。请到应用信息-权限，开启对应权限", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(mTipsDialog != null) {
										mTipsDialog.dismiss();
									}
								}
							}, R.string.button_cancel, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(mTipsDialog != null) {
										mTipsDialog.dismiss();
									}
									//引导用户到设置中去进行设置
									Tools.getAppDetailSettingIntent(PinyinTransActivity.this);
								}
							}, R.string.button_sure);
						}
					});
				}
			}, R.string.button_sure);
		}
	}

	//处理Android13以下打开相册的动作
	private void checkAndRequestPermissionAlbum() {
		// Below API 33 the album needs both storage permissions. Whichever are missing are listed,
		// and the confirm button asks for both together.
		List<String> permissionList = new ArrayList<>();
		if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if(permissionList.size() == 0) {
			//授权通过直接进行后续操作
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setType("image/*");
			// Launched only when neither storage permission is missing.
			startActivityForResult(intent, ANDROID10_PICK_IMAGE_CODE);
			//判定窗口是否展开
			if(mCameraPopWindow != null && mCameraPopWindow.isShowing()){
				mCameraPopWindow.setFocusable(false);
				mCameraPopWindow.dismiss();
			}
		}
		else {
			//没有权限 展示权限申请引导界面
			mTipsDialog = MessageDialog.show(this, "权限申请：\n" +
					"【1】使用拍照识别功能，需要您的读写SD卡权限，用于图像处理的文件读写。\n" , new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mTipsDialog != null) {
						mTipsDialog.dismiss();
					}
				}
			}, R.string.button_cancel, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mTipsDialog != null) {
						mTipsDialog.dismiss();
					}
					//用户点击了确定按钮(申请权限)
					AppPermissionUtil.requestPermissions(PinyinTransActivity.this, new String[]{
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE}, new AppPermissionUtil.OnPermissionListener() {
						@Override
						public void onPermissionGranted() {
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setType("image/*");
							startActivityForResult(intent, ANDROID10_PICK_IMAGE_CODE);
							//判定窗口是否展开
							if(mCameraPopWindow != null && mCameraPopWindow.isShowing()){
								mCameraPopWindow.setFocusable(false);
								mCameraPopWindow.dismiss();
							}
						}

						@Override
						public void onPermissionDenied() {
							//没有授权，或者有一个权限没有授权
							Log.e(TAG, "没有授权，或者有一个权限没有授权");
							mTipsDialog = MessageDialog.show(PinyinTransActivity.this, "很抱歉，使用图片翻译功能需要您的读写SD卡权限，用于获取图片并识别和翻译。请到应用信息-权限，开启对应权限", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(mTipsDialog != null) {
										mTipsDialog.dismiss();
									}
								}
							}, R.string.button_cancel, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(mTipsDialog != null) {
										mTipsDialog.dismiss();
									}
									//引导用户到设置中去进行设置
									Tools.getAppDetailSettingIntent(PinyinTransActivity.this);
								}
							}, R.string.button_sure);
						}
					});
				}
			}, R.string.button_sure);
		}
	}

	//用户点击拍照/选图后弹框确认用户是否同意用户隐私政策
	private void doYouAgreeYszc(String tips) {
		// The dialog text is the given tip, a notice, the app name and the policy text loaded from
		// the asset pzfyg_yszc.txt. Declining stores false. Agreeing stores true and then calls
		// finish(), so no picker opens during this visit, and a later call to gotoTakePicture
		// passes the gate.
		mPrivacyDialog = PrivacyDialog.show(PinyinTransActivity.this, tips + "\n阅读并同意隐私政策，重启APP后，方可使用，" +
						"《" + getResources().getString(R.string.app_name) + "》隐私政策：\n" + Tools.initAssets("pzfyg_yszc.txt"),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mPrivacyDialog != null) {
							mPrivacyDialog.dismiss();
						}
						GlobalInfo.setAgreePrivacyPolicy(PinyinTransActivity.this, false);
					}
				}, R.string.button_not_agree, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(mPrivacyDialog != null) {
							mPrivacyDialog.dismiss();
						}
						GlobalInfo.setAgreePrivacyPolicy(PinyinTransActivity.this, true);
						finish();
					}
				}, R.string.button_agree);
	}

	private void addTTBannerAd() {
		// Clears any earlier banner before the request, so a failed load leaves the container
		// empty.
		mTTBannerContainer.removeAllViews();
		// Asks for one express ad 640 wide, with a 640 by 320 image size.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId("YOUR_TT_BANNER_CODE_ID")
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(640, 0)
				.setImageAcceptedSize(640, 320)
				.build();
		//请求广告
		mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int i, String s) {
				Log.e(TAG, "load error : " + i + ", " + s);
				mTTBannerContainer.removeAllViews();
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				if (ads == null || ads.size() == 0) {
					return;
				}
				Random rand = new Random();
				// Picks a random ad from the returned list. With the single ad requested, the list
				// usually has one entry, so the index is 0.
				int index = rand.nextInt(ads.size());
				mTTBannerAd = ads.get(index);
				// The ad's view reaches the container only in onRenderSuccess, which runs after
				// render() is called at the end of this callback.
				mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
					@Override
					public void onAdClicked(View view, int i) {
						Log.i(TAG, "广告被点击");
					}

					@Override
					public void onAdShow(View view, int i) {
						Log.i(TAG, "广告展示");
						//广告展示的时候标记提示添加的
						if(GlobalInfo.getAdSetting(MyApplication.getContext())) {
							findViewById(R.id.ad_banner_tips_tv).setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onRenderFail(View view, String s, int i) {
						Log.e("ExpressView" ,"render fail ");
					}

					@Override
					public void onRenderSuccess(View view, float width, float height) {
						mTTBannerContainer.removeAllViews();
						mTTBannerContainer.addView(view);
					}
				});
				//设置不喜欢回调
				mTTBannerAd.setDislikeCallback(PinyinTransActivity.this, new TTAdDislike.DislikeInteractionCallback() {
					@Override
					public void onSelected(int i, String s, boolean b) {
						// Choosing a dislike reason removes the banner view and hides its tip.
						mTTBannerContainer.removeAllViews();
						findViewById(R.id.ad_banner_tips_tv).setVisibility(View.GONE);
					}

					@Override
					public void onCancel() {
						Log.i(TAG, "点击取消");
					}

					@Override
					public void onShow() {

					}
				});
				//可选，设置下载监听（4为下载类广告）
				if(mTTBannerAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
					mTTBannerAd.setDownloadListener(new TTAppDownloadListener() {
						@Override
						public void onIdle() {
							//未开始下载的时候展示
							Log.i(TAG, "点击开始下载");
						}

						@Override
						public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
						}

						@Override
						public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
							Log.i(TAG, "下载暂停，点击继续");

						}

						@Override
						public void onDownloadFinished(long totalBytes, String fileName, String appName) {
							Log.i(TAG, "点击安装");
						}

						@Override
						public void onInstalled(String fileName, String appName) {
							Log.i(TAG, "安装完成，点击图片打开");
						}

						@Override
						public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
							Log.i(TAG, "下载失败，点击重新下载");
						}
					});
				}
				// Starts rendering, which leads to onRenderSuccess or onRenderFail in the listener
				// set above.
				mTTBannerAd.render();
			}
		});
	}

	//动态加载快手原生广告
	private void LoadKSNativeAd() {
		// Cleared first, so an empty or failed load leaves nothing from an earlier ad.
		mKsNativeContainer.removeAllViews();
		// Position id 0L, with adNum(1) asking for one feed ad.
		KsScene scene = new KsScene.Builder(0L)	//快手广告位ID
				.adNum(1).build(); // 拉取一条广告

		KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
			@Override
			public void onError(int code, String msg) {
				Log.e(TAG, "onError："+code+"，"+msg);
			}

			@Override
			public void onFeedAdLoad(List<KsFeedAd> adList) {
				if (adList == null || adList.isEmpty()) {
					return;
				}
				// 加载广告成功，展示广告
				KsFeedAd ksFeedAd = adList.get(0);
				ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
					@Override
					public void onAdClicked() {

					}

					@Override
					public void onAdShow() {
						if(GlobalInfo.getAdSetting(MyApplication.getContext())) {
							findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onDislikeClicked() {
						// Dislike removes the ad view and hides its tip label.
						mKsNativeContainer.removeAllViews();
						findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.GONE);
					}

					@Override
					public void onDownloadTipsDialogShow() {

					}

					@Override
					public void onDownloadTipsDialogDismiss() {

					}
				});
				// The feed view is added right away, with no separate render step as the TT ads
				// have.
				mKsNativeContainer.addView(ksFeedAd.getFeedView(PinyinTransActivity.this));
			}
		});
	}

	//动态加载穿山甲信息流
	private void addTTNativeAd() {
		// Cleared before the request, so a failed load leaves the feed container empty.
		mTTNativeContainer.removeAllViews();
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId("YOUR_TT_NATIVE_CODE_ID")
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(640, 0)
				.setImageAcceptedSize(640, 320)
				.build();
		//请求广告
		mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int i, String s) {
				Log.e(TAG, "load error : " + i + ", " + s);
				mTTNativeContainer.removeAllViews();
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				if (ads == null || ads.size() == 0) {
					return;
				}
				Random rand = new Random();
				// Random choice among the returned ads, the same as for the banner.
				int index = rand.nextInt(ads.size());
				mTTNativeAd = ads.get(index);
				mTTNativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
					@Override
					public void onAdClicked(View view, int i) {
						Log.i(TAG, "广告被点击");
					}

					@Override
					public void onAdShow(View view, int i) {
						Log.i(TAG, "广告展示");
						// Unlike the banner, this tip label is shown without checking
						// GlobalInfo.getAdSetting.
						findViewById(R.id.tt_ad_native_tips_tv).setVisibility(View.VISIBLE);
					}

					@Override
					public void onRenderFail(View view, String s, int i) {
						Log.e("ExpressView" ,"render fail ");
					}

					@Override
					public void onRenderSuccess(View view, float width, float height) {
						Log.i("ExpressView" ,"render suc ");
						Log.i(TAG, "渲染成功");
						mTTNativeContainer.removeAllViews();
						mTTNativeContainer.addView(view);
					}
				});
				//设置不喜欢回调
				mTTNativeAd.setDislikeCallback(PinyinTransActivity.this, new TTAdDislike.DislikeInteractionCallback() {
					@Override
					public void onSelected(int i, String s, boolean b) {
						// Dislike removes the feed view and hides its tip label.
						mTTNativeContainer.removeAllViews();
						findViewById(R.id.tt_ad_native_tips_tv).setVisibility(View.GONE);
					}

					@Override
					public void onCancel() {
						Log.i(TAG, "点击取消");
					}

					@Override
					public void onShow() {

					}
				});
				//可选，设置下载监听（4为下载类广告）
				if(mTTNativeAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
					mTTNativeAd.setDownloadListener(new TTAppDownloadListener() {
						@Override
						public void onIdle() {
							//未开始下载的时候展示
							Log.i(TAG, "点击开始下载");
						}

						@Override
						public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
							Log.i(TAG, "下载中，点击暂停");
						}

						@Override
						public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
							Log.i(TAG, "下载暂停，点击继续");
						}

						@Override
						public void onDownloadFinished(long totalBytes, String fileName, String appName) {
							Log.i(TAG, "点击安装");
						}

						@Override
						public void onInstalled(String fileName, String appName) {
							Log.i(TAG, "安装完成，点击图片打开");
						}

						@Override
						public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
							Log.i(TAG, "下载失败，点击重新下载");
						}
					});
				}
				// The rendered view is placed into mTTNativeContainer in onRenderSuccess.
				mTTNativeAd.render();
			}
		});
	}

	//添加广点通原生广告
	private void LoadGDTNativeAd() {
		// Full width, with the height decided by the ad's content.
		ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
		String posId = "YOUR_GDT_NATIVE_POS_ID";

		NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
			@Override
			public void onADLoaded(List<NativeExpressADView> adList) {
				// An empty or null list leaves the current ad in place.
				if (adList != null && adList.size() > 0) {
					// Destroys the previous ad view before it is replaced, so only one is held at
					// a time.
					if (mNativeExpressADView != null) {
						mNativeExpressADView.destroy();
					}
					int expressCount = adList.size();
					Random rand = new Random();
					// Random index over the returned list. loadAD(1) asks for one ad, so the index
					// is normally 0.
					int index = rand.nextInt(expressCount);
					mNativeExpressADView = adList.get(index);
					// Rendering leads to onRenderSuccess, which inserts the view stored in
					// mNativeExpressADView.
					mNativeExpressADView.render();
				}
			}

			@Override
			public void onRenderSuccess(NativeExpressADView adView) {
				//在这里将广告添加到原生广告容器
				if(mGDTNativeContainer != null) {
					mGDTNativeContainer.removeAllViews();
					if(mNativeExpressADView != null) {
						// Adds the view held in the field rather than the adView argument. The two
						// are the same object when only one ad is rendering.
						mGDTNativeContainer.addView(mNativeExpressADView);
						if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
							findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
						}
					}
				}
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
            }

			@Override
			public void onADExposure(NativeExpressADView adView) {
            }

			@Override
			public void onADClosed(NativeExpressADView adView) {
				// Closing the ad only hides the tip label.
				findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);
			}

			@Override
			public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, String.format("onNoAD，error code: %d，error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
			}

			@Override
			public void onADClicked(NativeExpressADView adView) {
            }
		};

		// The listener above receives every load and render event for this request.
		NativeExpressAD nativeExpressAD = new NativeExpressAD(this, adSize, posId, nativeExpressADListener);
		// Video ads autoplay only on Wi-Fi, and they start muted.
		nativeExpressAD.setVideoOption(new VideoOption.Builder()
				.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // 设置广告出现在Feed流中时的视频播放策略
				.setAutoPlayMuted(true) // 设置Feed流广告视频自动播放时静音
				.build());
		// Requests a single ad.
		nativeExpressAD.loadAD(1);
	}

	//设置一个空的VmPolicy
	private void initPhoto() {
		// Builds a VmPolicy with nothing enabled and installs it, replacing whatever VM policy was
		// active before.
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
	}

	private void LoadHWNativeAd() {
        AdParam adParam = new AdParam.Builder().build();
        //动态加载原生广告
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, "YOUR_HW_NATIVE_AD_ID");
        // The ad callback runs after loadAd at the end of this method, and each new ad replaces
        // the previous one.
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                //需要销毁之前请求的原生广告，避免内存泄露
                if(globalNativeAd != null) {
                    // Destroys the earlier ad before the reference is overwritten, so only the
                    // latest is held.
                    globalNativeAd.destroy();
                }
                globalNativeAd = nativeAd;
                View nativeAdView = Tools.createNativeView(nativeAd, mHWNativeContainer);
                // If no view could be built, nothing is shown. The ad is still held in
                // globalNativeAd, so onDestroy releases it.
                if (nativeAdView == null) {
                    return;
                }

                //该回调为可选
                nativeAd.setDislikeAdListener(new DislikeAdListener() {
                    /**
                     * 当广告不喜欢时触发回调通知
                     */
                    @Override
                    public void onAdDisliked() {
                        // Dislike removes the ad view, but the tip label stays as it is.
                        if(mHWNativeContainer != null) {
                            mHWNativeContainer.removeAllViews();
                        }
                    }
                });
                //成功回显广告
                if(mHWNativeContainer != null) {
                    // Replaces any earlier view, so the container holds only this ad.
                    mHWNativeContainer.removeAllViews();
                    mHWNativeContainer.addView(nativeAdView);
                    //设置广告标记
                    TextView hw_tips_tv = findViewById(R.id.ad_hw_tips);
                    // Here the tip label is shown without checking GlobalInfo.getAdSetting, and
                    // tapping it removes the ad and hides the label.
                    hw_tips_tv.setVisibility(View.VISIBLE);
                    //设置广告标记点击事件
                    hw_tips_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mHWNativeContainer.removeAllViews();
                            hw_tips_tv.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                // A failed load only logs the error code, and the container keeps whatever it had.
                Log.e(TAG, "onAdFailed:" + errorCode);
            }
        });
        // Video in the ad starts muted.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setStartMuted(true).build();
        // Places the ad-choices icon at the bottom right and allows ads with several images.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT)
                .setVideoConfiguration(videoConfiguration)
                .setRequestMultiImages(true).build();
        builder.setNativeAdOptions(adConfiguration);
        // Starts the request, and results arrive through the listeners set above.
        builder.build().loadAd(adParam);
    }

	/**
	 * This activity registers itself as the synthesizer listener in MyHandler case 1000, but every
	 * callback is empty, so progress and errors from speaking produce no feedback on screen.
	 */
	@Override
	public void onSynthesizeStart(String s) {

	}

	@Override
	public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {

	}

	@Override
	public void onSynthesizeFinish(String s) {

	}

	@Override
	public void onSpeechStart(String s) {
	}

	@Override
	public void onSpeechProgressChanged(String s, int i) {

	}

	@Override
	public void onSpeechFinish(String s) {
	}

	/**
	 * Synthesis errors arrive here and are dropped.
	 */
	@Override
	public void onError(String s, SpeechError speechError) {

	}

	@Override
	protected void onDestroy() {
		// A synthesizer that is still null gives result 0, so nothing is logged. A non-zero
		// release code is only logged.
		super.onDestroy();
		//退出页面的时候，释放合成器（初始化前退出时为null）
		int result = mSpeechSynthesizer != null ? mSpeechSynthesizer.release() : 0;
		if (result != 0) {
			Log.e(TAG, "Error is " + result);
		}
		// 释放已加载的广告
		if (mTTBannerAd != null) {
			// Each ad held in a field is destroyed if it was ever loaded. The KS ad is not kept in
			// a field and is not released here.
			mTTBannerAd.destroy();
		}
		if (mTTNativeAd != null) {
			mTTNativeAd.destroy();
		}
		if (mNativeExpressADView != null) {
			mNativeExpressADView.destroy();
		}
		if (globalNativeAd != null) {
			globalNativeAd.destroy();
		}
		// Asks the VM for a garbage collection after the releases above.
		System.gc();
	}

	/**
	 * Dispatches on msg.arg1 rather than msg.what: 1000 sets up the synthesizer and 1001 runs OCR,
	 * and any other value does nothing.
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
				case 1000:	//初始化百度语音合成(非UI线程)
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Configures the synthesizer in this order: context, listener, app id
							// and keys from GlobalInfo, online auth, then the speaker, volume,
							// speed and pitch parameters as strings, and finally initTts in online
							// mode. The field becomes non-null as soon as getInstance returns.
							mSpeechSynthesizer = SpeechSynthesizer.getInstance();
							if (mSpeechSynthesizer != null) {
								//设置上下文
								mSpeechSynthesizer.setContext(PinyinTransActivity.this);
								//设置监听器
								mSpeechSynthesizer.setSpeechSynthesizerListener(PinyinTransActivity.this);
								//设置appId，appKey.secretKey
								mSpeechSynthesizer.setAppId(GlobalInfo.getBaiduId(PinyinTransActivity.this));
								// Key and secret are read from GlobalInfo with this activity as
								// the context.
								mSpeechSynthesizer.setApiKey(GlobalInfo.getBaidukey(PinyinTransActivity.this), GlobalInfo.getBaiduSecret(PinyinTransActivity.this));
								// 授权检测接口
								mSpeechSynthesizer.auth(TtsMode.ONLINE);
								//发音人（在线引擎）
								mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
								//合成的音量
								mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "15");
								//合成的语速
								mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "3");
								//合成的语调
								mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
								//初始化tts
								mSpeechSynthesizer.initTts(TtsMode.ONLINE);
							}
						}
					}).start();
					break;
				case 1001:	//识别图片文字
					new Thread(new Runnable() {
						@Override
						public void run() {
							//首先发起OCR请求去识别文字
							JSONObject resultJSON = CommonNetService.getGeneralBasicResult(PinyinTransActivity.this, mImagePath, 0);
							//并向文本框添加内容
							if(mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
								mLoadProgressDialog.dismiss();
							}
							// A null result or a missing words_result array leaves the input box
							// unchanged, with no message to the user.
							if(resultJSON != null) {
								JSONArray resultArray = resultJSON.optJSONArray("words_result");
								if(resultArray != null) {
									final StringBuffer finalContentBufferEnd = new StringBuffer();
									// Appends each entry's words string followed by one space. An
									// entry without words adds just the space.
									for(int i = 0; i < resultArray.length(); i++) {
										JSONObject object = resultArray.optJSONObject(i);
										String item = object.optString("words", "");
										finalContentBufferEnd.append(item).append(" ");
									}
									// Every bracket is replaced with a space. For example, entries
									// "你好(世界)" and "再见" join as "你好(世界) 再见 ", which becomes "你好 世界
									// 再见 ".
									final String finalContent = finalContentBufferEnd.toString()
											.replace("（", " ")
											.replace("）", " ")
											.replace("(", " ")
											.replace(")", " ")
											.replace("《", " ")
											.replace("》", " ")
											.replace("<", " ")
											.replace(">", " ")
											.replace("{", " ")
											.replace("}", " ")
											.replace("【", " ")
											.replace("】", " ")
											.replace("[", " ")
											.replace("]", " ");
									// The EditText may only be changed on the UI thread, so the
									// text is posted there from this worker thread.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											mInputEditText.setText(finalContent);
										}
									});
								}
							}
						}
					}).start();
			}
		}
	}
}
