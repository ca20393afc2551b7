/*
 * A non-cancelable dialog that inflates its layout in onCreate and picks a background from the
 * language resource. It uses separate images for "en" and "zh_TW" and a default image for any
 * other value.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.databinding.ItemBinding
import com.tyginc.ushowface.R

class UnlockMemberDialog(context: Context):Dialog(context, R.style.dialog) {
    private var binding: ItemBinding? = null

    /**
     * Has no effect until onCreate has created the binding, so text set before the dialog is shown
     * is dropped.
     */
    fun setText(text: String) {
        binding?.subtitleView?.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        binding = ItemBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.setItemData(this)

        val language = context.resources.getString(R.string.language)
        when (language) {
            "en" -> binding?.itemLayout?.setBackgroundResource(R.mipmap.img_dialog_unlock_member_en)
            "zh_TW" -> binding?.itemLayout?.setBackgroundResource(R.mipmap.img_dialog_unlock_member_tw)
            else -> binding?.itemLayout?.setBackgroundResource(R.mipmap.img_dialog_unlock_member)
        }
    }
}
