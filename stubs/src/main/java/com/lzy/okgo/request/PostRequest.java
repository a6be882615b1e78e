package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for OkGo's POST request: a form POST made on OkHttp's threads with the client OkGo holds,
 * sent again up to OkGo's retry count while the server cannot be reached. The server address
 * setting: when the system property standin.host.<host of the url> is set (host or host:port), the
 * request goes there instead, with the same scheme, path and query.
 */
public class PostRequest<T> {
    private final String url;
    private HttpParams params = new HttpParams();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(HttpParams params) {
        this.params = params;
        return this;
    }

    /** No cache is kept here. */
    public PostRequest<T> cacheMode(CacheMode cacheMode) {
        return this;
    }

    /** No cache is kept here. */
    public PostRequest<T> cacheTime(long cacheTime) {
        return this;
    }

    public void execute(final StringCallback callback) {
        Request request = new Request.Builder().url(target(url)).post(params.toFormBody()).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries++ < OkGo.getInstance().getRetryCount()) {
                    call.clone().enqueue(this);
                } else {
                    finish(callback, null, e.getMessage() != null ? e : new IOException(e.toString(), e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        finish(callback, body, null);
                    } else {
                        finish(callback, null, new IOException("HTTP " + response.code() + " " + response.message()));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String to = System.getProperty("standin.host." + httpUrl.host());
        if (to == null) {
            return httpUrl;
        }
        int colon = to.lastIndexOf(':');
        HttpUrl.Builder moved = httpUrl.newBuilder().host(colon < 0 ? to : to.substring(0, colon));
        if (colon >= 0) {
            moved.port(Integer.parseInt(to.substring(colon + 1)));
        }
        return moved.build();
    }

    private static void finish(final StringCallback callback, final String body, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Response<String> response = new Response<>(body, error);
                if (error == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
