/*
 * OkHttp interceptor that rewrites each request's host from its url_name header, attaches an
 * Authorization token and rewrites Cache-Control on responses. addParam runs first, and then, if
 * the device is offline, the request is forced to the cache. NetModule registers it as both an
 * application and a network interceptor, so it runs twice per network call.
 */
package com.ixrerix.common.net;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.ixrerix.common.Config;
import com.ixrerix.common.base.BaseApplication;
import com.ixrerix.common.utils.NetWorkUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = addParam(chain.request());
        // 没有网络-强制使用缓存
        if (!NetWorkUtil.isNetWorkAvailable(BaseApplication.get())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)//只使用缓存
                    .build();
        }
        Response response = chain.proceed(request);
        if (!NetWorkUtil.isNetWorkAvailable(BaseApplication.get())) {
            // When offline, the response carries the request's forced-cache directives as its
            // Cache-Control.
            String cacheControl = request.cacheControl().toString();
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", cacheControl)
                    .build();
        } else {
            // 60 * 60 * 24 * 2 = 172800 seconds, which is two days of allowed staleness.
            int maxTime = 60 * 60 * 24 * 2;//在线情况下
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxTime)
                    .build();
        }
    }


    /**
     * 通过 header 修改url
     *
     * @param request
     * @return
     */
    private Request addParam(Request request) {
        HttpUrl oldUrl = request.url();
        List<String> headerValues = request.headers("url_name");
        Request.Builder builder = request.newBuilder();
        // Only requests that declare url_name are rewritten. On the network-interceptor pass the
        // header is already removed, so the request is rebuilt unchanged.
        if (null != headerValues && headerValues.size() > 0) {
            builder.removeHeader("url_name");
            String headerValue = headerValues.get(0);
            HttpUrl newBaseUrl = null;
            // Both known values map to NetModule.host, and any other value keeps the original
            // host.
            if ("host".equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(NetModule.host);
            } else if ("gsjc".equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(NetModule.host);
            } else {
                newBaseUrl = oldUrl;
            }
            // Only the host is swapped; scheme, port, path and query stay from the original URL.
            HttpUrl newUrl = oldUrl.newBuilder()
                    .host(newBaseUrl.host())
                    .build();
            Logger.d("intercept: " + newUrl.toString());
            // With no logged-in token, an empty Authorization header is still sent.
            String token = "";
            if (Config.userInfo != null && !TextUtils.isEmpty(Config.userInfo.token)) {
                token = Config.userInfo.token;
            }
            return builder
                    .url(newUrl)
                    .addHeader("Authorization", token)
                    .build();
        }
        return builder.build();
    }
}
