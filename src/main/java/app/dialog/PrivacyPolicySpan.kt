/*
 * Clickable span that opens the agreement page with type=2 in the in-app web view, using the
 * dialog's context. It appends the current app language as the lang parameter.
 */
package app.dialog

import android.text.style.ClickableSpan
import android.view.View
import app.common.LocaleUtil
import com.talvoria.aiface.dialog.ServiceTermDialog
import com.talvoria.libbase.base.WebviewActivity

class PrivacyPolicySpan(val dialog: ServiceTermDialog) : ClickableSpan() {
    override fun onClick(view: View) {
        val url = "https://api.agreement-host.example/h5/agreement?osType=1&packageName=com.tyginc.ushowface&type=2&lang=" + LocaleUtil.getAppLanguage()
        WebviewActivity.startWebView(dialog.context, url, "")
    }
}
