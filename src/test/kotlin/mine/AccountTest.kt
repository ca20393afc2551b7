/*
 * Drives the account screens under Robolectric against the UshowServer shared through MineServer.
 * It covers e-mail code login and its refusals, the one-key sign-in, logout, and the Mine tab
 * header and menu. It also covers saved faces, phone binding, account deletion, language and the
 * settings rows. loggedOut clears the stored login before each test. Tests that only need a user
 * call login, which goes through the API, while emailLogin drives the real screen. Waiting is done
 * with await, which advances the main looper and sleeps so replies from server threads get
 * handled. Outcomes are checked both in the app (MMKV, toasts, started intents, finishing
 * activities) and in the server's records, codes and users.
 */
package mine

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import app.auth.LoginViewModel
import app.databinding.EmailLoginBinding
import com.talvoria.aiface.login.EmailLoginActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.SetActivity
import com.talvoria.aiface.event.LoginEvent
import org.greenrobot.eventbus.EventBus
import com.tencent.mmkv.MMKV
import android.content.Intent
import android.view.MotionEvent
import app.databinding.BindPhoneBinding2
import app.dialog.HighOpinionDialog
import app.dialog.LogoutTipsDialog
import com.talvoria.aiface.dialog.UpdateAppDialog
import com.talvoria.aiface.mine.AboutUsActivity
import com.talvoria.aiface.mine.AccountLogOffActivity
import com.talvoria.aiface.mine.AccountSecurityActivity
import com.talvoria.aiface.mine.BindPhoneActivity
import com.talvoria.aiface.mine.LanguageSetActivity
import com.tyginc.ushowface.R
import java.util.Locale
import com.luck.picture.lib.basic.PictureSelector
import android.view.View
import app.data.MineViewModel
import app.mine.MineFragment
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.utils.DoubleUtils
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.mine.MyCollectActivity
import com.talvoria.aiface.mine.MyCompositionActivity
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.libbase.db.UshowDb
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Logging in by e-mail code, the one-key screen, logging out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountTest {
    /**
     * One server instance per process, so its users, codes and records pile up across tests;
     * assertions therefore filter by mail, uid or request path instead of counting everything.
     */
    private val server = MineServer.server

    /**
     * Removes the three keys login writes, so a user from an earlier test is not still signed in;
     * other MMKV keys such as baseInfo and ossConfig are left as they are.
     */
    @Before
    fun loggedOut() {
        listOf("Authorization", "uid", "userInfo").forEach { MMKV.defaultMMKV().removeValueForKey(it) }
    }

    /**
     * Fills the e-mail screen with the agreement ticked. For a non-empty mail it taps hintText to
     * request a code and waits first for the server to hold a code, then for the code-sent toast,
     * so the app has handled the reply before login is tapped. A null code types the server's
     * issued code; any other value is typed as given. An empty mail skips the request entirely.
     * The activity is returned without waiting for the login outcome.
     */
    private fun emailLogin(mail: String, code: String?): EmailLoginActivity {
        val activity = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        val binding = activity.binding as EmailLoginBinding
        binding.emailInput.setText(mail)
        binding.agreeCheckBox.isChecked = true
        if (mail.isNotEmpty()) {
            binding.hintText.performClick()
            // server.codes keeps entries from earlier tests, so for a reused mail this can return
            // at once; the toast wait that follows is what ties the wait to this request.
            await { server.codes[mail] }
            // The app has the stand-in's answer once it shows its code-sent toast.
            await { true.takeIf { ShadowToast.showedToast(activity.getString(R.string.txt_code_send_suc)) } }
        }
        // Read only after the waits, so a null code picks up the code issued for this request.
        binding.passwordInput.setText(code ?: server.codes[mail])
        binding.loginButton.performClick()
        return activity
    }

    @Test
    fun emailCodeLogsIn() {
        // Success shows three ways: userInfo holds non-empty JSON, Authorization is non-empty and
        // the screen finishes; ifEmpty turns "" into null so await keeps polling until the user is
        // stored.
        val activity = emailLogin("me@example.com", null)
        await { MMKV.defaultMMKV().decodeString("userInfo", "")!!.ifEmpty { null } }
        assertTrue(MMKV.defaultMMKV().decodeString("Authorization", "")!!.isNotEmpty())
        await { if (activity.isFinishing) true else null }
    }

    @Test
    fun wrongCodeIsRefused() {
        // A fixed code is typed instead of the issued one; refusal means the server's message in a
        // toast, no user stored and the screen left open.
        val activity = emailLogin("other@example.com", "000000")
        // The latest toast is filtered to exactly this text, so the earlier code-sent toast does
        // not end the wait.
        assertEquals("Wrong code", await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Wrong code" } })
        assertEquals("", MMKV.defaultMMKV().decodeString("userInfo", ""))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun emptyEmailAsksForIt() {
        // With an empty mail no code is requested and no network reply is expected, so idle() on
        // the looper is enough to run the click.
        val activity = emailLogin("", "123456")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(com.tyginc.ushowface.R.string.edit_email_hint), ShadowToast.getTextOfLatestToast())
        // records holds (path, params) pairs; no loginByMail request with an empty mail may have
        // reached the server.
        assertTrue(server.records.none { it.first == "auth/loginByMail" && it.second["mail"] == "" })
    }

    @Test
    fun oneKeySignInFindsNoAccount() {
        // startSignIn launches an activity for a result; answering it with RESULT_CANCELED and no
        // data must leave no user stored and the screen open.
        val activity = Robolectric.buildActivity(OneKeyLoginActivity::class.java).setup().get()
        activity.binding.agreementCheck.isChecked = true
        activity.startSignIn()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", MMKV.defaultMMKV().decodeString("userInfo", ""))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun logOutClearsTheUser() {
        // Logs in through the real screen, then calls LogoutDialogClickListener directly with a
        // throwaway dialog and button index 0 instead of showing the logout dialog.
        emailLogin("out@example.com", null)
        await { MMKV.defaultMMKV().decodeString("userInfo", "")!!.ifEmpty { null } }
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        app.mine.LogoutDialogClickListener(set).onClick(android.app.AlertDialog.Builder(set).create(), 0)
        await { if (set.isFinishing) true else null }
        assertEquals("", MMKV.defaultMMKV().decodeString("userInfo", ""))
        // Logout must both clear userInfo locally and reach the server as a user/out request.
        assertTrue(server.records.any { it.first == "user/out" })
    }

    /**
     * The fragment exists under this tag only after mineTab has tapped the Mine tab.
     */
    private fun mineOf(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment

    @Test
    fun mineHeaderMenuAndVipBanner() {
        // VIP is set on the server before the app starts, so the header loads with the mail, the
        // VIP image and the "VIP" tag.
        server.setVip(login("vip@example.com"), true)
        val main = mineTab()
        val mine = mineOf(main).binding!!
        assertEquals("vip@example.com", mine.loginView.text.toString())
        assertEquals(View.VISIBLE, mine.vipImage.visibility)
        assertEquals("VIP", mine.tagView.text.toString())
        // Expected targets for menu rows 0 to 3 in order: three activities by class name and, at
        // row 2, an implicit ACTION_VIEW intent.
        val targets = listOf(MyCompositionActivity::class.java.name, MyCollectActivity::class.java.name, Intent.ACTION_VIEW, SetActivity::class.java.name)
        targets.forEachIndexed { i, target ->
            mine.itemList.tapItem(i)
            val intent = next(main)
            // Explicit intents are compared by class name and the implicit one by its action.
            assertEquals(target, intent.component?.className ?: intent.action)
            if (i == 2) assertEquals("https://chat.example/whatsapp", intent.dataString)
        }
        mine.vipFrame.performClick()
        assertEquals(PayActivity::class.java.name, next(main).component!!.className)
    }

    @Test
    fun contactUsWithoutBaseInfoStartsNothing() {
        // mineTab waits for baseInfo, so it is removed only after the tab is open; the menu's
        // Contact us row and the rating dialog's Contact us button must then start nothing, and
        // the dialog must close.
        login("contact@example.com")
        val main = mineTab()
        // No base info cached: Contact us, in the menu and in the rating dialog, opens nothing.
        MMKV.defaultMMKV().removeValueForKey("baseInfo")
        mineOf(main).binding!!.itemList.tapItem(2)
        assertNull(shadowOf(main).nextStartedActivity)
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        set.window.decorView.tap("Rate us")
        val rate = ShadowDialog.getLatestDialog() as HighOpinionDialog
        rate.window!!.decorView.tap("Contact us")
        assertFalse(rate.isShowing)
        assertNull(shadowOf(set).nextStartedActivity)
    }

    @Test
    fun savedFacesAddAndDelete() {
        val uid = login("faces@example.com")
        // The upload config is fetched and awaited until ossConfig is stored in MMKV before any
        // screen runs.
        MineViewModel().getQinniuToken()
        await { MMKV.defaultMMKV().decodeString("ossConfig", "")?.takeIf { it.isNotEmpty() } }
        val main = mineTab()
        val faces = mineOf(main).binding!!.materialList
        // Add: the example dialog's album button opens the picker, whose photo goes to the photo confirm screen.
        // The picker ignores a start within 600 ms of its last one; that static outlives each test's clock.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        faces.tapItem(0)
        val example = ShadowDialog.getLatestDialog() as PhotoExampleDialog
        example.window!!.decorView.tap("Choose from album")
        // A real 64×64 PNG is written so LocalMedia and the confirm screen work on an actual file.
        val photo = File(main.cacheDir, "face.png").apply { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", this) }
        val media = arrayListOf(LocalMedia.generateLocalMedia(main, photo.path))
        // Calls the result listener the picker was configured with, handing it the one photo,
        // rather than driving the picker's own screens.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(media)
        val picked = next(main)
        assertEquals(photo.path, picked.getStringExtra("path"))
        // Its camera button shoots one, which goes there too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        faces.tapItem(0)
        (ShadowDialog.getLatestDialog() as PhotoExampleDialog).window!!.decorView.tap("Take a photo")
        val camera = shadowOf(main).nextStartedActivityForResult
        // The camera activity is answered with RESULT_OK and the same media; the screen it starts
        // must carry isFromCamera.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media))
        assertTrue(next(main).getBooleanExtra("isFromCamera", false))
        // Only the album intent is opened; "Use this photo" saves the face and finishes the
        // screen.
        val confirm = open<CameraResultActivity>(picked)
        confirm.window.decorView.tap("Use this photo")
        await { if (confirm.isFinishing) true else null }
        // The saved face shows in the strip; edit mode shows its delete button, which once confirmed takes it out of the store.
        mineOf(main).onResume()
        await { faces.adapter!!.itemCount.takeIf { it == 2 } }
        mineOf(main).binding!!.editView.performClick()
        faces.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        faces.findViewHolderForAdapterPosition(1)!!.itemView.tap("Delete")
        // The delete asks first.
        ShadowDialog.getLatestDialog().window!!.decorView.tap("Delete")
        await { faces.adapter!!.itemCount.takeIf { it == 1 } }
        // The delete also empties the local database rows for this uid.
        assertEquals(0, UshowDb.getInstance().ushowConfigDao.getUshowConfigByUserIdList2(uid).size)
    }

    /** The settings screen's row [text] tapped; the screen it opens. */
    private inline fun <reified A : Activity> fromSettings(text: String): A {
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        set.window.decorView.tap(text)
        return open(next(set))
    }

    @Test
    fun bindAndUnbindPhone() {
        // bindScreen runs twice. The first pass types the number and binds it. After that the
        // screen opens with the number field disabled, so the second pass only requests a code and
        // submits, which unbinds. The code lambda is awaited until the server holds a code for the
        // number.
        val uid = login("phone@example.com")
        val security = fromSettings<AccountSecurityActivity>("Account security")
        fun bindScreen(code: () -> String?): BindPhoneActivity {
            security.window.decorView.tap("Bind phone")
            val screen = open<BindPhoneActivity>(next(security))
            val binding = screen.binding as BindPhoneBinding2
            if (binding.phoneInput.isEnabled) binding.phoneInput.setText("5550100")
            binding.statusText.performClick()
            binding.codeInput.setText(await(code))
            binding.button.performClick()
            await { if (screen.isFinishing) true else null }
            return screen
        }
        bindScreen { server.codes["5550100"] }
        assertEquals("5550100", server.users.first { it.id == uid }.mobile)
        val unbind = bindScreen { server.codes["5550100"] }
        assertFalse((unbind.binding as BindPhoneBinding2).phoneInput.isEnabled)
        assertEquals("", server.users.first { it.id == uid }.mobile)
    }

    @Test
    fun logOffDeletesTheAccount() {
        // Deletion takes two confirmations. The security screen's button shows LogoutTipsDialog,
        // whose own button starts AccountLogOffActivity, and there the agreement must be ticked.
        // The result must be MainActivity started, userInfo cleared and the user gone from the
        // server.
        val uid = login("off@example.com")
        val security = fromSettings<AccountSecurityActivity>("Account security")
        security.window.decorView.tap("Delete account")
        (ShadowDialog.getLatestDialog() as LogoutTipsDialog).window!!.decorView.tap("Delete account")
        val logOff = open<AccountLogOffActivity>(next(security))
        logOff.binding.agreeCheckBox.isChecked = true
        logOff.window.decorView.tap("Delete account")
        assertEquals(MainActivity::class.java.name, next(logOff).component!!.className)
        assertEquals("", MMKV.defaultMMKV().decodeString("userInfo", ""))
        assertTrue(server.users.none { it.id == uid })
    }

    @Test
    fun languageRestartsTheAppInIt() {
        val language = fromSettings<LanguageSetActivity>("Language")
        // Saving a language restarts main with CLEAR_TASK, sends lang zh_CN with the next
        // whole/baseInfo request, and gives a MainActivity built from that intent the Simplified
        // Chinese locale.
        language.window.decorView.tap("简体中文")
        language.window.decorView.tap("Save")
        val main = next(language)
        // Masking checks only the CLEAR_TASK bit, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals("zh_CN", server.records.last { it.first == "whole/baseInfo" }.second["lang"])
        assertEquals(Locale.SIMPLIFIED_CHINESE, open<MainActivity>(main).resources.configuration.locales[0])
    }

    @Test
    fun settingsClearCacheAboutRateAndUpdate() {
        login("settings@example.com")
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        // Clear cache.
        val cached = File(set.cacheDir, "cached.bin").apply { writeBytes(ByteArray(4096)) }
        set.window.decorView.tap("Clear cache")
        ShadowDialog.getLatestDialog().window!!.decorView.tap("OK")
        assertFalse(cached.exists())
        // About us: the version, and its back button.
        set.window.decorView.tap("About us")
        val about = open<AboutUsActivity>(next(set))
        assertEquals("V1.0.0", about.binding.versionText.text.toString())
        about.window.decorView.tap("Back")
        assertTrue(about.isFinishing)
        // Rate: three stars offer the feedback button; closing sends the rating.
        set.window.decorView.tap("Rate us")
        val rate = ShadowDialog.getLatestDialog() as HighOpinionDialog
        val bar = rate.binding!!.ratingBar
        // A single ACTION_UP at half the bar's width; the stars_number check below expects it to
        // register as 3.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width * 0.5f, 1f, 0))
        assertEquals(View.VISIBLE, rate.binding!!.feedbackButton.visibility)
        rate.window!!.decorView.tap("Close")
        // The rating is sent only on Close; await waits for the user/addEvaluate record before its
        // stars_number is read.
        assertEquals("3", await { server.records.lastOrNull { it.first == "user/addEvaluate" } }.second["stars_number"])
        // Check update: up to date, then a newer release opens the update dialog. Logins on the way
        // still give one answer one toast.
        repeat(2) { EventBus.getDefault().post(LoginEvent(true)) }
        val toasts = ShadowToast.shownToastCount()
        set.window.decorView.tap("Check for updates")
        assertEquals(set.getString(R.string.txt_new_version), await { ShadowToast.getTextOfLatestToast() })
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        // With version_code raised on the server, the next check opens UpdateAppDialog instead of
        // the toast.
        server.update["version_code"] = 1000
        set.window.decorView.tap("Check for updates")
        await { ShadowDialog.getLatestDialog() as? UpdateAppDialog }
    }
}
