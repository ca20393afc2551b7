/*
 * Shows a bottom dialog holding the export progress layout. Once createContentView has inflated
 * the binding, onContentReady calls disableCancel and resizes the window to 234 dp tall, anchored
 * to the bottom.
 */
package com.talvoria.aiface.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talvoria.libbase.dialog.BottomDialog
import app.common.ScreenUtil
import app.databinding.ExportProgressBinding

class PortrayWorksDownloadDialog(activity: Activity): BottomDialog(activity) {

    var binding: ExportProgressBinding? = null

    override fun createContentView(): View {
        binding = ExportProgressBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onContentReady() {
        disableCancel()
        val params = window?.attributes
        params?.height = ScreenUtil.dpToPx(context, 234f)
        params?.gravity = Gravity.BOTTOM
        // Assigning the attributes back is what applies the edited height and gravity to the
        // window.
        window?.attributes = params
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

    }

}
