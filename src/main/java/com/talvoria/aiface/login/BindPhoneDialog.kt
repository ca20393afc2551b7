/*
 * Bottom-anchored dialog for binding a phone number, built on BottomDialog. createContentView
 * inflates the layout and keeps its binding. onContentReady then hands the dialog to that binding
 * so the layout can call dismissDialog or closePhoneLogin. closePhoneLogin also tells other
 * screens to close phone login, through a PhoneLoginCloseEvent on the default EventBus.
 */
package com.talvoria.aiface.login

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talvoria.aiface.event.PhoneLoginCloseEvent
import com.talvoria.libbase.dialog.BottomDialog
import app.databinding.BindPhoneBaseBinding
import org.greenrobot.eventbus.EventBus

class BindPhoneDialog(activity: Activity) : BottomDialog(activity) {

    @JvmField
    var binding: BindPhoneBaseBinding? = null

    override fun createContentView(): View {
        // Stored in binding because onContentReady reaches the layout through it. Until this runs,
        // binding is null, so later access uses safe calls.
        binding = BindPhoneBaseBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onViewAttached() {}

    override fun onContentReady() {
        // Back presses and outside touches will not close the dialog. Only dismiss, through
        // dismissDialog or closePhoneLogin, closes it.
        setCancelable(false)
        binding?.setDialog(this)

        //设置dialog内容出现在底部
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.gravity = Gravity.BOTTOM
        dialogWindow?.attributes = lp
    }

    fun dismissDialog() {
        dismiss()
    }

    fun closePhoneLogin() {
        // Posted before dismissing, so any subscriber registered on the default bus hears of the
        // close even though this dialog goes away.
        EventBus.getDefault().post(PhoneLoginCloseEvent())
        dismiss()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }
}
