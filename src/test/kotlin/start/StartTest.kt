/*
 * Runs the app's launch screen, main screen and two server-driven dialogs under Robolectric,
 * against one UshowServer started once for the whole class. Each test builds an activity, drives
 * the main looper, taps views found by their exact text, then checks the next started activity or
 * service and the values left in MMKV. The server's files and update maps are shared by all tests,
 * so a test that changes them puts the old value back. await and tap are the helpers every waiting
 * or tapping step goes through.
 */
package start

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.SplashActivity
import com.talvoria.aiface.dialog.UpdateAppDialog
import com.talvoria.aiface.home.AIMakeResultActivity
import app.dialog.AiWorkCompleteDialog
import com.google.gson.Gson
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import com.talvoria.aiface.guide.GuideActivity
import com.talvoria.libbase.network.DownloadFileService
import com.tencent.mmkv.MMKV
import org.junit.AfterClass
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.UshowServer
import java.time.Duration

/** The launcher's first and later runs, the main screen's tabs and its update check. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        val server = UshowServer()

        /**
         * Runs before any activity is built, so the app can read the ushow.server property from
         * its first request.
         */
        @BeforeClass
        @JvmStatic
        fun start() {
            System.setProperty("ushow.server", server.start())
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.shutdown()
    }

    /**
     * Polls value until it is non-null and returns it. Each of the 200 rounds advances the main
     * looper clock by 25 ms and then sleeps 25 ms of real time, so both posted callbacks and
     * background threads can make progress. That allows about 5 s of looper time before it throws
     * "no answer".
     */
    private fun <T> await(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("no answer")
    }

    /**
     * Searches depth-first for the first TextView whose text equals text exactly. It then climbs
     * to the nearest clickable ancestor and clicks that, because the label itself is often inside
     * a clickable layout.
     */
    private fun View.tap(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view = find(this) ?: error("no \"$text\"")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * Waits for the next started activity and returns its class name; an intent with no component
     * fails the !!.
     */
    private fun started(activity: Activity) = await { shadowOf(activity).nextStartedActivity }.component!!.className

    @Test
    fun firstRunAgreeOpensGuide() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().window!!.decorView.tap("Agree")
        assertEquals(GuideActivity::class.java.name, started(splash))
        assertTrue(MMKV.defaultMMKV().decodeBool("isAgree", false))
        assertFalse(MMKV.defaultMMKV().decodeBool("isFirstInstall", true))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstRunDeclineFinishes() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().window!!.decorView.tap("Disagree")
        assertTrue(splash.isFinishing)
        assertFalse(MMKV.defaultMMKV().decodeBool("isAgree", false))
    }

    @Test
    fun laterRunOpensMainAfterTwoAndAHalfSeconds() {
        MMKV.defaultMMKV().encode("isFirstInstall", false)
        MMKV.defaultMMKV().encode("isAgree", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // After 2.4 s nothing has started yet; the next call then steps on 25 ms at a time, so the
        // launch must come after that mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        assertEquals(MainActivity::class.java.name, started(splash))
    }

    @Test
    fun tabTapSwitchesFragmentAndDoubleBackExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = main.supportFragmentManager
        assertTrue(fragments.findFragmentByTag("HomeFragment")!!.isVisible)
        main.window.decorView.tap("Mine")
        // Runs the fragment transaction the tab click posted, so visibility can be checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragments.findFragmentByTag("MineFragment")!!.isVisible)
        assertTrue(fragments.findFragmentByTag("HomeFragment")!!.isHidden)
        // One back only warns; a second within a second leaves.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertFalse(main.isFinishing)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertTrue(main.isFinishing)
    }

    @Test
    fun taskResultShowsDialogThatOpensResult() {
        val vm = app.data.HomeViewModel()
        val mail = "start@example.com"
        // Signs in through the same API the app uses. The server records the mail code in codes,
        // and the returned token, uid and user info go into MMKV before MainActivity is built.
        vm.api.sendMail(vm.encodeParams(mapOf("mail" to mail, "type" to "1"))).blockingFirst()
        val login = vm.api.loginByMail(vm.encodeParams(mapOf("mail" to mail, "mail_code" to server.codes[mail]!!))).blockingFirst().data
        MMKV.defaultMMKV().encode("Authorization", login.token)
        MMKV.defaultMMKV().encode("uid", "${login.uid}")
        MMKV.defaultMMKV().encode("userInfo", Gson().toJson(vm.api.getUserInfo(vm.encodeParams(mapOf())).blockingFirst().data))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // About 40 rounds of idling and sleeping let the main screen's startup requests finish
        // before the task is posted.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        // A face the user uploaded, and a task made from it, as the wait screen does.
        server.files["faces/start.png"] = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val task = vm.api.postTask(vm.encodeParams(mapOf("user_img" to "${server.base}/files/faces/start.png", "resource_id" to "1", "origin_type" to "1"))).blockingFirst().data
        // The dialog appears only after the posted task's result reaches the main screen, so it is
        // awaited rather than read at once.
        val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<AiWorkCompleteDialog>().firstOrNull() }
        dialog.window!!.decorView.tap("View")
        val result = await { shadowOf(main).nextStartedActivity }
        assertEquals(AIMakeResultActivity::class.java.name, result.component!!.className)
        assertEquals(task.task_id, result.getStringExtra("id"))
    }

    @Test
    fun updateAnswerShowsDialogThatDownloadsAndInstalls() {
        // A 4096-byte body whose bytes repeat 0 to 255, served as the update package.
        server.files["apk/update.apk"] = ByteArray(4096) { it.toByte() }
        // Offers version_code 2 against the 1 restored in finally, so the main screen sees a newer
        // version.
        server.update.putAll(mapOf("version_code" to 2, "version_name" to "1.1", "url" to "${server.base}/files/apk/update.apk"))
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<UpdateAppDialog>().firstOrNull() }
            dialog.window!!.decorView.tap("Update")
            // Read without waiting, so the Update tap must start the download service before it
            // returns.
            val download = shadowOf(main.application).nextStartedService
            assertEquals(DownloadFileService::class.java.name, download.component!!.className)
            // Killed with the process, the download is not restarted without its intent.
            assertEquals(Service.START_NOT_STICKY, Robolectric.buildService(DownloadFileService::class.java, download).create().get().onStartCommand(download, 0, 1))
            val install = await { shadowOf(main).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            // Masking checks that both flags are set while ignoring any others.
            assertEquals(flags, install.flags and flags)
            assertFalse(dialog.isShowing)
        } finally {
            // Restores the version so later tests that build MainActivity get no update dialog.
            server.update["version_code"] = 1
        }
    }
}
