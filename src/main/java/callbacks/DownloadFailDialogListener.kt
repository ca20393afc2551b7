package callbacks

import android.content.DialogInterface

/**
 * The only button of the download-failed notice on the result screen: it just closes the notice.
 */
object DownloadFailDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
