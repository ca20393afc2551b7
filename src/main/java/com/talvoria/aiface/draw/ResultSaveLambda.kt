/*
 * Continues or starts a save on PortrayPersonResultActivity after a download finishes. During a
 * batch it starts a download with progressHandler as the completion target; otherwise it falls
 * back to downloadCurrentWork.
 */
package com.talvoria.aiface.draw

import app.common.MediaUtils
import java.io.File

class ResultSaveLambda(val activity: PortrayPersonResultActivity) : (String) -> Unit {
    override fun invoke(result: String) {
        if (activity.isDownloading) {
            // Stops once downloadedCount reaches the selected count; a null selectedWorks counts
            // as zero, so nothing starts.
            if (activity.downloadedCount < (activity.selectedWorks?.size ?: 0)) {
                val item = activity.selectedWorks?.get(0)
                val url = item?.result_url

                val targetPath = MediaUtils.getDownloadDir() + "U秀相机"
                // 检测文件夹是否存在
                val targetDir = File(targetPath)
                if (!targetDir.exists()) {
                    targetDir.mkdirs()
                }
                url?.let {
                    activity.downloader.downloadFile(
                        it,
                        targetDir.path,
                        activity,
                        activity.progressHandler,
                    )
                }
            }
        } else {
            PortrayPersonResultActivity.downloadCurrentWork(activity)
        }
    }
}
