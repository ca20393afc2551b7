/*
 * Robolectric tests of the video detail screen and of making face-swap videos, run on a fixed
 * 360×640 dp xhdpi screen. Before each test, a fresh mail user signs in through `LoginViewModel`
 * and the upload config is fetched. Tests then open `MainActivity` and the screens the app starts
 * from there. `await` also keeps a small screen stack: it builds each app screen that the code
 * starts, pauses the screen under it, tears down finished screens, resumes what lies beneath, and
 * hands results back. Picker launches are parked for `pick`. Checks look at both the screens and
 * the tasks, collections and requests that the server recorded.
 */
package home

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.LoginViewModel
import app.data.MineViewModel
import app.data.HomeViewModel
import app.avatar.AvatarViewModel
import app.common.MediaUtils
import app.common.UriPathResolver
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.dialog.ReportDialog
import com.talvoria.aiface.home.AIMakeResultActivity
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.libbase.db.UshowDb
import com.talvoria.aiface.pay.PayActivity
import dialog.RetryMakeDialog
import com.talvoria.libbase.model.IView
import com.tencent.mmkv.MMKV
import com.tyginc.ushowface.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import share.GeometryHelper
import standin.UshowServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Video detail and making a face-swap video, started the way the app starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VideoMakeTest {
    companion object {
        /**
         * One server serves the whole class; it is started before the first test and shut down
         * after the last.
         */
        val server = UshowServer()

        @BeforeClass
        @JvmStatic
        fun start() {
            System.setProperty("ushow.server", server.start())
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.shutdown()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The screens brought up so far; the last one is the top screen. `top` throws when the list is
     * empty.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()
    private val top get() = screens.last().get()
    /**
     * The signed-in user's id, set by `login()`; server records are filtered by it.
     */
    private var uid = 0
    /**
     * The screen that opened the photo picker, and its request, kept until `pick` answers it.
     */
    private var picker: Pair<Activity, ShadowActivity.IntentForResult>? = null
    /**
     * For each screen started with a request code, the request that started it, so that its result
     * can go back when it finishes.
     */
    private val requests = HashMap<ActivityController<out Activity>, ShadowActivity.IntentForResult>()

    /**
     * `LoginViewModel` reports to a view; this one ignores every callback.
     */
    private val quiet = object : IView {
        override fun onSuccess(content: Any?) {}
        override fun onError(msg: String?) {}
        override fun toast(msg: String?) {}
        override fun close() {}
    }

    /** Lets time pass on the app's clock and in real time, and brings up the screens the app starts. */
    private fun <T> await(ms: Long = 10000, value: () -> T?): T {
        // `ms / 50` rounds of 50 ms of looper time plus 20 ms of sleep. The default of 10000 gives
        // 200 rounds, about 10 s on the app's clock.
        repeat((ms / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // At most one start is taken per round. Plain starts come through here too, with a
            // negative request code, and get no request entry.
            shadowOf(app).nextStartedActivityForResult?.let { started ->
                val name = started.intent.component?.className ?: ""
                // Picker screens are not built; they are parked with the screen that was on top,
                // so that `pick` can answer them.
                if (name.startsWith("com.luck.picture")) picker = top to started
                else if (started.intent.component?.packageName == app.packageName) {
                    screens.lastOrNull()?.pause()?.stop()
                    @Suppress("UNCHECKED_CAST")
                    screens += Robolectric.buildActivity(Class.forName(name) as Class<Activity>, started.intent).setup()
                    if (started.requestCode >= 0) requests[screens.last()] = started
                }
            }
            // A finished screen goes; the one under it comes back.
            screens.filter { it.get().isFinishing }.forEach { gone ->
                val wasTop = gone === screens.last()
                screens.remove(gone)
                gone.pause().stop().destroy()
                // A screen started for a result hands it to the one under it.
                requests.remove(gone)?.let { shadowOf(screens.last().get()).receiveResult(it.intent, shadowOf(gone.get()).resultCode, shadowOf(gone.get()).resultIntent) }
                // The screen underneath is restarted only when the finished one was on top.
                if (wasTop) screens.lastOrNull()?.restart()?.resume()
            }
            // The value is checked after the stack has moved, so a wait can see a screen that was
            // started in this round.
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("nothing came")
    }

    /** Answers the photo picker the app opened with [file]. */
    private fun pick(file: File) {
        val (activity, started) = await { picker }
        // Cleared so that the next `pick` waits for a new picker launch.
        picker = null
        // The answer goes to the screen that opened the picker, even if another screen is on top
        // now.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(app, file.absolutePath))))
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /** Taps the view showing [text] (or described by it) on the open dialogs, newest first, else on the top screen, once it is there. */
    private fun tap(text: String) {
        // Dialogs that are not showing are skipped, and `isShown` also rules out views with a
        // hidden ancestor. The first root with a match wins.
        val view = await {
            (ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + top.window.decorView).firstNotNullOfOrNull { root ->
                views(root).firstOrNull { it.isShown && ((it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text) }
            }
        }
        // Gives pending posts 100 ms to settle before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        var target: View? = view
        // Climbs to the nearest ancestor that has a click listener; the view itself is clicked if
        // none has one.
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        (target ?: view).performClick()
    }

    /**
     * Writes a 64×64 black PNG, overwriting the same file on each call.
     */
    private fun face(): File = File(app.cacheDir, "face.png").apply { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", this) }

    @Before
    fun login() {
        // The picker ignores a start within 600 ms of its last one; that static outlives each test's clock.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A new address on each run gives a new user, so a filter such as `tasks.single { it.uid
        // == uid }` sees only this test's tasks.
        val mail = "user${System.nanoTime()}@example.com"
        val login = LoginViewModel().apply { setIView(quiet) }
        login.sendMail2(mail, "1", "")
        // The mail code is read back from what the server recorded for this address.
        val code = await { server.codes[mail] }
        login.loginByMail2(mail, code, "")
        // `toInt` throws if the stored uid is not numeric.
        uid = await { MMKV.defaultMMKV().decodeString("uid", "")?.takeIf { it.isNotEmpty() } }.toInt()
        MineViewModel().getQinniuToken()
        // Waits until the upload config is in MMKV, so later uploads can use it.
        await { MMKV.defaultMMKV().decodeString("ossConfig", "")?.takeIf { it.isNotEmpty() } }
    }

    /** Home first (it listens for task results), then the video detail on [items] at [index]. */
    private fun openDetail(items: List<AIHomeItemBean>, index: Int = 0): VideoDetialActivity {
        screens += Robolectric.buildActivity(MainActivity::class.java).setup()
        // The detail screen reads its list from this static; a copy is stored.
        GeometryHelper.items = ArrayList(items)
        // Started from the top screen; the `await` below builds the detail screen through the
        // screen stack.
        VideoDetialActivity.startDetail(top, index, items[index].type)
        return await { top as? VideoDetialActivity }
    }

    private fun templates(resourceType: Int): List<AIHomeItemBean> {
        val home = HomeViewModel()
        // Loads the first page of up to 20 templates of the given type and waits for the list to
        // be posted.
        home.getResourceList(resourceType, "", "", 1, 20, 1)
        return await { home.itemLiveData.value }
    }

    @Test
    fun swipeAndCollect() {
        val items = templates(1)
        val detail = openDetail(items)
        val list = detail.binding.videoPlayerView.findViewById<RecyclerView>(R.id.list_player_recyclerview)
        list.smoothScrollToPosition(1)
        // The detail's current index follows the scroll; the title then shows item 1.
        await { detail.currentIndex.takeIf { it == 1 } }
        assertEquals(items[1].title, detail.binding.titleText.text.toString())

        tap("Collect")
        // The collection must be recorded for this user and for the template that is now showing.
        await { server.collections.find { it.first == uid && it.third == items[1].id } }
        // After collecting, the more button turns selected.
        await { detail.binding.moreButton.isSelected.takeIf { it } }
    }

    @Test
    fun videoWhoseDownloadFailsIsNotTakenAsCached() {
        // The template's address points at a file the server does not have, so its download cannot
        // succeed.
        val item = templates(1)[0].apply { url = "${server.base}/files/missing.mp4" }
        val detail = openDetail(listOf(item))
        val cached = File(MediaUtils.getMediaDir(detail) + "video/list", UriPathResolver.resolve(item.url))
        // The page has begun its download; the stand-in has no such file.
        await { cached.parentFile.listFiles()?.firstOrNull { it.name.startsWith(cached.name) } }
        // The cache name itself must stay absent after the failed download.
        assertFalse(cached.exists())
    }

    @Test
    fun report() {
        val items = templates(1)
        openDetail(items)
        tap("More")
        tap("Report")
        // Picks the second reason in the report list.
        tap(app.resources.getStringArray(R.array.dialog_report_content_list)[1])
        tap("Submit")
        val sent = await { server.records.lastOrNull { it.first == "user/complaintAdd" }?.second }
        assertEquals("${items[0].id}", sent["id"])
        // The request carries the template id and type "2".
        assertEquals("2", sent["type"])
        // A second report on the same screen closes its dialog on its own answer, with one toast.
        val reportShown = { ShadowDialog.getShownDialogs().any { it is ReportDialog && it.isShowing } }
        await { true.takeIf { !reportShown() } }
        tap("More")
        tap("Report")
        tap(app.resources.getStringArray(R.array.dialog_report_content_list)[1])
        // Toasts are cleared just before the second submit, so the count below covers only that
        // answer.
        ShadowToast.reset()
        tap("Submit")
        await { true.takeIf { server.records.count { it.first == "user/complaintAdd" } == 2 && !reportShown() } }
        // Half a second more lets any late toast show before counting.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun makeWithOneFaceFromThePicker() {
        val items = templates(1)
        openDetail(items)
        tap("Make")
        tap("Add face")
        tap("Choose from album")
        tap("I know")
        pick(face())
        await { top as? CameraResultActivity }
        tap("Use this photo")
        // Making gets a 20 s budget, because the wait screen polls the task until it ends.
        val result = await(20000) { top as? AIMakeResultActivity }
        val task = server.tasks.last { it.uid == uid }
        // The user's newest task has status 3 and is for the template it was started from.
        assertEquals(3, task.status)
        assertEquals(items[0].id, task.resourceId)
        assertEquals("${task.id}", result.intent.getStringExtra("id"))
        // The result screen's `id` extra is the task's id, and `taskId` ends up as the task's
        // result.
        assertEquals(task.result, await { result.taskId.takeIf { it.isNotEmpty() } })
        // Exactly one local config row is stored for this user.
        assertEquals(1, UshowDb.getInstance().ushowConfigDao.getUshowConfigByUserIdList2(uid).size)
    }

    @Test
    fun makeWithTwoFaces() {
        val items = templates(2)
        // Opens the first template whose `cate_type` is 3; if there were none, `items[-1]` would
        // throw.
        openDetail(items, items.indexOfFirst { it.cate_type == 3 })
        tap("Make")
        repeat(2) {
            tap("Add face")
            tap("Choose from album")
            // The hint shows only before the first pick.
            if (it == 0) tap("I know")
            pick(face())
            await { top as? CameraResultActivity }
            tap("Use this photo")
            // Each confirmed face returns to the detail screen before the next face is added.
            await<VideoDetialActivity> { top as? VideoDetialActivity }
        }
        tap("Start")
        await(20000) { top as? AIMakeResultActivity }
        val task = server.tasks.last { it.uid == uid }
        assertEquals(3, task.status)
        // The task's `userImg` JSON holds two non-empty `user_img` entries, one per face.
        assertEquals(2, Regex("\"user_img\":\"[^\"]+\"").findAll(task.userImg).count())
    }

    /** A face uploaded the way the app uploads it; its address. */
    private fun uploaded(): String {
        val avatar = AvatarViewModel()
        // Uploads through the app's avatar flow and waits for the address that comes back.
        avatar.uploadAvatar(face().path, app)
        return await { avatar.uploadLiveData.value }
    }

    @Test
    fun cancelOnTheWaitScreen() {
        screens += Robolectric.buildActivity(MainActivity::class.java).setup()
        WaitUploadPhotoActivity.launchFull(top, true, "", uploaded(), resourceId = "1", tempImg = "", playType = 1)
        val wait = await { top as? WaitUploadPhotoActivity }
        // Once the task is created, `videoOrImgPath` holds its id, as checked below.
        val id = await { wait.videoOrImgPath.takeIf { it.isNotEmpty() } }
        tap("Cancel")
        tap("Stop")
        // The wait screen is destroyed through the screen stack once it has finished.
        await { wait.isDestroyed.takeIf { it } }
        // `single` also checks that this user has only one task; the cancelled task ends with
        // status 5.
        val task = await { server.tasks.single { it.uid == uid }.takeIf { it.status == 5 } }
        assertEquals("${task.id}", id)
    }

    @Test
    fun coupleFaceThatCannotBeUploadedOffersARetry() {
        screens += Robolectric.buildActivity(MainActivity::class.java).setup()
        // No photo address, and a couple face whose path does not exist, so its upload cannot
        // happen.
        WaitUploadPhotoActivity.launchFull(top, true, "", "", resourceId = "1", playType = 8,
            coupleFace = """[{"path":"/nonexistent/a.png","isOldOss":true}]""")
        // The retry dialog shows while the wait screen is still on top.
        await { (ShadowDialog.getLatestDialog() as? RetryMakeDialog)?.takeIf { it.isShowing && top is WaitUploadPhotoActivity } }
    }

    @Test
    fun saveOnTheResultScreenForANonVipUserOpensPay() {
        screens += Robolectric.buildActivity(MainActivity::class.java).setup()
        WaitUploadPhotoActivity.launchFull(top, true, "", uploaded(), resourceId = "1", playType = 1)
        val result = await(20000) { top as? AIMakeResultActivity }
        // Waits until the result screen has its task id, so that Save has something to act on.
        await { result.taskId.takeIf { it.isNotEmpty() } }
        tap("Save")
        val pay = await { top as? PayActivity }
        // The pay screen gets the result's id as `resourceId`.
        assertEquals(result.intent.getStringExtra("id"), pay.intent.getStringExtra("resourceId"))
        // Save also sends `task/downTask` for the same id.
        assertTrue(server.records.any { it.first == "task/downTask" && it.second["id"] == result.intent.getStringExtra("id") })
    }
}
