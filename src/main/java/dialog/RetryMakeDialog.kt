/*
 * Shows a dialog that cannot be cancelled, with a photo and texts filled in after it is created;
 * each of its two buttons dismisses it and then notifies listener. The views are looked up only in
 * onCreate, which Dialog runs on the first show() or create(). Until then dialogBinding stays null
 * and a setContent call changes nothing, so call setContent after show().
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.common.ImageLoader
import com.tyginc.ushowface.R
import java.io.File

/**
 * The failed-task dialog of the wait screen: the photo the task was made from, a title, the failure
 * reason, and the retry and cancel buttons, each answered through listener.
 */
class RetryMakeDialog(context: Context, private val path: String) : Dialog(context, R.style.dialog) {
    var listener: OnDialogClickListener? = null
    var dialogBinding: Views? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside do not close it, so the two buttons are the only way
        // out.
        setCancelable(false)
        val root = layoutInflater.inflate(R.layout.dialog_retry_make, null)
        setContentView(root)
        val views = Views(root)
        dialogBinding = views
        // Any path beginning with "http", which includes "https", is loaded as a remote image.
        // Anything else is read as a local file path.
        if (path.startsWith("http")) {
            ImageLoader.loadUrl(context, path, views.ivPhoto)
        } else {
            ImageLoader.loadFile(context, File(path), views.ivPhoto)
        }
        // The dialog is dismissed before the listener runs. With no listener set, a tap only
        // dismisses.
        views.btnConfirm.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        views.btnCancel.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

    fun setContent(title: String, reason: String, confirmText: String, cancelText: String) {
        dialogBinding?.apply {
            tvTitle.text = title
            tvReason.text = reason
            btnConfirm.text = confirmText
            btnCancel.text = cancelText
        }
    }

    class Views(root: View) {
        val ivPhoto: ImageView = root.findViewById(R.id.iv_photo)
        val tvTitle: TextView = root.findViewById(R.id.tv_title)
        val tvReason: TextView = root.findViewById(R.id.tv_reason)
        val btnConfirm: Button = root.findViewById(R.id.btn_confirm)
        val btnCancel: Button = root.findViewById(R.id.btn_cancel)
    }

    interface OnDialogClickListener {
        fun onConfirm()
        fun onCancel()
    }
}
