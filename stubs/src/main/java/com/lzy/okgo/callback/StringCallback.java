package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo's text callback: onSuccess with the response text or onError, then onFinish,
 * all on the main thread. Nothing is cached, so onCacheSuccess is never called.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onCacheSuccess(Response<String> response) {
    }

    public void onFinish() {
    }
}
