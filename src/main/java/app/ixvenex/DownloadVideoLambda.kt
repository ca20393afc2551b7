/*
 * Takes an uploaded template video record, closes the input dialog and stores its file id. When
 * the record has a network URL and a view model exists, it downloads the video into a new MP4
 * under the app's download folder. Progress and results go to the view model through
 * ResourceCallback.
 */
package app.ixvenex

import app.common.FileDownloader
import app.common.MediaUtils
import app.resource.ResourceCallback
import com.talvoria.aiface.customtemplate.model.UploadTemplateVideoBean
import java.io.File

/**
 * 视频文件下载。
 */
class DownloadVideoLambda(private val fragment: CustomTemplateFragment) : (UploadTemplateVideoBean) -> Unit {
    override fun invoke(meta: UploadTemplateVideoBean) {
        val dialog = fragment.inputDialog
        dialog?.dismiss()
        // lastText is set even when no download follows; CutVideoLambda later passes it to
        // CutVideoActivity.
        fragment.lastText = meta.file_id

        if (meta.net_url.isNotEmpty()) {
            val viewModel = fragment.viewModel
            if (viewModel != null) {
                val netUrl = meta.net_url
                val context = fragment.requireActivity()
                val dir = File(MediaUtils.getFilePath(context, "urlDownload") + "U秀相机")
                if (!dir.exists()) {
                    dir.mkdirs()
                }

                // Naming by the current time in milliseconds gives each call a new file unless two
                // calls fall in the same millisecond.
                val fileName = "video_" + System.currentTimeMillis() + ".mp4"

                // 拼接保存目录和文件名
                val saveFile = File("${dir.path}${File.separator}${fileName}")
                if (!saveFile.exists()) {
                    try {
                        // A failed create is only logged; the download still starts with this
                        // file.
                        saveFile.createNewFile()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                FileDownloader.getInstance().start(
                    netUrl, saveFile,
                    ResourceCallback(context, viewModel)
                )
            }
        }
    }
}
