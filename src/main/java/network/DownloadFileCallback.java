/*
 * Forwards FileDownloader progress and outcome for a DownloadFileService as broadcasts sent
 * through DownloadFileService.sendDownloadBroadcast. Progress goes out in whole megabytes with
 * code 10001. Success sends 10000 with the stored file path and stops the service. Failure cancels
 * the downloader and sends -10000 with an empty path.
 */
package network;

import app.common.DownloadCallback;
import app.common.FileDownloader;

import com.talvoria.libbase.network.DownloadFileService;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadFileCallback implements DownloadCallback {

    public final DownloadFileService service;
    public final String filePath;

    public DownloadFileCallback(DownloadFileService service, String path) {
        this.service = service;
        this.filePath = path;
    }

    @Override
    public void onSuccess(String path) {
        FileDownloader.getInstance().cancel();
        // Success reports the filePath given to the constructor, not the path argument of this
        // callback.
        DownloadFileService.sendDownloadBroadcast(service, 10000, 0, 0, this.filePath);
        service.stopSelf();
    }

    @Override
    public void onFailure(Call call, Exception exception) {
        exception.printStackTrace();
        FileDownloader.getInstance().cancel();
        DownloadFileService.sendDownloadBroadcast(service, -10000, 0, 0, "");
    }

    @Override
    public void onResponse(Call call, Response response, long current, long total) {
        // Progress is reported in megabytes
        long mTotal = total / 1024 / 1024;
        // Integer division truncates, so 1,572,864 bytes (1.5 MB) reports 1, and anything under
        // 1,048,576 bytes reports 0.
        long mCurrent = current / 1024 / 1024;
        DownloadFileService.sendDownloadBroadcast(service, 10001, mCurrent, mTotal, "");
    }
}
