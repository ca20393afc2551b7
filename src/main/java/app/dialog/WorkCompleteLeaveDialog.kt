/*
 * Shows a non-cancelable stay-or-leave dialog whose cancel button shows the caller's rightText.
 * The dialog binds itself into the layout, which gives the layout access to listener with onStay
 * and onLeave.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ChoiceDialogBinding
import com.tyginc.ushowface.R

class WorkCompleteLeaveDialog(context: Context, val rightText: String) :
    Dialog(context, R.style.dialog) {

    interface LeaveListener {
        fun onStay()
        fun onLeave()
    }

    var listener: LeaveListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val binding = DataBindingUtil.inflate<ChoiceDialogBinding>(
            layoutInflater,
            R.layout.dialog_work_complete_leave,
            null,
            false
        )
        setContentView(binding.root)
        // This is set after inflation, so rightText replaces any text the layout gives the button.
        binding.cancelButton.text = rightText
        binding.dialog = this
    }
}
