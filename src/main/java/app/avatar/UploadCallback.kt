package app.avatar

import upload.OssUploader

/**
 * Hands the uploader's answer to callback: the uploaded URL, or the literal "failure".
 */
class UploadCallback(private val callback: (String) -> Unit) : OssUploader.UploadListener {
    override fun onSuccess(data: String?) {
        callback(data ?: "failure")
    }

    override fun onFailure(errorMsg: String?) {
        callback("failure")
    }
}
