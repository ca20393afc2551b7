/*
 * Downloads a URL into a file off the main thread. The body is fetched whole with OkHttp on an io
 * scheduler, its leading bytes are bit-inverted, and the result is written to the file. The saved
 * path or the error is then delivered to the callback on the Android main thread. Each call builds
 * its own client and subscription and shares no state with other calls.
 */
package app.common;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件，解密后保存
 */
public class Downloader {

    public void download(final String url, final File file, final DownloadCallback callback) {

        Observable<String> downloadObservable = Observable.create(new ObservableOnSubscribe<String>() {
            /**
             * 订阅后下载文件，成功时发送文件路径
             *
             * @param emitter 发射器
             */
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Throwable {
                try {
                    Response response =
                            new OkHttpClient().newCall(new Request.Builder().url(url).build())
                                    .execute();
                    // Any non-2xx status closes the response and fails with a message such as HTTP
                    // 404.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new Exception("HTTP " + response.code());
                    }
                    byte[] bytes = response.body().bytes();
                    // The bytes are transformed in place before writing, so the file never holds
                    // the raw body.
                    decrypt(bytes);
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        fos.write(bytes);
                    } finally {
                        fos.close();
                    }
                    //发送结果
                    emitter.onNext(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    // tryOnError drops the error instead of throwing if the subscriber has already
                    // been disposed.
                    emitter.tryOnError(e);
                }
            }
        });


        downloadObservable
                //下载在io线程执行
                .subscribeOn(Schedulers.io())
                //回调在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Throwable {
                        if (callback != null)
                            callback.onSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (callback != null)
                            callback.onFailure(null, new Exception(throwable.getMessage()));
                    }
                });
    }

    /**
     * 用异或解密前32个字节
     *
     * @param bFileData  文件数据
     */
    private void decrypt(byte[] bFileData) {
        // Arrays of 0 to 4 bytes are left as they are. Longer arrays have their first 32 bytes, or
        // all bytes if there are fewer, XORed with 0xFF, so 0x0F becomes 0xF0 and a 10-byte array
        // is inverted entirely.
        if (bFileData == null || bFileData.length <= 4) {
            return;
        }
        for (int i = 0, n = bFileData.length; i < n && i <= 31; i++) {
            bFileData[i] ^= 0xFF;
        }
    }

}
