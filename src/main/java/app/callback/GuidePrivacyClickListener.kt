/*
 * Clickable span without underline that opens the type=2 agreement page in WebviewActivity with an
 * empty third argument.
 */
package app.callback

/**
 * 协议链接（type=2）点击→按当前语言打开web。
 */
class GuidePrivacyClickListener(val activity: com.talvoria.aiface.guide.GuideActivity) : app.common.NoUnderlineSpan() {
    override fun onClick(widget: android.view.View) {
        // The language is read at click time, so a later language switch shows up in lang.
        val lang = app.common.LocaleUtil.getAppLanguage()
        val url = "https://api.sampleapp.example/h5/agreement?osType=1&packageName=com.example.sampleapp&type=2&lang=$lang"
        com.talvoria.libbase.base.WebviewActivity.startWebView(activity, url, "")
    }
}
