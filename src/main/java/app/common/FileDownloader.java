/*
 * Downloads one URL at a time into a file through a shared instance, reporting progress, failure
 * and success to a DownloadCallback. start() stores the request state in fields and enqueues an
 * OkHttp call whose callbacks run on OkHttp's threads rather than the caller's. Those callbacks
 * mostly reach the listener through listenerFor and updateProgress, which hand it back only while
 * their call is still the current one. cancel() or a later start() replaces that call, so the
 * older download's later progress, failure and success reports are dropped there.
 */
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
    /**
     * Lazily created by getInstance; the lock on the class keeps two threads from each making
     * their own instance.
     */
    public static FileDownloader instance;
    public DownloadCallback listener;
    public long downloadedBytes = 0;
    public long totalBytes = 0;
    public Call call;

    public static FileDownloader getInstance() {
        synchronized (FileDownloader.class) {
            if (instance == null) {
                instance = new FileDownloader();
            }
        }
        return instance;
    }

    /**
     * Clears every piece of download state, so a running call's remaining events no longer match
     * the current call.
     */
    public synchronized void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        url = null;
        targetFile = null;
        listener = null;
        downloadedBytes = 0;
        totalBytes = 0;
    }

    public synchronized void start(String url, File targetFile, DownloadCallback listener) {
        this.url = url;
        this.targetFile = targetFile;
        this.listener = listener;
        downloadedBytes = 0;
        Request request = new Request.Builder().url(this.url).get().build();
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
                // A non-2xx status is reported as an IOException carrying the status code, such as
                // "HTTP 404", and no file is opened.
                if (!response.isSuccessful()) {
                    response.close();
                    DownloadCallback cb = listenerFor(call);
                    if (cb != null) {
                        cb.onFailure(call, new IOException("HTTP " + response.code()));
                    }
                    return;
                }
                boolean failure = false;
                ResponseBody response_body = response.body();
                // contentLength is -1 when the server sends no length, and that value is passed on
                // unchanged as total.
                long total = response_body.contentLength();
                long done = 0;
                // An initial zero-progress update records the total before any bytes arrive.
                updateProgress(call, total, done);
                InputStream is = response_body.byteStream();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(targetFile);
                    byte[] buf = new byte[2048];
                    int len = 0;
                    // Each read returns up to 2048 bytes; for a 5000-byte body read in full
                    // chunks, done becomes 2048, 4096, then 5000, and the listener sees each step.
                    while ((len = is.read(buf)) != -1) {
                        done += len;
                        fos.write(buf, 0, len);
                        DownloadCallback cb = updateProgress(call, total, done);
                        if (cb != null) {
                            cb.onResponse(call, response, total, done);
                        }
                    }
                } catch (Exception e) {
                    failure = true;
                    // If cancel() or a newer start() has replaced this call, listenerFor returns
                    // null and the error goes unreported.
                    DownloadCallback cb = listenerFor(call);
                    if (cb != null) {
                        cb.onFailure(call, e);
                    }
                    e.printStackTrace();
                } finally {
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                    // Success is reported only when no exception was caught and this call is still
                    // the current one.
                    DownloadCallback cb = listenerFor(call);
                    if (cb != null && !failure) {
                        cb.onSuccess(targetFile.getPath());
                    }
                }
            }
        });
    }

    private synchronized DownloadCallback listenerFor(Call c) {
        return c == call ? listener : null;
    }

    /**
     * Records progress and returns the listener in one locked step, so a replaced call neither
     * overwrites the counters nor gets a listener.
     */
    private synchronized DownloadCallback updateProgress(Call c, long total, long done) {
        if (c != call) {
            return null;
        }
        totalBytes = total;
        downloadedBytes = done;
        return listener;
    }
}
