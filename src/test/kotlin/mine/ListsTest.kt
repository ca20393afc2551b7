package mine

import android.os.Looper
import app.databinding.FeedBackBinding2
import com.talvoria.aiface.mine.FeedBackActivity
import com.talvoria.aiface.mine.FeedBackListActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issue 13: feedback (send, empty text, history). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ListsTest {
    private val server = MineServer.server

    private var uid = 0

    @Before
    fun loggedIn() {
        uid = login("lists${System.nanoTime()}@example.com")
    }

    private fun feedback(text: String): FeedBackActivity {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        await { activity.cateAdapter.data.firstOrNull() }.isSel = true
        val binding = activity.binding as FeedBackBinding2
        binding.etContent.setText(text)
        binding.etPhone.setText("me@example.com")
        binding.button.performClick()
        return activity
    }

    @Test
    fun emptyFeedbackTextIsRefused() {
        val activity = feedback("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(com.tyginc.ushowface.R.string.feedback_content_hint), ShadowToast.getTextOfLatestToast())
        assertTrue(server.records.none { it.first == "user/feedbackAdd" })
    }

    @Test
    fun feedbackIsSentAndListed() {
        val activity = feedback("The app is slow")
        await { if (activity.isFinishing) true else null }
        assertEquals("The app is slow", server.records.last { it.first == "user/feedbackAdd" }.second["content"])
        val list = Robolectric.buildActivity(FeedBackListActivity::class.java).setup().get()
        assertEquals("The app is slow", await { list.listAdapter.data.firstOrNull() }.content)
    }
}
