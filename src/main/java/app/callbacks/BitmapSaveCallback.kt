package app.callbacks

import android.content.Context
import app.common.DownloadCallback
import app.utils.LoadingDialogManager
import com.tyginc.ushowface.R
import okhttp3.Call
import okhttp3.Response
import toast.ToastUtils

/**
 * Ends the saving of a compilation picture: the saving dialog closes and the user is told whether
 * the picture reached the album.
 */
class BitmapSaveCallback(private val context: Context) : DownloadCallback {

    override fun onSuccess(filePath: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(context.resources.getString(R.string.txt_save_success))
    }

    override fun onFailure(call: Call?, exception: Exception?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(context.resources.getString(R.string.donwload_fail))
    }

    override fun onResponse(call: Call?, response: Response?, total: Long, current: Long) {
    }
}
