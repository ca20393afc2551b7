/*
 * Reacts to status changes of a home item delivered to an androidx Observer. Status 1 posts
 * message 1, carrying the item id as a string, to the activity's uiHandler after three seconds.
 * Status 2 closes the loading dialog, hands the item over as a one-element list in
 * GeometryHelper.items, opens the detail screen and finishes the activity. Other statuses are
 * ignored.
 */
package com.talvoria.aiface.playmethod;

import android.os.Message;

import androidx.lifecycle.Observer;

import com.talvoria.aiface.home.model.AIHomeItemBean;

import java.util.ArrayList;
import java.util.List;

import app.utils.LoadingDialogManager;

import com.talvoria.aiface.home.VideoDetialActivity;

import share.GeometryHelper;

public class AIHomeItemStatusCallback implements Observer {
    public final CutVideoCoverActivity activity;

    public AIHomeItemStatusCallback(CutVideoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The cast assumes every value is an AIHomeItemBean; anything else throws
        // ClassCastException.
        AIHomeItemBean bean = (AIHomeItemBean) value;
        if (bean.getStatus() == 1) {
            Message obtainMessage = activity.uiHandler.obtainMessage();
            obtainMessage.what = 1;
            obtainMessage.obj = String.valueOf(bean.getId());
            activity.uiHandler.sendMessageDelayed(obtainMessage, 3000);
        } else if (bean.getStatus() == 2) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
            List<AIHomeItemBean> list = new ArrayList<>();
            list.add(bean);
            // As after a cut without cover choice: the passed template opens in my-template mode.
            GeometryHelper.items = list;
            VideoDetialActivity.Companion.startDetail(activity, 0, 1, false, true, 2, false, 0, false);
            activity.finish();
        }
    }
}
