/*
 * Receives the outcome of a download for one attachment listed in a CollectDetialActivity. Only
 * success is acted on; the failure and progress callbacks do nothing.
 */
package com.talvoria.aiface.mine;

import com.talvoria.aiface.home.model.AttachsBean;

import app.common.DownloadCallback;

import okhttp3.Call;
import okhttp3.Response;

public final class AttachDownloadCallback implements DownloadCallback {
    public final AttachsBean bean;
    public final CollectDetialActivity activity;
    public final int position;

    public AttachDownloadCallback(AttachsBean attachsBean, CollectDetialActivity collectDetialActivity, int i) {
        this.bean = attachsBean;
        this.activity = collectDetialActivity;
        this.position = i;
    }

    @Override
    public void onFailure(Call call, Exception exception) {
    }

    @Override
    public void onResponse(Call call, Response response, long inProgress, long total) {
    }

    @Override
    public void onSuccess(String filePath) {
        // The bean's url is replaced by the local file path, and then only the row at the stored
        // position is redrawn so the adapter shows the new value.
        this.bean.setUrl(filePath);
        this.activity.getAdapter().notifyItemChanged(this.position);
    }
}
