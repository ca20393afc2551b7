/*
 * Runs when downloadSuccess emits. With autoDownload on, it downloads the first work, and
 * WorkHandler chains the rest through activity.handler; with it off, it calls saveCurrentWork.
 */
package com.talvoria.aiface.draw

import app.common.MediaUtils
import java.io.File

class WorksSaveLambda(val activity: PortrayPersonWorksDetialActivity) : (String?) -> Unit {
    override fun invoke(result: String?) {
        // A null or empty list skips both paths.
        val hasData = activity.adapter.data?.isNotEmpty() == true
        if (hasData) {
            if (activity.autoDownload) {
                val url = activity.adapter.data?.get(0)?.result_url
                val targetPath = MediaUtils.getDownloadDir() + "U秀相机"
                // 检测文件夹是否存在
                val targetDir = File(targetPath)
                if (!targetDir.exists()) {
                    targetDir.mkdirs()
                }
                // A null first URL starts no download, so no handler message arrives and the chain
                // never begins.
                url?.let {
                    activity.downloader.downloadFile(
                        it,
                        targetDir.path,
                        activity,
                        activity.handler,
                    )
                }
            } else {
                PortrayPersonWorksDetialActivity.saveCurrentWork(activity)
            }
        }
    }
}
