/*
 * Receives the cropped video path on the cut-video screen and starts frame extraction from it. A
 * stream error and an exception thrown by extraction end the same way: the loading dialog closes
 * and the crop-failure message appears. Each subscription is added to the activity's disposables.
 */
package app.cutvideo.listeners;

import com.talvoria.aiface.playmethod.CutVideoActivity;
import com.tyginc.ushowface.R;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import toast.ToastUtils;
import app.utils.LoadingDialogManager;

public class CropResultObserver implements Observer {

    public final CutVideoActivity activity;

    public CropResultObserver(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        e.toString();
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
        ToastUtils.show(activity.getResources().getString(R.string.txt_cropt_fail));
    }

    @Override
    public void onNext(Object o) {
        String path = (String) o;
        try {
            // If extraction throws, the catch below reports the failure exactly as onError does.
            CutVideoActivity.extractFrames(activity, path);
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
            ToastUtils.show(activity.getResources().getString(R.string.txt_cropt_fail));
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
