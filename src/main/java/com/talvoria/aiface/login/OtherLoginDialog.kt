/*
 * Bottom sheet whose content is inflated from a data-binding layout in createContentView;
 * onContentReady then hands the binding this dialog and pins the window to the screen's bottom.
 * When the observed lifecycle reaches ON_DESTROY, the dialog dismisses itself.
 */
package com.talvoria.aiface.login

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.databinding.OtherLoginDialogBinding
import com.talvoria.libbase.dialog.BottomDialog
import com.tyginc.ushowface.R

/**
 * Bottom sheet listing the other ways to log in; its binding opens the code login dialog.
 */
class OtherLoginDialog(activity: Activity) : BottomDialog(activity) {

    var binding: OtherLoginDialogBinding? = null

    override fun createContentView(): View {
        // The binding is stored here, so the binding?.setDialog call in onContentReady does
        // nothing if it runs before this.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_other_login, null, false)
        return binding!!.root
    }

    override fun onContentReady() {
        binding?.setDialog(this)
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        // Writing the attributes back is what applies the new gravity to the window.
        window?.attributes = lp
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) dismiss()
    }
}
