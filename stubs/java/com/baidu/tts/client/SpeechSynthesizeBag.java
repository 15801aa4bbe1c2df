// Stand-in for the Baidu speech synthesis SDK: one utterance of a batch.
package com.baidu.tts.client;

public class SpeechSynthesizeBag {
    private String mText;
    private String mUtteranceId;

    public void setText(String text) {
        mText = text;
    }

    public void setUtteranceId(String utteranceId) {
        mUtteranceId = utteranceId;
    }

    public String getUtteranceId() {
        return mUtteranceId;
    }
}
