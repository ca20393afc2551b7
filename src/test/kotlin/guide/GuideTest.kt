/*
 * Robolectric tests of the first-run guide screen, each starting from base info fetched afresh
 * into MMKV by the `@Before` step. One test checks that the intro video plays on a loop from the
 * server's `res` path, that the two links in the agreement text each open a web page, and that
 * skip goes to main. The other test follows the make-face dialog: an album pick goes to the photo
 * confirm screen, and the default face goes to the wait screen, which must call `postTaskDefault`
 * before `postTaskResult` and then open pay. `await` runs the main looper and also sleeps in real
 * time, so that work on other threads can finish.
 */
package guide

import android.Manifest
import android.app.Activity
import android.app.Application
import android.media.MediaPlayer
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.data.MineViewModel
import app.mine.adapter.MineMaterialAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.guide.GuideActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.libbase.base.WebviewActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import mine.MineServer
import java.io.File
import java.time.Duration

/** The guide of the first run, with the base info the splash stored after the terms were agreed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuideTest {
    companion object {
        // One stand-in for the test classes of a run: the app's HTTP client keeps the first address it is given.
        val server = MineServer.server
        /**
         * `!!` makes the class fail to load if the `ushow.server` property is not set before these
         * tests run.
         */
        val base: String = System.getProperty("ushow.server")!!
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun baseInfo() {
        // Granted up front so that the screens' permission checks pass without prompting.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Every shadow `MediaPlayer` reports an 8000 ms length and no preparation delay, so the
        // intro video can reach the playing state.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(8000, 0) }
        // Removed first so that the wait below sees only this test's answer, not a value left over
        // from an earlier test.
        MMKV.defaultMMKV().removeValueForKey("baseInfo")
        MineViewModel().getBaseInfo2()
        await { MMKV.defaultMMKV().decodeString("baseInfo", "")?.takeIf { it.isNotEmpty() } }
    }

    /** Lets the app's clock and real time pass until [value] has an answer. */
    private fun <T> await(value: () -> T?): T {
        // 1600 rounds of 50 ms of looper time plus 10 ms of sleep give 80 s on the app's clock and
        // at least 16 s of real time before giving up.
        repeat(1600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The first non-null value ends the wait; null means keep polling.
            value()?.let { return it }
            Thread.sleep(10)
        }
        // This throws `IllegalStateException` and fails the test.
        error("no answer")
    }

    /** The activity started last. */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * A depth-first search that returns the first `RecyclerView` at or under `view`, or null if
     * there is none.
     */
    private fun recycler(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recycler(group.getChildAt(it)) } }

    @Test
    fun introVideoLoopsTermsOpenAndSkipGoesToMain() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val video = guide.binding.guideVideo
        // The wait ends once the player reports the playing state; only then does it hold a data
        // source.
        await { video.takeIf { it.currentState == GSYVideoView.CURRENT_STATE_PLAYING } }
        // Reflection reads the private player field; the cast fails if the video view uses another
        // player engine.
        val player = GSYVideoView::class.java.getDeclaredField("mMediaPlayer").apply { isAccessible = true }.get(video) as MediaPlayer
        assertEquals(DataSource.toDataSource("$base/res/intro.mp4"), shadowOf(player).dataSource)
        assertTrue(player.isLooping)

        val text = guide.binding.agreeBox.text as Spanned
        // The spans are sorted by start offset so that their order follows the text, not the order
        // in which they were attached.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("User Agreement", "Privacy Policy"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        links.forEach { it.onClick(guide.binding.agreeBox) }
        // `nextStartedActivity` takes the newest start first, so reversing restores the click
        // order: agreement, then privacy.
        val pages = listOf(next(guide), next(guide)).reversed()
        assertEquals(listOf(WebviewActivity::class.java.name, WebviewActivity::class.java.name), pages.map { it.component!!.className })
        // The first `type=<digit>` in each URL tells the two pages apart: 1 for the agreement, 2
        // for the privacy policy.
        assertEquals(listOf("type=1", "type=2"), pages.map { Regex("type=\\d").find(it.getStringExtra("url")!!)!!.value })

        guide.binding.skipView.performClick()
        assertEquals(MainActivity::class.java.name, next(guide).component!!.className)
        // Skip also finishes the guide, so back cannot return to it.
        assertTrue(guide.isFinishing)
    }

    @Test
    fun makeMyFaceRunsTheDefaultTaskThenOpensPay() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // The box is ticked before the tap; the unticked path is not exercised here.
        guide.binding.agreeBox.isChecked = true
        guide.binding.makeFaceFrame.performClick()
        val dialog = ShadowDialog.getLatestDialog() as StartMakeFaceDialog
        // The faces list sits inside the dialog's window. Entry 0 is the add entry, used with
        // `onAddClick`; entry 1 is the first face from the base info.
        val faces = recycler(dialog.window!!.decorView)!!.adapter as MineMaterialAdapter
        assertEquals("$base/res/face.png", faces.data[1].url)

        // The album: the picked photo goes to the photo confirm screen as the guide's.
        // The picker ignores a tap within 600 ms of its last one on the uptime clock, which restarts in each test.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        // The add entry shows the photo example dialog; confirming it starts the album for a
        // result.
        faces.getListener()!!.onAddClick(faces.data[0])
        (ShadowDialog.getLatestDialog() as PhotoExampleDialog).listener!!.onConfirm()
        val album = shadowOf(guide).nextStartedActivityForResult
        // An empty file is enough, because only its path is passed on.
        val photo = File.createTempFile("face", ".png", app.cacheDir)
        shadowOf(guide).receiveResult(album.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(app, photo.path))))
        val confirm = next(guide)
        assertEquals(CameraResultActivity::class.java.name, confirm.component!!.className)
        assertEquals(photo.path, confirm.getStringExtra("path"))
        assertTrue(confirm.getBooleanExtra("isFromGuid", false))

        // The default face: the wait screen runs the default task and polls its result, then pay.
        val mark = synchronized(server) { server.records.size }
        faces.getListener()!!.onSelect(faces.data[1])
        val wait = Robolectric.buildActivity(WaitUploadPhotoActivity::class.java, next(guide)).setup().get()
        // Started activities go into one list shared across the app, so clearing it leaves only
        // what the wait screen starts from now on.
        shadowOf(app).clearNextStartedActivities()
        val pay = await { shadowOf(wait).nextStartedActivity }
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        assertTrue(pay.getBooleanExtra("isFromGuid", false))
        val calls = synchronized(server) { server.records.drop(mark) }
        // If `postTaskResult` never came, `indexOfFirst` gives -1 and `0 until -1` is empty, so
        // the check fails. It also fails when the default task is missing (-1) or comes later.
        assertTrue(calls.indexOfFirst { it.first == "whole/postTaskDefault" } in 0 until calls.indexOfFirst { it.first == "whole/postTaskResult" })
        assertEquals("$base/res/face.png", calls.first { it.first == "whole/postTaskDefault" }.second["user_img"])
    }
}
