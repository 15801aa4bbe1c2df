// Stand-in for the Baidu speech synthesis SDK: the engine mode.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
