/*
 * Receives the compressed video path from the compression stream on the cut-video screen. It
 * stores the path on the activity and announces it to the media scanner. The first thumbnail frame
 * then decides the next step: open the cover picker, upload directly, or stop with a message.
 * Subscriptions go into the activity's disposables so they end with the activity.
 */
package app.cutvideo.listeners;

import android.content.Intent;
import android.net.Uri;

import com.talvoria.aiface.playmethod.CutVideoActivity;
import com.talvoria.aiface.playmethod.CutVideoCoverActivity;
import com.talvoria.libbase.view.video.model.VideoEditInfo;

import toast.ToastUtils;
import app.utils.LoadingDialogManager;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompressResultObserver implements Observer {

    public final CutVideoActivity activity;

    public CompressResultObserver(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        e.toString();
        // An error ends the flow here, so the loading dialog shown for compression has to be
        // closed.
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    @Override
    public void onNext(Object o) {
        activity.videoName = (String) o;
        // The scan broadcast lets the media store index the newly written file.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(activity.videoName))));
        List<VideoEditInfo> thumbList = activity.thumbAdapter.items;
        // An empty thumbnail list gives an empty path, which falls through to the "file empty"
        // branch below.
        String filePath = !thumbList.isEmpty() ? thumbList.get(0).path : "";
        // With selCover the user picks the cover among the frames first; the cover screen uploads
        // both files.
        if (!filePath.isEmpty() && activity.getIntent().getBooleanExtra("selCover", false)) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
            CutVideoCoverActivity.start(activity, activity.videoName, new ArrayList<>(thumbList),
                    activity.getIntent().getIntExtra("type", 1), activity.getIntent().getStringExtra("uploadFileId"));
        } else if (!filePath.isEmpty()) {
            // This branch uploads the first frame's path and leaves the loading dialog open,
            // because the upload carries the operation on from here.
            activity.viewModel.uploadFile(filePath, true);
        } else {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
            ToastUtils.show("file empty");
        }

    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.disposables.add(d);
    }

    @Override
    public void onComplete() {

    }
}
