// Stand-in for the Baidu speech synthesis SDK: a synthesis error (the stand-in device reports none).
package com.baidu.tts.client;

public class SpeechError {
}
