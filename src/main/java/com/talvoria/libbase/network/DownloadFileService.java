/*
 * Downloads an update APK when started and reports progress by broadcast. onStartCommand takes the
 * "url" extra and builds the save path with c_2.c from MediaUtils.getFilePath for "apk",
 * File.separator and "Update.apk". It deletes any file already at that path, then hands the URL,
 * file and a DownloadFileCallback for this service and path to the FileDownloader singleton.
 * sendDownloadBroadcast packs a code, lengths and path into a DownloadBean under the
 * "downloadInfo" extra.
 */
package com.talvoria.libbase.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import network.DownloadFileCallback;

import app.common.MediaUtils;
import app.common.FileDownloader;

import java.io.File;

import kotlin.collections.unsigned.c_2;

/**
 * 文件下载服务
 */
public class DownloadFileService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //开启下载升级文件
        String url = intent.getStringExtra("url");
        //保存位置
        String path = c_2.c(new StringBuilder().append(MediaUtils.getFilePath(getApplicationContext(), "apk")),
                File.separator, "Update.apk");
        //创建文件对象
        File file = new File(path);
        //检查是否存在
        if (file.exists()) {
            //删除文件
            file.delete();
        }
        //执行下载
        FileDownloader.getInstance().start(url, file, new DownloadFileCallback(this, path));
        // If the process is killed mid-download, the service is not restarted, so the download
        // does not resume on its own.
        return START_NOT_STICKY;
    }

    /**
     * 发送下载进度广播
     */
    public static void sendDownloadBroadcast(DownloadFileService service, int code, long totalLen, long curLen, String savaPath) {
        //创建信息对象
        DownloadBean info = new DownloadBean();
        info.setCode(code);
        // Non-positive lengths and an empty path are left unset, so receivers see 0 or null; for
        // example, totalLen -1 arrives as 0.
        if (totalLen > 0) {
            info.setTotalLen(totalLen);
        }
        if (curLen > 0) {
            info.setCurLen(curLen);
        }
        if (!TextUtils.isEmpty(savaPath)) {
            info.setSavaPath(savaPath);
        }
        //创建意图
        Intent intent = new Intent("com.talvoria.libbase.network.DownloadFileService.download");
        //存放数据
        intent.putExtra("downloadInfo", info);
        //发送广播
        service.sendBroadcast(intent);
    }
}
