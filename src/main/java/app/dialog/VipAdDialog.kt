/*
 * Shows a non-cancelable ad dialog with the image at url. Tapping the image runs
 * DialogClickListener kind 0, which opens PayActivity with isReMake false and then dismisses this
 * dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.common.ImageLoader
import app.databinding.VipDialogBase
import com.tyginc.ushowface.R

class VipAdDialog(context: Context, val url: String) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val binding = DataBindingUtil.inflate<VipDialogBase>(
            layoutInflater,
            R.layout.dialog_vip_ad,
            null,
            false
        )
        setContentView(binding.root)
        binding.dialog = this
        ImageLoader.loadUrl(context, url, binding.ivImage)
        // The handler casts its owner to VipAdDialog, so this dialog itself must be the owner
        // passed in.
        binding.ivImage.setOnClickListener(DialogClickListener(this, 0))
    }

}
