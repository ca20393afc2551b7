/*
 * Receives download results for a FileViewModel. On failure, ResourceFailRunnable runs on the UI
 * thread to dismiss the loading dialog and show a toast. On success, the dialog is dismissed and
 * the URL is posted to the view model's placeholder.
 */
package app.resource;

import android.app.Activity;

import app.common.DownloadCallback;
import app.utils.LoadingDialogManager;

import okhttp3.Call;
import okhttp3.Response;

public final class ResourceCallback implements DownloadCallback {

    public final Activity activity;

    public final FileViewModel owner;

    public ResourceCallback(Activity activity, FileViewModel fileViewModel) {
        this.activity = activity;
        owner = fileViewModel;
    }


    @Override
    public void onFailure(Call call, Exception e) {
        activity.runOnUiThread(ResourceFailRunnable.INSTANCE);
    }

    @Override
    public void onSuccess(String url) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
        // A null URL is posted as an empty string, and postValue lets this run off the main
        // thread.
        if (url == null) {
            url = "";
        }
        owner.placeholder.postValue(url);
    }

    @Override
    public void onResponse(Call call, Response response, long current, long total) {
    }
}
