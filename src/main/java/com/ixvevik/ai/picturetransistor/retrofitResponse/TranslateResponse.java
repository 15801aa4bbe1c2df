/*
 * Response model holding a single private list of string-to-string maps, with no accessors.
 */
package com.ixvevik.ai.picturetransistor.retrofitResponse;

import java.util.List;
import java.util.Map;

public class TranslateResponse {
   private List<Map<String,String>> words_result;
}
