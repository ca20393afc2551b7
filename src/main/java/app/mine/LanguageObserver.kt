package app.mine

import android.content.Intent
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.mine.LanguageSetActivity

/**
 * Once base info came back in the chosen language, the app is started again from a fresh main
 * screen so every screen is built in that language.
 */
class LanguageObserver(private val activity: LanguageSetActivity) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
