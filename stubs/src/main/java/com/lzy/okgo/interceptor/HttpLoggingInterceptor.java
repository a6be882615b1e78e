package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Stand-in for OkGo's logging interceptor: logs each request and response to java.util.logging
 * under the tag, at the colour level; BODY adds the request and response bodies.
 */
public class HttpLoggingInterceptor implements Interceptor {
    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        // Headers are not logged here, though OkGo's BODY level prints them along with the bodies.
        logger.log(colorLevel, "--> " + request.method() + " " + request.url());
        if (request.body() != null) {
            Buffer body = new Buffer();
            request.body().writeTo(body);
            logger.log(colorLevel, body.readUtf8());
        }
        Response response = chain.proceed(request);
        logger.log(colorLevel, "<-- " + response.code() + " " + response.request().url());
        logger.log(colorLevel, response.peekBody(Long.MAX_VALUE).string());
        return response;
    }

    /**
     * Only NONE and BODY exist here; OkGo's Level also has BASIC and HEADERS.
     */
    public enum Level {
        NONE, BODY
    }
}
