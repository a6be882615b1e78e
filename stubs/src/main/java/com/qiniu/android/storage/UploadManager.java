// Stand-in for Qiniu's com.qiniu.android.storage.UploadManager: its cloud is out of reach and the
// app's upload tokens are placeholders, so put() stores the file through the stand-in game server
// (POST /upload on the host that system property standin.host.api.werewolf.example names).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

public final class UploadManager {
  static final String HOST_PROPERTY = "standin.host.api.werewolf.example";

  /** Uploads the file under key in the background; the handler hears the outcome on the main thread. */
  public void put(final File file, final String key, String token, final UpCompletionHandler handler,
      UploadOptions options) {
    // token and options are ignored here; Qiniu sends the token with the file, and its server
    // refuses an upload whose token is not valid.
    new Thread(new Runnable() {
      @Override
      public void run() {
        ResponseInfo info;
        JSONObject response = null;
        String host = System.getProperty(HOST_PROPERTY);
        try {
          if (file == null || !file.isFile()) {
            info = new ResponseInfo(-3, "file not found: " + file);
          } else if (host == null) {
            info = new ResponseInfo(-1, "no upload host");
          } else {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + host + "/upload?key="
                + URLEncoder.encode(key, "UTF-8")).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            try (OutputStream out = c.getOutputStream()) {
              out.write(Files.readAllBytes(file.toPath()));
            }
            int code = c.getResponseCode();
            if (code == 200) {
              response = new JSONObject(read(c.getInputStream()));
            }
            info = new ResponseInfo(code, code == 200 ? null : "upload failed: " + code);
          }
        } catch (Exception e) {
          info = new ResponseInfo(-1, String.valueOf(e));
        }
        final ResponseInfo result = info;
        final JSONObject body = response;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            handler.complete(key, result, body);
          }
        });
      }
    }).start();
  }

  private static String read(InputStream in) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) {
      out.write(buf, 0, n);
    }
    in.close();
    return out.toString("UTF-8");
  }
}
