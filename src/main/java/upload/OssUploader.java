/*
 * Reads the upload settings from MMKV on every call and checks them and the file, then posts a
 * multipart form through one shared OkHttpClient. Each call ends in exactly one listener callback:
 * early failures call it at once on the caller's thread, and the rest come from the enqueued
 * request.
 */
package upload;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvoria.aiface.model.QiNiuTokenBean;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file to the upload host that the server's token answer names (MMKV "ossConfig":
 * Endpoint and OSS_URL) as a form of token, key and file, and tells the listener the uploaded
 * file's address (OSS_URL/key) or the failure. The listener is called on OkHttp's thread.
 */
public class OssUploader {
    private static final OkHttpClient client = new OkHttpClient();

    public interface UploadListener {
        void onSuccess(String key);

        void onFailure(String error);
    }

    public void upload(Context context, String path, String dir, String token, UploadListener listener) {
        String json = MMKV.defaultMMKV().decodeString("ossConfig", "");
        // An empty or missing "ossConfig" gives a null config without running Gson.
        QiNiuTokenBean config = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, QiNiuTokenBean.class);
        File file = new File(path);
        if (config == null || !file.isFile()) {
            listener.onFailure(config == null ? "no upload config" : "no file " + path);
            return;
        }
        // For dir "avatar", file /data/a.jpg and millis 1000, the key is "avatar/1000_a.jpg". It
        // is both the form's key field and the tail of the reported address.
        String key = dir + "/" + System.currentTimeMillis() + "_" + file.getName();
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        client.newCall(new Request.Builder().url(config.getEndpoint()).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read, so closing it first frees the connection; the status
                // code stays readable after close.
                response.close();
                if (response.isSuccessful()) {
                    listener.onSuccess(config.getOSS_URL() + "/" + key);
                } else {
                    // Any status outside 200 to 299 fails, for example "upload failed: 403".
                    listener.onFailure("upload failed: " + response.code());
                }
            }
        });
    }
}
