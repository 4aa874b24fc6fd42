/*
 * Keeps parameters in insertion order. addParam and replaceParam both put, so a repeated key keeps
 * its first position but takes the new value. getParams returns the live map.
 */
package com.example.zyh.sxylibrary.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，按加入顺序发送
 */
public class RequestParams2 {

    private Map<String, Object> params = new LinkedHashMap<>();

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public void replaceParam(String key, Object value) {
        params.put(key, value);
    }

    public void removeParam(String key) {
        params.remove(key);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
