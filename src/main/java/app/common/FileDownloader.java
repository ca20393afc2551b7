package app.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {
    public String url;
    public File targetFile;
    public static FileDownloader instance;
    public DownloadCallback listener;
    public long downloadedBytes = 0;
    public long totalBytes = 0;
    public Call call;

    /**
     * Lazily creates one shared downloader under the class lock.
     */
    public static FileDownloader getInstance() {
        synchronized (FileDownloader.class) {
            if (instance == null) {
                instance = new FileDownloader();
            }
        }
        return instance;
    }

    /**
     * Clearing listener means callbacks from the cancelled call, including its cancellation
     * failure, reach no one.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        // Fields are reset so a later start begins from zero totals.
        url = null;
        targetFile = null;
        listener = null;
        downloadedBytes = 0;
        totalBytes = 0;
    }

    public void start(String url, File targetFile, DownloadCallback listener) {
        this.url = url;
        this.targetFile = targetFile;
        this.listener = listener;
        downloadedBytes = 0;
        Request request = new Request.Builder().url(this.url).get().build();
        // A fresh client per download; callbacks run on OkHttp's background threads, not the main
        // thread.
        call = new OkHttpClient.Builder().build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (FileDownloader.this.listener != null) {
                    FileDownloader.this.listener.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean failure = false;
                ResponseBody response_body = response.body();
                // -1 when the server sends no length, so progress totals can be negative.
                totalBytes = response_body.contentLength();
                InputStream is = response_body.byteStream();
                FileOutputStream fos = new FileOutputStream(FileDownloader.this.targetFile);
                try {
                    byte[] buf = new byte[2048];
                    int len = 0;
                    // Progress is reported after every chunk of up to 2048 bytes, with the running
                    // total.
                    while ((len = is.read(buf)) != -1) {
                        downloadedBytes += len;
                        fos.write(buf, 0, len);
                        if (FileDownloader.this.listener != null) {
                            FileDownloader.this.listener.onResponse(call, response, totalBytes, downloadedBytes);
                        }
                    }
                } catch (Exception e) {
                    // Set so the finally block does not also report success.
                    failure = true;
                    if (FileDownloader.this.listener != null) {
                        FileDownloader.this.listener.onFailure(call, e);
                    }
                    e.printStackTrace();
                } finally {
                    // Streams are closed before onSuccess so the file is complete when the
                    // listener reads it.
                    fos.close();
                    is.close();
                    if (FileDownloader.this.listener != null && !failure) {
                        FileDownloader.this.listener.onSuccess(targetFile.getPath());
                    }
                }
            }
        });
    }
}
