package mine

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import app.auth.LoginViewModel
import app.databinding.EmailLoginBinding
import com.talvoria.aiface.login.EmailLoginActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.SetActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Issue 12: logging in by e-mail code, the one-key screen, logging out. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val server = MineServer.server

    @Before
    fun loggedOut() {
        listOf("Authorization", "uid", "userInfo").forEach { MMKV.defaultMMKV().removeValueForKey(it) }
    }

    private fun <T> await(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("no answer")
    }

    private fun emailLogin(mail: String, code: String?): EmailLoginActivity {
        val activity = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        val binding = activity.binding as EmailLoginBinding
        binding.emailInput.setText(mail)
        binding.agreeCheckBox.isChecked = true
        if (mail.isNotEmpty()) {
            binding.hintText.performClick()
            await { server.codes[mail] }
        }
        binding.passwordInput.setText(code ?: server.codes[mail])
        binding.loginButton.performClick()
        return activity
    }

    @Test
    fun emailCodeLogsIn() {
        val activity = emailLogin("me@example.com", null)
        await { MMKV.defaultMMKV().decodeString("userInfo", "")!!.ifEmpty { null } }
        assertTrue(MMKV.defaultMMKV().decodeString("Authorization", "")!!.isNotEmpty())
        await { if (activity.isFinishing) true else null }
    }

    @Test
    fun wrongCodeIsRefused() {
        val activity = emailLogin("other@example.com", "000000")
        assertEquals("验证码错误", await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误" } })
        assertEquals("", MMKV.defaultMMKV().decodeString("userInfo", ""))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun emptyEmailAsksForIt() {
        val activity = emailLogin("", "123456")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(com.tyginc.ushowface.R.string.edit_email_hint), ShadowToast.getTextOfLatestToast())
        assertTrue(server.records.none { it.first == "auth/loginByMail" && it.second["mail"] == "" })
    }

    @Test
    fun oneKeySignInFindsNoAccount() {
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
        emailLogin("out@example.com", null)
        await { MMKV.defaultMMKV().decodeString("userInfo", "")!!.ifEmpty { null } }
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        app.mine.LogoutDialogClickListener(set).onClick(android.app.AlertDialog.Builder(set).create(), 0)
        await { if (set.isFinishing) true else null }
        assertEquals("", MMKV.defaultMMKV().decodeString("userInfo", ""))
        assertTrue(server.records.any { it.first == "user/out" })
    }
}
