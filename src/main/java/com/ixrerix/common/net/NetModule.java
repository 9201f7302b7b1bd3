/*
 * Dagger module that builds the app's OkHttpClient, Retrofit and ApiService, each scoped as a
 * singleton and each feeding the next. The static host strings are also read elsewhere:
 * HeaderInterceptor uses host to rewrite request hosts.
 */
package com.ixrerix.common.net;

import com.orhanobut.logger.Logger;
import com.ixrerix.common.base.BaseApplication;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

@dagger.Module
public class NetModule {

    /**
     * These are mutable statics, so a new host value reaches HeaderInterceptor on the next
     * request. Retrofit keeps the base URL it was built with.
     */
    public static String host = "https://service.example";//服务器
    public static String hosth5 = "http://h5.example";//h5域名
    public static String updateHost = "https://update.example";//更新host



    /**
     * 20 * 1000 ms = 20 seconds, which is applied in milliseconds below.
     */
    public static final int READ_TIME_OUT = 1000 * 20;

    public static final int WRITE_TIME_OUT = 1000 * 20;

    public static final int CONNECT_TIME_OUT = 1000 * 20;


    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        // Responses are cached under the app's external cache directory, capped at 50 * 1024 *
        // 1024 = 52,428,800 bytes.
        File cacheFile = new File(BaseApplication.get().getExternalCacheDir(), "responses");
        Cache cache = new Cache(cacheFile, 50 * 1024 * 1024);

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.d(message);
            }
        });
        // Level NONE, so this interceptor logs nothing until the level is raised.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order added, HeaderInterceptor then logging; the
        // second HeaderInterceptor runs as a network interceptor after the cache.
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new HeaderInterceptor())
                .addNetworkInterceptor(new HeaderInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)          //设置读取超时
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS)        //设置写入超时
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)    //设置请求超时
                .build();
    }


    /**
     * RxJavaCallAdapterFactory 不仅能将请求包装成 Observable
     * 还支持 Completable Single(如果知道返回的 Json 里面只有一个 Object 的话) 和 Maybe
     *
     * 转为链式call
     */
    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // FastJson converts bodies, and RxJava2CallAdapterFactory lets methods return Observable.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(host)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
