// Stand-in for the Baidu speech synthesis SDK: a device that reports each utterance as synthesized and spoken.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    private static final SpeechSynthesizer sInstance = new SpeechSynthesizer();

    private Context mContext;
    private SpeechSynthesizerListener mListener;
    private String mAppId;
    private String mApiKey;
    private String mSecretKey;
    private TtsMode mTtsMode;
    private final Map<String, String> mParams = new HashMap<String, String>();

    public static SpeechSynthesizer getInstance() {
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setApiKey(String apiKey, String secretKey) {
        mApiKey = apiKey;
        mSecretKey = secretKey;
    }

    /**
     * Only stores the mode. The real SDK's auth checks the app id and keys and returns the
     * outcome, so wrong credentials go unnoticed here.
     */
    public void auth(TtsMode mode) {
        mTtsMode = mode;
    }

    public void setParam(String key, String value) {
        mParams.put(key, value);
    }

    public void initTts(TtsMode mode) {
        mTtsMode = mode;
    }

    // A single text is utterance "0".
    public int speak(String text) {
        List<String> ids = new ArrayList<String>();
        ids.add("0");
        report(ids);
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        List<String> ids = new ArrayList<String>();
        for (SpeechSynthesizeBag bag : bags) {
            ids.add(bag.getUtteranceId());
        }
        report(ids);
        return 0;
    }

    public int release() {
        return 0;
    }

    // Each utterance, in order, is synthesized and then spoken, reported on the main thread.
    private void report(final List<String> ids) {
        // Unlike the real engine, no audio is made. Every utterance succeeds, and
        // onSynthesizeDataArrived, onSpeechProgressChanged and onError are never called.
        final SpeechSynthesizerListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String id : ids) {
                    listener.onSynthesizeStart(id);
                    listener.onSynthesizeFinish(id);
                    listener.onSpeechStart(id);
                    listener.onSpeechFinish(id);
                }
            }
        });
    }
}
