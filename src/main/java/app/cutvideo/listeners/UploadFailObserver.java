/*
 * Handles an upload failure on the cut-video screen by closing the loading dialog and showing the
 * failure message.
 */
package app.cutvideo.listeners;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talvoria.aiface.playmethod.CutVideoActivity;
import com.tyginc.ushowface.R;

import app.data.MineViewModel;
import toast.ToastUtils;
import app.utils.LoadingDialogManager;

public class UploadFailObserver implements Observer {

    public final CutVideoActivity activity;

    public UploadFailObserver(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {

        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
        ToastUtils.show(activity.getResources().getString(R.string.txt_upload_fail));

        // The activity-scoped MineViewModel is fetched here and asked for a new upload token, so
        // that a later attempt can start with one.
        MineViewModel viewModel = new ViewModelProvider(activity).get(MineViewModel.class);
        viewModel.getQinniuToken();
    }
}
