// Stand-in for Qiniu's com.qiniu.android.http.ResponseInfo (the upload's outcome), as the app reads it.
package com.qiniu.android.http;

/** The outcome of one upload; the app only asks whether it went through. */
public final class ResponseInfo {
  public final int statusCode;
  public final String error;

  public ResponseInfo(int statusCode, String error) {
    this.statusCode = statusCode;
    this.error = error;
  }

  public boolean isOK() {
    return statusCode == 200 && error == null;
  }

  @Override
  public String toString() {
    return "ResponseInfo{" + statusCode + (error == null ? "" : ", " + error) + "}";
  }
}
