/*
 * Whenever the observed string changes, downloads the activity's statusText into a fixed folder
 * under the download directory, creating the folder first if needed. The emitted value itself is
 * not used.
 */
package com.talvoria.digitalhumanmodule.ui.activity;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.common.MediaUtils;

import java.io.File;

public class MakeResultObserver implements Observer<String> {
    public final DHAIMakeResultActivity activity;

    public MakeResultObserver(DHAIMakeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String o) {
        // Nothing happens while statusText is null or empty.
        if (!TextUtils.isEmpty(activity.statusText)) {
            File file = new File(MediaUtils.getDownloadDir() + "U秀相机");
            if (!file.exists()) {
                file.mkdirs();
            }
            activity.viewModel.downloadFile(activity.statusText, file.getPath(), activity, activity.handler);
        }
    }
}
