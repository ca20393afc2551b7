/*
 * Bottom-anchored dialog that hands itself to its layout binding and holds a listener with confirm
 * and cancel callbacks, though nothing in this class calls them. onContentReady turns off
 * cancellation, binds the dialog and moves the window to the bottom, while the attach and
 * lifecycle hooks do nothing.
 */
package com.talvoria.aiface.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talvoria.libbase.dialog.BottomDialog
import app.databinding.MoreDialogBinding

class MoreDialog(activity: Activity) : BottomDialog(activity) {
    private var binding: MoreDialogBinding? = null
    var listener: MoreDialogListener? = null

    override fun createContentView(): View {
        binding = MoreDialogBinding.inflate(layoutInflater)
        return binding!!.getRoot()
    }

    override fun onContentReady() {
        disableCancel()


        binding?.setMoreDialog(this)

        val params = window?.getAttributes() as WindowManager.LayoutParams
        params.gravity = Gravity.BOTTOM
        window?.setAttributes(params)
    }

    override fun onViewAttached() {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    interface MoreDialogListener {
        fun onConfirm()
        fun onCancel()
    }
}
