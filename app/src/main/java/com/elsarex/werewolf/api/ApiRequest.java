/*
 * Sends one encrypted POST to the server and hands the decoded result to an ApiCallback. execute
 * builds the form fields and posts them to a URL formed from the path. Every caller value, plus
 * the added t, aid and ver fields, goes through DesCipher.encryptText and then UTF-8 URL encoding.
 * The shared okCallback sends network and cache replies to handleResponse, sends errors to
 * handleError, and closes any progress dialog in onFinish. Call withContext before execute if a
 * dialog is wanted, because buildParams reads the flag it sets.
 */
package com.elsarex.werewolf.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.MyApplication;
import com.elsarex.werewolf.model.BaseData;
import com.elsarex.werewolf.util.AppUtils;
import com.elsarex.werewolf.util.DesCipher;
import com.elsarex.werewolf.util.LogUtil;
import com.elsarex.werewolf.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ApiRequest {

  private String path;
  private String endpoint = "";
  private Map<String, String> params;
  private CacheMode cacheMode;
  /**
   * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. execute applies it only when a cache
   * mode is present.
   */
  private int cacheTime = 24 * 3600 * 1000;
  private ApiCallback callback;
  private boolean showProgress = false;
  private Context context;
  private ProgressDialog progressDialog;

  /**
   * A cached reply goes through the same handleResponse path as a network reply, so callbacks
   * cannot tell the two apart.
   */
  StringCallback okCallback = new StringCallback() {

    @Override
    public void onFinish() {
      super.onFinish();
      dismissProgress();
    }

    @Override
    public void onSuccess(Response<String> response) {
      String data = response.body();
      handleResponse(data);
    }

    @Override
    public void onError(Response<String> response) {
      super.onError(response);
      handleError(response.getException());
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
      super.onCacheSuccess(response);
      String data = response.body();
      handleResponse(data);
    }
  };

  public ApiRequest(String path, ApiCallback callback, Map<String, String> params) {
    this.path = path;
    this.params = params;
    this.callback = callback;
  }

  /**
   * Decrypts the body and parses it as BaseData. Status 200 gives onSuccess with the data's string
   * form, or an empty string when data is null. Any other status gives onFailure. The error toast
   * appears only when a callback exists and the error text is non-empty.
   */
  private void handleResponse(String data) {
    data = DesCipher.decryptText(data);
    LogUtil.log(data);
    // An empty endpoint falls back to the path, so a callback for a home/queryTask request
    // receives "home/queryTask" as its endpoint.
    if (TextUtils.isEmpty(endpoint)) {
      endpoint = getPath();
    }
    BaseData response = JSON.parseObject(data, BaseData.class);
    if (response.getStatus() == 200) {
      if (callback != null) {
        callback.onSuccess(response.getData() == null ? "" : response.getData().toString(), endpoint);
      }
    } else {
      LogUtil.log("" + response.getError());
      if (callback != null) {
        if (!TextUtils.isEmpty(response.getError())) {
          ToastUtils.showLong(MyApplication.getAppContext(), response.getError());
        }
        callback.onFailure();
      }
    }
  }

  private void handleError(Throwable error) {
    ToastUtils.showLong(MyApplication.appContext, String.valueOf(error.getMessage()));
    LogUtil.log(String.valueOf(error.getMessage()));
    if (callback != null) {
      callback.onFailure();
    }
  }

  private void dismissProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  private String buildUrl() {
    return String.format("http://api.werewolf.example/werewolf/%1$s.htmls", getPath());
  }

  private HttpParams buildParams() {
    // The dialog starts here, before the request is queued, so it covers the whole call until
    // onFinish dismisses it.
    if (shouldShowProgress()) {
      displayProgress();
    }
    HttpParams params = new HttpParams();
    try {
      if (getParams() != null) {
        for (Map.Entry<String, String> entry : getParams().entrySet()) {
          params.put(entry.getKey(), URLEncoder.encode(DesCipher.encryptText(entry.getValue()),
              "utf-8"));
        }
      }
      // Seconds, not milliseconds: with integer division, 12345678 ms becomes 12345, which is then
      // turned into the string "12345" before encryption.
      params.put("t", URLEncoder.encode(DesCipher.encryptText(System.currentTimeMillis() / 1000 + ""),
          "utf-8"));
      params.put("aid", URLEncoder.encode(DesCipher.encryptText("2"), "utf-8"));
      params.put("ver", URLEncoder.encode(DesCipher.encryptText(
          AppUtils.getVersionName(MyApplication.getAppContext())), "utf-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return params;
  }

  private void displayProgress() {
    ((AppCompatActivity) context).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (progressDialog == null) {
          progressDialog = new ProgressDialog(context);
          progressDialog.setTitle("\u52a0\u8f7d\u4e2d....");
          progressDialog.show();
        } else if (!progressDialog.isShowing()) {
          progressDialog.show();
        }
      }
    });
  }

  /**
   * Turns on the progress dialog and returns this for chaining. It has effect only when called
   * before execute.
   */
  public ApiRequest withContext(Context context) {
    this.showProgress = true;
    this.context = context;
    return this;
  }

  public CacheMode getCacheMode() {
    return cacheMode;
  }

  public Map<String, String> getParams() {
    return params;
  }

  public String getPath() {
    return path;
  }

  public boolean shouldShowProgress() {
    return showProgress;
  }

  public void execute() {
    HttpParams params = buildParams();
    PostRequest request = OkGo.post(buildUrl()).params(params);
    // Without a cache mode, neither cacheMode nor cacheTime is set on the request.
    if (getCacheMode() != null) {
      request.cacheMode(cacheMode);
      request.cacheTime(cacheTime);
    }
    request.execute(okCallback);
  }
}
