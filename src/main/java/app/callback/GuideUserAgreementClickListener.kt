/*
 * Clickable span without underline that opens the type=1 agreement page in WebviewActivity with an
 * empty third argument.
 */
package app.callback

/**
 * 协议链接（type=1）点击→按当前语言打开web。
 */
class GuideUserAgreementClickListener(val activity: com.talvoria.aiface.guide.GuideActivity) : app.common.NoUnderlineSpan() {
    override fun onClick(widget: android.view.View) {
        // The language is read on each click, so the page follows the current app language.
        val lang = app.common.LocaleUtil.getAppLanguage()
        val url = "https://api.sampleapp.example/h5/agreement?osType=1&packageName=com.example.sampleapp&type=1&lang=$lang"
        com.talvoria.libbase.base.WebviewActivity.startWebView(activity, url, "")
    }
}
