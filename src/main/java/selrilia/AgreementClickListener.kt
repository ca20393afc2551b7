/*
 * Opens the agreement page in an in-app web view when the span text is tapped, adding the app's
 * current language to the query so the page follows the UI language.
 */
package selrilia

import android.view.View
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.libbase.base.WebviewActivity
import app.common.LocaleUtil
import app.common.NoUnderlineSpan

public class AgreementClickListener(pa: PayActivity) :
    NoUnderlineSpan() {
    @Override
    public override fun onClick(widget: View) {
        val url = "https://api.app.example/h5/agreement?osType=1&packageName=com.example.app&type=4&lang=" + LocaleUtil.getAppLanguage()
        WebviewActivity.startWebView(this@AgreementClickListener.activity, url, "")
    }

    public val activity: PayActivity
    init {
        activity = pa
    }
}
