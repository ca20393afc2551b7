package mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.SplashActivity
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.UshowServer
import java.time.Duration

/** One server stand-in for the Mine tab's test classes: the app's Retrofit client keeps the first address it is given. */
object MineServer {
    val server: UshowServer by lazy { UshowServer().also { System.setProperty("ushow.server", it.start()) } }
}

/** Lets the app's clock and real time pass (the stand-in answers on its own threads) until [value] has an answer. */
fun <T> await(value: () -> T?): T {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        value()?.let { return it }
        Thread.sleep(25)
    }
    error("no answer")
}

/** A user of the stand-in, stored as a login leaves it (token, uid, user info); its uid. */
fun login(mail: String): Int {
    val server = MineServer.server
    val vm = app.data.HomeViewModel()
    vm.api.sendMail(vm.encodeParams(mapOf("mail" to mail, "type" to "1"))).blockingFirst()
    val code = server.codes[mail]!!
    val login = vm.api.loginByMail(vm.encodeParams(mapOf("mail" to mail, "mail_code" to code))).blockingFirst().data
    MMKV.defaultMMKV().encode("Authorization", login.token)
    MMKV.defaultMMKV().encode("uid", "${login.uid}")
    MMKV.defaultMMKV().encode("userInfo", Gson().toJson(vm.api.getUserInfo(vm.encodeParams(mapOf())).blockingFirst().data))
    return login.uid
}

/** A later run from the launcher: the splash loads the base info, then main opens, and its third tab is tapped. */
fun mineTab(): MainActivity {
    MMKV.defaultMMKV().encode("isFirstInstall", false)
    MMKV.defaultMMKV().encode("isAgree", true)
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    await { MMKV.defaultMMKV().decodeString("baseInfo", "")?.takeIf { it.isNotEmpty() } }
    val main = open<MainActivity>(next(splash))
    main.window.decorView.tap("Mine")
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/** The next activity [activity] started. */
fun next(activity: Activity): Intent = await { shadowOf(activity).nextStartedActivity }

inline fun <reified A : Activity> open(intent: Intent): A = Robolectric.buildActivity(A::class.java, intent).setup().get()

fun views(v: View): Sequence<View> = sequence {
    yield(v)
    if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
}

/** Taps the shown view with [text] (or so described), or its clickable parent. */
fun View.tap(text: String) {
    shadowOf(Looper.getMainLooper()).idle()
    var view = views(this).first { it.isShown && ((it as? TextView)?.text?.toString() == text || it.contentDescription == text) }
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun RecyclerView.tapItem(position: Int) {
    scrollToPosition(position)
    await { findViewHolderForAdapterPosition(position) }.itemView.performClick()
}
