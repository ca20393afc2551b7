/*
 * Callback for a download's outcome; the callers in these files pass a null Call to onFailure.
 */
package app.common;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载回调
 */
public interface DownloadCallback {

    void onResponse(Call call, Response response, long total, long current);

    void onSuccess(String filePath);

    void onFailure(Call call, Exception exception);

}
