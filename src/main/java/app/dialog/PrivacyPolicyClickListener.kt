/*
 * A clickable span without underline that opens agreement page type 2 in WebviewActivity through
 * the owning dialog's context, passing the app language read at click time.
 */
package app.dialog

import android.view.View
import app.common.LocaleUtil
import app.common.NoUnderlineSpan
import com.talvoria.aiface.dialog.ServiceTermDialog
import com.talvoria.libbase.base.WebviewActivity

class PrivacyPolicyClickListener(private val dialog: ServiceTermDialog): NoUnderlineSpan() {

    override fun onClick(view: View) {
        val language = LocaleUtil.getAppLanguage()
        val url = "https://api.vendor.example/h5/agreement?osType=1&packageName=com.vendor.app&type=2"+"&lang=${language}"
        WebviewActivity.startWebView(dialog.context, url, "")
    }
}
