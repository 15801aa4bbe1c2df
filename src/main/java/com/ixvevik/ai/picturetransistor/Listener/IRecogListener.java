/*
 * Declares the callbacks a listener receives over one speech-recognition session: ready, begin and
 * end of speech, partial and final text results with a RecogResult, errors with two codes and
 * messages, volume, raw audio chunks, exit, and offline model load or unload.
 */
package com.ixvevik.ai.picturetransistor.Listener;

import com.ixvevik.ai.picturetransistor.Module.RecogResult;

public interface IRecogListener {
    void onAsrReady();

    void onAsrBegin();

    void onAsrEnd();

    void onAsrPartialResult(String[] partResults, RecogResult recogResult);

    void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, String descMessage, RecogResult recogResult);

    void onAsrFinish(RecogResult recogResult);

    void onAsrOnlineNluResult(String nluResult);

    void onAsrFinalResult(String[] results, RecogResult recogResult);

    void onAsrLongFinish();

    void onAsrVolume(int volumePercent, int volume);

    /**
     * The chunk is given as a byte array with offset and length, so implementers should read only
     * data[offset] through data[offset + length - 1].
     */
    void onAsrAudio(byte[] data, int offset, int length);

    void onAsrExit();

    void onOfflineLoaded();

    void onOfflineUnLoaded();
}
