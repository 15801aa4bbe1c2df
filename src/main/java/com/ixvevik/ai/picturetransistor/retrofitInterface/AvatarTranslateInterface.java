/*
 * Retrofit service for one GET call; every argument, the boolean included, becomes a query-string
 * parameter, and the reply stays an unparsed ResponseBody that callers must read and close
 * themselves.
 */
package com.ixvevik.ai.picturetransistor.retrofitInterface;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AvatarTranslateInterface {
    /**
     * 词典翻译
     * @return 原始响应体
     */
    @GET("/Dictionary/Translate")
    Call<ResponseBody> translate(@Query("key") String key, @Query("query") String query, @Query("from") String f, @Query("to") String t, @Query("dtype") String dtype, @Query("format") boolean form);

}
