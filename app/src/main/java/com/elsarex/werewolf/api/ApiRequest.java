package com.elsarex.werewolf.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.elsarex.werewolf.MyApplication;
import com.elsarex.werewolf.model.BaseData;
import com.elsarex.werewolf.util.AppUtils;
import com.elsarex.werewolf.util.DesCipher;
import com.elsarex.werewolf.util.LogUtil;
import com.elsarex.werewolf.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ApiRequest {

  private String path;
  private String endpoint = "";
  private Map<String, String> params;
  private com.lzy.okgo.b.b cacheEntity;
  private int cacheTime = 24 * 3600 * 1000;
  private ApiCallback callback;
  private boolean showProgress = false;
  private Context context;
  private ProgressDialog progressDialog;

  com.lzy.okgo.c.c okCallback = new com.lzy.okgo.c.c() {

    @Override
    public void a() {
      super.a();
      dismissProgress();
    }

    @Override
    public void a(com.lzy.okgo.h.d<String> response) {
      String data = response.a();
      handleResponse(data);
    }

    @Override
    public void b(com.lzy.okgo.h.d<String> response) {
      super.b(response);
      handleError(response.b());
    }

    @Override
    public void c(com.lzy.okgo.h.d<String> response) {
      super.c(response);
      String data = response.a();
      handleResponse(data);
    }
  };

  public ApiRequest(String path, ApiCallback callback, Map<String, String> params) {
    this.path = path;
    this.params = params;
    this.callback = callback;
  }

  private void handleResponse(String data) {
    data = DesCipher.decryptText(data);
    LogUtil.log(data);
    if (TextUtils.isEmpty(endpoint)) {
      endpoint = getPath();
    }
    BaseData response = com.a.a.a_2.a(data, BaseData.class);
    if (response.getStatus() == 200) {
      if (callback != null) {
        callback.onSuccess(response.getData().toString(), endpoint);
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
    ToastUtils.showLong(MyApplication.appContext, error.getMessage().toString());
    LogUtil.log(error.getMessage().toString());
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

  private com.lzy.okgo.h.b buildParams() {
    if (shouldShowProgress()) {
      displayProgress();
    }
    com.lzy.okgo.h.b params = new com.lzy.okgo.h.b();
    try {
      if (getParams() != null) {
        for (Map.Entry<String, String> entry : getParams().entrySet()) {
          params.a(entry.getKey(), URLEncoder.encode(DesCipher.encryptText(entry.getValue()),
              "utf-8"));
        }
      }
      params.a("t", URLEncoder.encode(DesCipher.encryptText(System.currentTimeMillis() / 1000 + ""),
          "utf-8"));
      params.a("aid", URLEncoder.encode(DesCipher.encryptText("2"), "utf-8"));
      params.a("ver", URLEncoder.encode(DesCipher.encryptText(
          AppUtils.getVersionName(MyApplication.getAppContext())), "utf-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return params;
  }

  private void displayProgress() {
    ((android.support.v7.app.c) context).runOnUiThread(new Runnable() {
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

  public ApiRequest withContext(Context context) {
    this.showProgress = true;
    this.context = context;
    return this;
  }

  public com.lzy.okgo.b.b getCacheEntity() {
    return cacheEntity;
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
    com.lzy.okgo.h.b params = buildParams();
    com.lzy.okgo.i.b request = com.lzy.okgo.a_2.a(buildUrl()).a(params);
    if (getCacheEntity() != null) {
      request.a(cacheEntity);
      request.a(cacheTime);
    }
    request.a(okCallback);
  }
}
