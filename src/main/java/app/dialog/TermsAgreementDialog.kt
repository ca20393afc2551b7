/*
 * Shows a dialog whose sentence holds two colored, clickable titles: the first opens agreement
 * page type 1 and the second page type 2, each in WebviewActivity with the current app language.
 * Both link ranges come from character positions in the localized sentence. They are correct only
 * when each translation lays out the titles as these offsets assume.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.common.LocaleUtil
import app.common.NoUnderlineSpan
import app.databinding.SimpleDialogBaseBinding
import com.talvoria.libbase.base.WebviewActivity
import com.tyginc.ushowface.R

/**
 * 展示隐私协议和用户协议的弹窗
 */
class TermsAgreementDialog(context: Context, val listener: () -> Unit) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var binding  = SimpleDialogBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.dialog = this
        val hint = context.resources.getString(R.string.txt_read_xy_ys)
        val ssb = SpannableStringBuilder(hint)
        val yhxy = context.resources.getString(R.string.txt_ys_tips_xy)
        val ysbhxy = context.resources.getString(R.string.txt_read_xy_ys_ys)

        var content = ""
        val language = context.resources.getString(R.string.language)
        // For English the first title is matched bare; other languages match it wrapped in 《》, and
        // the brackets become part of the link range.
        if (language == "en"){
            content = yhxy
        }else{
            content = "《$yhxy》"
        }

        // The sentence must contain the title. Otherwise indexOf returns -1 and setSpan rejects
        // the negative start.
        val privacyIndex = hint.indexOf(content, 0, false)
        var privacyEndIndex = privacyIndex + content.length

        // Skips the characters between the two titles: 5 for English and 1 otherwise. For example,
        // a first title found at 10 with length 6 ends at 16, so the second link starts at 21 in
        // English or 17 otherwise.
        privacyEndIndex += if (language == "en") 5 else 1
        val ysIndex = privacyEndIndex

        // The second range covers the bare second title for English, or the title plus 2
        // characters otherwise. For example, a title of length 4 starting at 17 ends at 23.
        var ysEndIndex = if(language == "en") ysbhxy.length +ysIndex else ysbhxy.length + 2 +ysIndex

        ssb.setSpan(object : NoUnderlineSpan() {
            override fun onClick(view: View) {
                val url = "https://api.vendor.example/h5/agreement?osType=1&packageName=com.vendor.app&type=1"+"&lang=${LocaleUtil.getAppLanguage()}"
                WebviewActivity.startWebView(context, url, "")
            }
        }, privacyIndex, privacyIndex + content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : NoUnderlineSpan() {
            override fun onClick(view: View) {
                val url = "https://api.vendor.example/h5/agreement?osType=1&packageName=com.vendor.app&type=2"+"&lang=${LocaleUtil.getAppLanguage()}"
                WebviewActivity.startWebView(context, url, "")
            }
        }, ysIndex, ysEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Each range gets its own ForegroundColorSpan instance, because setting the same span
        // object a second time moves it instead of adding another.
        val color = ContextCompat.getColor(context, R.color.color_fa5db0)
        val colorSpan = ForegroundColorSpan(color)
        val colorSpan2 = ForegroundColorSpan(color)
        ssb.setSpan(colorSpan, ysIndex, ysEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(colorSpan2, privacyIndex, privacyIndex + content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.contentText?.setMovementMethod(LinkMovementMethod.getInstance()) // 使 ClickableSpan 生效
        binding.contentText.text = ssb
    }
}
