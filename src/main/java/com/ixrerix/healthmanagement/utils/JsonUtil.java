/*
 * Wraps fastjson parsing so that any Exception it throws is printed to standard error and
 * swallowed, leaving callers to check for null.
 */
package com.ixrerix.healthmanagement.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

    /**
     * JSON 转对象，解析失败时为 null
     */
    public static <T> T toBean(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
