/*
 * Shows a non-cancelable dialog whose four images are chosen by the app's language string and
 * whose width is set in dp. The dialog binds itself into the layout as its dialog variable, which
 * lets the layout reach listener and its onSave and onClose.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.common.ScreenUtil
import app.databinding.ResultDialogBinding
import com.tyginc.ushowface.R

class AiResultSaveDialog(context: Context) : Dialog(context, R.style.dialog) {

    interface SaveResultListener {
        fun onSave()
        fun onClose()
    }

    @JvmField
    var listener: SaveResultListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val binding = DataBindingUtil.inflate<ResultDialogBinding>(
            layoutInflater,
            R.layout.dialog_ai_result_save,
            null,
            false
        )
        setContentView(binding.root)
        binding.dialog = this
        // The resource value picks the image set. "en" and "zh_TW" each get their own assets, and
        // any other value uses the unprefixed images.
        when (context.resources.getString(R.string.language)) {
            "en" -> {
                binding.imageFive.setImageResource(R.mipmap.en_iv_vip_save)
                binding.imageFour.setImageResource(R.mipmap.en_img_result_get_portray)
                binding.imageThree.setImageResource(R.mipmap.en_img_custom_model)
                binding.imageOne.setImageResource(R.mipmap.en_img_special_effects)
            }
            "zh_TW" -> {
                binding.imageFive.setImageResource(R.mipmap.tw_iv_vip_save)
                binding.imageFour.setImageResource(R.mipmap.tw_img_result_get_portray)
                binding.imageThree.setImageResource(R.mipmap.tw_img_custom_model)
                binding.imageOne.setImageResource(R.mipmap.tw_img_special_effects)
            }
            else -> {
                binding.imageFive.setImageResource(R.mipmap.img_vip_save)
                binding.imageFour.setImageResource(R.mipmap.img_result_get_portray)
                binding.imageThree.setImageResource(R.mipmap.img_custom_model)
                binding.imageOne.setImageResource(R.mipmap.img_special_effects)
            }
        }
        // The attributes are read, changed and assigned back so that the window applies the new
        // width, which ScreenUtil.dpToPx converts from 305 dp to pixels. If there is no window,
        // nothing changes.
        val params = window?.attributes
        params?.width = ScreenUtil.dpToPx(context, 305f)
        window?.attributes = params
    }
}
