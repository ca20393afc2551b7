/*
 * Drives the portrait screens under Robolectric against the shared MineServer, whose address is
 * read from the "ushow.server" property. Before each test a fresh mail address signs in through
 * MineViewModel, the token, uid and user info go into MMKV, FileProvider's cached roots are
 * cleared and baseInfo is reloaded and awaited. Tests then open the style detail, result and works
 * screens, switch between pay and VIP paths by changing the server's user records directly, and
 * check the server's records, files saved to the download folder and share intents. portraitTask
 * makes a finished task of set 5, and find walks view trees to reach dialog lists.
 */
package draw

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.MediaUtils
import app.data.MineViewModel
import app.mine.adapter.MineMaterialAdapter
import com.google.gson.Gson
import com.talvoria.aiface.dialog.PayDialog
import com.talvoria.aiface.dialog.PortrayWorksDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.draw.PortrayPersonResultActivity
import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.pay.PayActivity
import com.tencent.mmkv.MMKV
import com.tyginc.ushowface.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import mine.MineServer
import java.io.File
import java.time.Duration

/** The portrait screens against the server stand-in, signed in, with style set 5 (two styles, the second for VIP). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PortraitTest {
    companion object {
        // One stand-in for the test classes of a run: the app's HTTP client keeps the first address it is given.
        val server = MineServer.server
        /**
         * The !! makes loading the class fail if the property is absent.
         */
        val base: String = System.getProperty("ushow.server")!!
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance per test, so each test has its own view model.
     */
    private val vm = MineViewModel()
    private var uid = 0

    @Before
    fun signIn() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val mail = "p${System.nanoTime()}@example.com"
        vm.api.sendMail(vm.encodeParams(mapOf("mail" to mail, "type" to "1"))).blockingFirst()
        val login = vm.api.loginByMail(vm.encodeParams(mapOf("mail" to mail, "mail_code" to server.codes[mail]!!))).blockingFirst().data
        MMKV.defaultMMKV().encode("Authorization", login.token)
        MMKV.defaultMMKV().encode("uid", "${login.uid}")
        MMKV.defaultMMKV().encode("userInfo", Gson().toJson(vm.api.getUserInfo(vm.encodeParams(mapOf())).blockingFirst().data))
        uid = login.uid
        // FileProvider keeps the roots of the first test's files directory; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Removing baseInfo first makes the wait below end on the freshly loaded value, not on one
        // left by an earlier test.
        MMKV.defaultMMKV().removeValueForKey("baseInfo")
        vm.getBaseInfo2()
        await { MMKV.defaultMMKV().decodeString("baseInfo", "")?.takeIf { it.isNotEmpty() } }
    }

    /** Lets the app's clock and real time pass until [value] has an answer. */
    private fun <T> await(value: () -> T?): T {
        // 800 rounds of 25 ms looper time plus 25 ms of sleep allow about 20 s of real time,
        // double the digital-human tests' limit.
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("no answer")
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so two calls return
     * different intents.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * Depth-first, the view itself before its children: returns the first view of cls found, or
     * null when the tree has none.
     */
    private fun <T : View> find(view: View, cls: Class<T>): T? = cls.takeIf { it.isInstance(view) }?.cast(view)
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), cls) } }

    /** Picks the default face in the make-face dialog the screen opened. */
    private fun pickDefaultFace() {
        val dialog = ShadowDialog.getLatestDialog() as StartMakeFaceDialog
        // The dialog's first RecyclerView in the tree is taken to hold the face list.
        val faces = find(dialog.window!!.decorView, RecyclerView::class.java)!!.adapter as MineMaterialAdapter
        // first throws if the server's default face is not among the listed faces.
        faces.getListener()!!.onSelect(faces.data.first { it.url == "$base/res/face.png" })
    }

    /** A portrait task of set 5 whose two pictures are done: the id of the whole task. */
    private fun portraitTask(): String {
        val task = vm.api.postTotalUserTask(vm.encodeParams(mapOf("user_img" to "$base/res/face.png", "total_id" to "5"))).blockingFirst().data
        // Waits until exactly two sub-tasks belong to the whole task and both have status 3.
        await { server.tasks.filter { "${it.totalTaskId}" == task.task_id }.takeIf { it.size == 2 && it.all { t -> t.status == 3 } } }
        return task.task_id
    }

    @Test
    fun styleDetailShowsTheSetPaysWhenNoFreeTimesAndMakesFromAFace() {
        // mark counts the requests recorded before this test, so drop(mark) below sees only this
        // test's requests.
        val mark = synchronized(server) { server.records.size }
        val detail = Robolectric.buildActivity(PortrayPersonDetialActivity::class.java, Intent().putExtra("id", "5")).setup().get()
        await { detail.adapter.data.takeIf { it.isNotEmpty() } }
        // The two styles of set 5 in order, the second being the VIP one.
        assertEquals(listOf("Oil Painting", "Anime"), detail.adapter.data.map { it.title })
        assertEquals("Portrait Styles", detail.binding.titleView.text)
        // Opening the detail must report a click with resource id 5 and resource type 4.
        await { synchronized(server) { server.records.drop(mark) }.find { it.first == "whole/resourceClickReport" && it.second["resource_id"] == "5" && it.second["resource_type"] == "4" } }

        // With no free times left, saving opens the pay dialog; free times are then set back to 3
        // for the making path.
        server.users.first { it.id == uid }.freeTimes = 0
        detail.binding.saveButton.performClick()
        await { ShadowDialog.getLatestDialog() as? PayDialog }
        server.users.first { it.id == uid }.freeTimes = 3

        detail.binding.saveButton.performClick()
        await { ShadowDialog.getLatestDialog() as? StartMakeFaceDialog }
        pickDefaultFace()
        val make = next(detail)
        // playType 6 is what the detail passes when making from a face, and the detail finishes
        // itself.
        assertEquals(6, make.getIntExtra("playType", 0))
        assertTrue(detail.isFinishing)
        // Building the waiting screen from that intent is what posts the whole task.
        Robolectric.buildActivity(WaitUploadPhotoActivity::class.java, make).setup()
        val task = await { synchronized(server) { server.records.drop(mark) }.find { it.first == "totaluser/postTask" } }.second
        // The posted task carries the picked face and set id 5.
        assertEquals(listOf("$base/res/face.png", "5"), listOf(task["user_img"], task["total_id"]))
    }

    @Test
    fun resultsSelectSaveForVipAndShare() {
        val id = portraitTask()
        val result = Robolectric.buildActivity(PortrayPersonResultActivity::class.java, Intent().putExtra("id", id)).setup().get()
        // FLAG_SECURE is set on the result screen's window.
        assertTrue(result.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        // Without VIP only the free picture is selected.
        val works = await { result.adapter?.datas?.takeIf { it.size == 2 } }
        // Only the first picture is selected without VIP.
        assertEquals(listOf(true, false), works.map { it.isSel })
        // The works dialog selects the other one too.
        result.binding.titleView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as PortrayWorksDialog
        val list = find(dialog.window!!.decorView, RecyclerView::class.java)!!
        // The row at position 1 exists only after the list is laid out, hence the wait.
        await { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        assertEquals(listOf(true, true), works.map { it.isSel })
        // The subtitle shows the selected count, formatted with 2.
        assertEquals(app.getString(R.string.dialog_portray_works_title, 2), result.binding.subtitleView.text)
        dialog.dismiss()

        result.binding.saveButton.performClick()
        // Without VIP, saving opens the pay screen instead of writing files.
        assertEquals(PayActivity::class.java.name, await { next(result) }.component!!.className)

        server.setVip(uid, true)
        result.binding.saveButton.performClick()
        // The first picture is saved under the last path segment of its result_url in the download
        // dir's U秀相机 folder.
        val saved = File(MediaUtils.getDownloadDir() + "U秀相机", works[0].result_url!!.substringAfterLast("/"))
        // Both the non-empty file and the success toast must appear.
        await { saved.takeIf { it.length() > 0 && ShadowToast.getTextOfLatestToast() == app.getString(R.string.txt_save_success) } }

        result.binding.shareButton.performClick()
        val chooser = await { next(result) }
        // The chooser wraps the real share intent under EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // Both selected pictures are shared.
        assertEquals(2, share.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun myPortraitWorksSaveAllForVipShareAndRemake() {
        val id = portraitTask()
        // The portrait tab of my works lists the whole task; a tap opens it as UserWorkClickListener does.
        val work = vm.api.getUserTasks(vm.encodeParams(mapOf("type" to "4", "page" to "1", "limit" to "20"))).blockingFirst().data.single()
        // The listed work is the whole task, tied to set 5.
        assertEquals(listOf(id, 5), listOf("${work.id}", work.total_id))
        // A null img is passed on as an empty string.
        val intent = Intent().putExtra("id", "${work.id}").putExtra("resId", "${work.total_id}").putExtra("img", work.img ?: "")
        val works = Robolectric.buildActivity(PortrayPersonWorksDetialActivity::class.java, intent).setup().get()
        val list = await { works.adapter.data.takeIf { it.size == 2 } }

        works.binding.downloadButton.performClick()
        // Without VIP, download opens the pay screen.
        assertEquals(PayActivity::class.java.name, await { next(works) }.component!!.className)

        server.setVip(uid, true)
        works.binding.downloadButton.performClick()
        // With VIP, every picture of the task is saved as a non-empty file.
        await { list.map { File(MediaUtils.getDownloadDir() + "U秀相机", it.result_url!!.substringAfterLast("/")) }.takeIf { files -> files.all { it.length() > 0 } } }

        // The retry button starts a share chooser holding both pictures.
        works.binding.retryButton.performClick()
        val share = await { next(works) }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(2, share.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)

        // The save button opens the make-face dialog for a remake from a face.
        works.binding.saveButton.performClick()
        await { ShadowDialog.getLatestDialog() as? StartMakeFaceDialog }
        pickDefaultFace()
        val remake = next(works)
        assertEquals(WaitUploadPhotoActivity::class.java.name, remake.component!!.className)
        // The remake carries set id "5" as a string and playType 6.
        assertEquals(listOf("5", 6), listOf(remake.getStringExtra("resourceId"), remake.getIntExtra("playType", 0)))
    }
}
