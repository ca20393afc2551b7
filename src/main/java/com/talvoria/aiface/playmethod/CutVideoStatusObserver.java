/*
 * Reacts to file info for the cut video by its status. Status 1 schedules another lookup of the
 * same id after 3000 ms through the activity's uiHandler. Status 2 hands the item to the detail
 * screen and closes the cut screen, and status 3 shows an AuditFailedDialog with the item's url
 * and failure reason; any other status is ignored.
 */
package com.talvoria.aiface.playmethod;

import android.os.Message;

import androidx.lifecycle.Observer;

import app.dialog.AuditFailedDialog;

import app.utils.LoadingDialogManager;

import com.talvoria.aiface.home.VideoDetialActivity;
import com.talvoria.aiface.home.model.AIHomeItemBean;

import java.util.ArrayList;

import app.cutvideo.listeners.NullResultFunction;

import share.GeometryHelper;

public class CutVideoStatusObserver implements Observer {
    public final CutVideoActivity activity;

    public CutVideoStatusObserver(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        AIHomeItemBean info = (AIHomeItemBean) obj;
        if (info.getStatus() == 1) {
            // Still processing: query the file status again after a delay
            Message msg = activity.uiHandler.obtainMessage();
            msg.what = 1;
            msg.obj = String.valueOf(info.getId());
            // Because each reply with status 1 posts again, lookups repeat every 3000 ms until the
            // status changes.
            activity.uiHandler.sendMessageDelayed(msg, 3000L);

        } else if (info.getStatus() == 2) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
            ArrayList items = new ArrayList<>();
            items.add(info);
            // The shared item list is replaced with just this item before the detail screen
            // starts.
            GeometryHelper.items = items;
            VideoDetialActivity.Companion.startDetail(activity, 0, 1, false, true, 2, false, 0, false);
            activity.finish();

        } else if (info.getStatus() == 3) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
            new AuditFailedDialog(activity, info.getUrl(), info.getFailure_reason(), new NullResultFunction(this)).show();
        }
    }
}
