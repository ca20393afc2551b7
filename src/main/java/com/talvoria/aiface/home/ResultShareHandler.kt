package com.talvoria.aiface.home

import app.common.FileDownloader
import app.common.MediaUtils
import share.ImageShareCallback
import share.VideoShareCallback
import app.utils.LoadingDialogManager
import java.io.File

/**
 * Saves the result to the gallery when needsReload is set (the save button),
 * otherwise downloads the result into the "share" folder first.
 */
class ResultShareHandler(
    private val activity: AIMakeResultActivity
) : (String?) -> Unit {

    override fun invoke(value: String?) {
        // With needsReload set, the result at taskId is saved to the gallery.
        if (activity.needsReload) {
            val id = activity.taskId ?: return
            activity.viewModel.savePhoto(id, activity, activity.saveHandler)
            return
        }

        val id = activity.taskId ?: return
        val orgType = activity.orgType
        val isVideo = (orgType == 1 || orgType == 4)
        // Only types 1, 4, 2, 8 and 99 are shared; any other type returns without showing a
        // dialog.
        if (!isVideo && orgType != 2 && orgType != 8 && orgType != 99) return

        if (isVideo) {
            val path = MediaUtils.getFilePath(activity, "share")
            // The file is named after the last path segment, so ".../x/a.mp4" becomes path +
            // "a.mp4".
            val shareFile = File(path + id.substring(id.lastIndexOf("/") + 1))
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, "")
            val callback = VideoShareCallback(activity)
            FileDownloader.getInstance().start(id, shareFile, callback)
        } else {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, "")
            val path = MediaUtils.getFilePath(activity, "share")
            val shareFile = File(path + id.substring(id.lastIndexOf("/") + 1))
            val callback = ImageShareCallback(activity)
            FileDownloader.getInstance().start(id, shareFile, callback)
        }
    }
}
