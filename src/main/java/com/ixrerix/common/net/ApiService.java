/*
 * Retrofit declarations of the app's backend calls, each returning an RxJava Observable of a
 * Result envelope. Every method carries the url_name:host header. HeaderInterceptor reads and
 * strips that header to point the request at NetModule.host and add the Authorization token.
 */
package com.ixrerix.common.net;

import com.alibaba.fastjson.JSONObject;
import com.ixrerix.common.module.Feeback;
import com.ixrerix.common.module.MessageModule;
import com.ixrerix.common.module.MessageParent;
import com.ixrerix.common.module.Result;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    @Headers("url_name:host")
    @GET("/v1/app/front/queryLatelyMessageList.do")
    Observable<Result<List<MessageModule>>> queryLatelyMessageList();


    @Headers("url_name:host")
    @POST("/v1/app/login/login.do")
    Observable<Result<String>> login(@Body RequestBody requestBody);

    /**
     * Multipart upload of one file part; the caller builds the MultipartBody.Part with its field
     * name and file name.
     */
    @Headers("url_name:host")
    @Multipart
    @POST("/v1/app/login/uploadPictures.do")
    Observable<Result<JSONObject>>  uploadPictures(@Part MultipartBody.Part file);

    @Headers("url_name:host")
    @POST("/v1/app/login/modifyPassword.do")
    Observable<Result<String>> modifyPassword(@Body RequestBody requestBody);








    @Headers("url_name:host")
    @POST("/v1/app/front/queryMessageList.do")
    Observable<Result<MessageParent>> queryMessageList(@Body RequestBody requestBody);


    /**
     * Sends both values as URL query parameters with no request body, so long content lengthens
     * the URL.
     */
    @Headers("url_name:host")
    @POST("/v1/app/problemFeedback/submitFeedback.do")
    Observable<Result<String>> submitFeedback(@Query("feedbackContent") String feedbackContent,
                                              @Query("feedbackEnclosure") String feedbackEnclosure);

    /**
     * start and length go as string query parameters, and the counters in Feeback report how many
     * rows exist in all.
     */
    @Headers("url_name:host")
    @POST("/v1/app/problemFeedback/feedbackList.do")
    Observable<Result<Feeback>> feedbackList(@Query("start") String start, @Query("length") String length);
}
