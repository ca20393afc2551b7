/*
 * Handles the confirm button of a clear-cache dialog. It closes the dialog and empties the app's
 * internal cache directory. When external storage is mounted, it also empties the external cache.
 * It then sets the matching settings row's size text to "0.0M" and redraws only that row.
 */
package app.mine

import android.content.DialogInterface
import android.os.Environment
import app.common.FileUtils
import com.talvoria.aiface.mine.SetActivity

class ClearCacheDialogClickListener(private val activity: SetActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        SetActivity.DEFAULT_INDEX
        di.dismiss()

        FileUtils.clearDir(activity.cacheDir)
        val externalStorageState = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == externalStorageState) {
            FileUtils.clearDir(activity.externalCacheDir)
        }
        // Falls back to the first item when no "clearCache" entry exists
        val index = activity.itemAdapter.data.indexOfFirst { it.id == "clearCache" }.let { if (it < 0) 0 else it }
        activity.itemAdapter.getItem(index).subText = "0.0M"
        activity.itemAdapter.notifyItemChanged(index)
    }
}
