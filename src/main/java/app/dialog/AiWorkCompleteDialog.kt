/*
 * Shows a non-cancelable completion dialog with a cover image loaded from either a URL or a local
 * file path. binding is null until onCreate inflates it, so bindTexts only has an effect after the
 * dialog has been shown.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.common.ImageLoader
import app.databinding.ConverTipBinding
import com.tyginc.ushowface.R
import java.io.File

class AiWorkCompleteDialog(context: Context, val url: String) : Dialog(context, R.style.dialog) {

    var binding: ConverTipBinding? = null

    interface AiWorkCompleteListener {
        fun onPrimary()
        fun onSecondary()
    }

    var listener: AiWorkCompleteListener? = null

    /**
     * Sets four labels, and the second button text goes into titleView. Every assignment is
     * null-safe, so a call made before onCreate silently does nothing.
     */
    fun bindTexts(title: String, tips: String, firstBtnText: String, secondBtnText: String) {
        binding?.tipView?.text = title
        binding?.tipsView?.text = tips
        binding?.confirmButton?.text = firstBtnText
        binding?.titleView?.text = secondBtnText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_ai_work_complete, null, false
        )
        setContentView(binding!!.root)
        // A value starting with "http" is loaded as a remote URL. Anything else is wrapped in a
        // File and loaded from disk.
        if (url.startsWith("http") || url.startsWith("https")) {
            ImageLoader.loadUrl(context, url, binding!!.coverView)
        } else {
            val file = File(url)
            ImageLoader.loadFile(context, file, binding!!.coverView)
        }
        binding?.dialog = this
    }
}
