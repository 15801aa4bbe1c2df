/*
 * Retrofit service for one POST call; each argument, the image string included, travels as a URL
 * query parameter rather than in a body, and the reply is mapped onto TranslateResponse by
 * Retrofit's registered converter.
 */
package com.ixvevik.ai.picturetransistor.retrofitInterface;

import com.ixvevik.ai.picturetransistor.retrofitResponse.TranslateResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TranslateInterface {

    /**
     * 通用文字识别
     * language_type 识别语言类型
     * detect_direction 是否检测图像朝向
     */
    @POST("/rest/2.0/ocr/v1/general_basic")
    Call<TranslateResponse> translate(@Query("access_token") String accessToken, @Query("image") String iString,@Query("language_type") String lType,  @Query("detect_direction") boolean direction);

}
