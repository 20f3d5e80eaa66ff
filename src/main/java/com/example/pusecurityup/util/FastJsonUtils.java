/*
 * Parses a JSON string into an instance of the given class with fastjson.
 */
package com.example.pusecurityup.util;

import com.alibaba.fastjson.JSON;

/**
 * json转对象
 */
public class FastJsonUtils {
    public static <T> T getObject(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }
}
