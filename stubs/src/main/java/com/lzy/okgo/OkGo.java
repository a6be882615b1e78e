package com.lzy.okgo;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo, the HTTP request library, on OkHttp: the client and retry count every request
 * uses, and the POST request.
 */
public class OkGo {
    private static final OkGo instance = new OkGo();
    private OkHttpClient client = new OkHttpClient();
    /**
     * Starts at 0 in this stub, so a failed request is not sent again unless this is set; OkGo
     * itself starts at 3.
     */
    private int retryCount;

    public static OkGo getInstance() {
        return instance;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /** No cache is kept here (NO_CACHE is the only mode). */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** No cache is kept here. */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /** How many times a request that could not reach the server is sent again. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
