package share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.DownloadCallback;
import app.common.UriPathResolver;
import app.utils.LoadingDialogManager;

import okhttp3.Call;
import okhttp3.Response;

public final class ImageShareCallback implements DownloadCallback {

    public final Context context;

    public ImageShareCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String path) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();

        Context context = this.context;

        // A null path is passed as an empty string, so getUri never receives null.
        Uri uri = UriPathResolver.getUri(context, path == null ? "" : path);
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");

        // The chooser is titled 分享 and is shown even when only one app can handle the intent.
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public void onFailure(Call call, Exception exception) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    @Override
    public void onResponse(Call call, Response response, long current, long total) {

    }
}
