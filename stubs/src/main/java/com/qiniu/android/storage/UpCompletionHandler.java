// Stand-in for Qiniu's com.qiniu.android.storage.UpCompletionHandler (upload callback).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
  /** Called on the main thread; response holds "key" when the upload went through. */
  void complete(String key, ResponseInfo info, JSONObject response);
}
