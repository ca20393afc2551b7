package playmethod

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cutvideo.listeners.PlayFragment
import app.data.HomeViewModel
import app.mine.adapter.MineMaterialAdapter
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.home.ChangeSexActivity
import com.talvoria.aiface.home.ChangeSexResultActivity
import com.talvoria.aiface.home.ChangeYoungActivity
import com.talvoria.aiface.home.ChangeYoungResultActivity
import com.talvoria.aiface.home.model.ChangeSexBean
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.MyCompositionActivity
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.aiface.playmethod.MattingActivity
import com.talvoria.aiface.playmethod.MattingResultActivity
import com.talvoria.aiface.playmethod.PlayActivity
import com.talvoria.libbase.db.UshowConfigEntity
import com.talvoria.libbase.db.UshowDb
import com.tencent.mmkv.MMKV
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
import mine.MineServer
import mine.tapItem
import java.io.File
import java.time.Duration

/** The play methods against the server stand-in, signed in with one saved face. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayMethodsTest {
    companion object {
        // One stand-in for the test classes of a run: the app's HTTP client keeps the first address it is given.
        val server = MineServer.server
        /**
         * Reading this property fails with a NullPointerException when the run has not set it;
         * every expected URL below is built from it.
         */
        val base: String = System.getProperty("ushow.server")!!
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * This is a key of server.files, set in signIn; the saved face's URL is "$base/files/$face",
     * and pickSavedFace finds it by this suffix.
     */
    private lateinit var face: String

    @Before
    fun signIn() {
        // Granting on the shadow application makes the screens' permission checks come back
        // granted, so no runtime permission request is started.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val vm = HomeViewModel()
        // nanoTime makes a new user for each test, so one test's records and works never show up
        // in another.
        val mail = "play${System.nanoTime()}@example.com"
        vm.api.sendMail(vm.encodeParams(mapOf("mail" to mail, "type" to "1"))).blockingFirst()
        val login = vm.api.loginByMail(vm.encodeParams(mapOf("mail" to mail, "mail_code" to server.codes[mail]!!))).blockingFirst().data
        MMKV.defaultMMKV().encode("Authorization", login.token)
        MMKV.defaultMMKV().encode("uid", "${login.uid}")
        MMKV.defaultMMKV().encode("userInfo", Gson().toJson(vm.api.getUserInfo(vm.encodeParams(mapOf())).blockingFirst().data))
        // This is a synchronous call; body()!! throws if the answer carries no body.
        MMKV.defaultMMKV().encode("ossConfig", Gson().toJson(vm.api.getQiNiuToken(vm.encodeParams(mapOf())).execute().body()!!.data))
        // A face the user saved before: its picture on the upload host, its record in the app's store.
        face = "faces/${login.uid}.png"
        // The key is the part of the URL after "/files/", the same form result() checks.
        server.files[face] = photo().readBytes()
        UshowDb.getInstance().ushowConfigDao.insertUshowConfig(UshowConfigEntity().apply {
            userId = login.uid
            url = "$base/files/$face"
            md5 = "md5-${login.uid}"
        })
    }

    /** Lets the app's clock and real time pass until [value] has an answer. */
    private fun <T> await(value: () -> T?): T {
        // 400 rounds of 25 ms on the app's clock plus a 25 ms sleep each: about 10 s of both
        // before the error.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("no answer")
    }

    /**
     * Each call makes a new 64x64 PNG in the cache directory.
     */
    private fun photo(): File = File.createTempFile("face", ".png", app.cacheDir).apply {
        outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * This is a depth-first search: a view is tested before its children, and the first
     * RecyclerView found wins.
     */
    private fun recycler(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recycler(group.getChildAt(it)) } }

    /** Picks the saved face in the start dialog the screen opened; returns the wait screen it starts. */
    private fun pickSavedFace(activity: Activity): WaitUploadPhotoActivity {
        // Matching on the dialog's base context skips a start dialog left from an earlier screen
        // of the same test, as in the two rounds of the sex-change test.
        val dialog = await { (ShadowDialog.getLatestDialog() as? StartMakeFaceDialog)?.takeIf { (it.context as ContextWrapper).baseContext === activity } }
        val faces = recycler(dialog.window!!.decorView)!!.adapter as MineMaterialAdapter
        // first throws if the saved face is not among the adapter's items.
        faces.getListener()!!.onSelect(faces.data.first { it.url.endsWith(face) })
        // nextStartedActivity pops the intent, so a later call sees only newer ones.
        return Robolectric.buildActivity(WaitUploadPhotoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    /** The next screen of class [screen] that [activity] starts (the album picker is passed over). */
    private fun started(activity: Activity, screen: Class<*>): Intent =
        await { shadowOf(activity).nextStartedActivity?.takeIf { it.component!!.className == screen.name } }

    /** Runs the wait screen until it opens the result; returns the result screen's intent. */
    private fun result(wait: WaitUploadPhotoActivity, screen: Class<*>): Intent {
        // Intents for other classes are popped and dropped while waiting.
        val next = started(wait, screen)
        val bean = next.getParcelableExtra<ChangeSexBean>("ChangeSex")!!
        assertTrue(server.files.containsKey(bean.url!!.substringAfter("/files/")))
        return next
    }

    @Test
    fun listOpensEachMethodByItsType() {
        val play = Robolectric.buildActivity(PlayActivity::class.java).setup().get()
        val list = play.supportFragmentManager.findFragmentByTag("PlayFragment") as PlayFragment
        // await keeps polling until the list has loaded at least one item.
        val items = await { list.adapter?.dataList?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Change Sex", "Change Sex (other way)", "Change Age", "Change Age (other way)", "Matting", "Old Photo Repair",
            "Digital Human"), items.map { it.title })
        val opened = items.map { item ->
            list.adapter!!.listener!!.onItemClick(item)
            // Each click pops exactly one started intent; a missing "type" extra reads as 0.
            shadowOf(play).nextStartedActivity.let { it.component!!.className to it.getIntExtra("type", 0) }
        }
        // Only the first six items are compared here; the last one, Digital Human, is checked
        // after sign-out.
        assertEquals(listOf(ChangeSexActivity::class.java.name to 7, ChangeSexActivity::class.java.name to 9, ChangeYoungActivity::class.java.name to 5,
            ChangeYoungActivity::class.java.name to 8, MattingActivity::class.java.name to 6, MattingActivity::class.java.name to 10), opened.dropLast(1))
        // With userInfo removed, the last item is expected to open the login screen instead.
        MMKV.defaultMMKV().removeValueForKey("userInfo")
        assertEquals(OneKeyLoginActivity::class.java.name, opened.last().first.let {
            list.adapter!!.listener!!.onItemClick(items.last())
            shadowOf(play).nextStartedActivity.component!!.className
        })
    }

    @Test
    fun changeSexBothWaysMakesResultsListedInMyWorks() {
        // Type 7 sends sex 1, type 9 sex 2.
        val made = listOf(7 to "1", 9 to "2").map { (type, sex) ->
            val screen = Robolectric.buildActivity(ChangeSexActivity::class.java, Intent().putExtra("type", type)).setup().get()
            // The test waits until selectedId is no longer "0" before confirming.
            await { screen.selectedId.takeIf { it != "0" } }
            screen.binding.confirmButton.performClick()
            val bean = result(pickSavedFace(screen), ChangeSexResultActivity::class.java).getParcelableExtra<ChangeSexBean>("ChangeSex")!!
            // The rounds run one after the other, so the last postSexMethod record belongs to this
            // round.
            val task = server.records.last { it.first == "method/postSexMethod" }.second
            assertEquals(listOf("$base/files/$face", sex), listOf(task["user_img"], task["sex"]))
            // The URLs are collected in order of making; the works tab is expected to list them
            // newest first, hence reversed() below.
            bean.url
        }
        // My works lists play results on the play-method tab (99), pictures that open with the share button.
        val works = Robolectric.buildActivity(MyCompositionActivity::class.java).setup().get()
        val tab = works.fragments[2]
        // ifEmpty turns an empty list into null, so await keeps polling until the tab has loaded.
        assertEquals(made.reversed(), await { tab.adapter.data.map { it.result_url }.ifEmpty { null } })
        tab.binding!!.recyclerView.tapItem(0)
        val player = started(works, MyCompositionVideoListActivity::class.java)
        assertEquals(listOf(99, true), listOf(player.getIntExtra("type", 0), player.getBooleanExtra("showShare", false)))
    }

    @Test
    fun changeAgeBothWaysMakesTheResultFromTheFace() {
        // Type 5 sends age_type 2, type 8 age_type 1.
        listOf(5 to "2", 8 to "1").forEach { (type, age) ->
            val screen = Robolectric.buildActivity(ChangeYoungActivity::class.java, Intent().putExtra("type", type)).setup().get()
            await { screen.styleId.takeIf { it != "0" } }
            // The test clicks backButton and then expects the start dialog that pickSavedFace
            // waits for.
            screen.binding.backButton.performClick()
            result(pickSavedFace(screen), ChangeYoungResultActivity::class.java)
            // For example, type 5 must send age_type "2" together with the saved face's URL.
            val task = server.records.last { it.first == "method/postAgeMethod" }.second
            assertEquals(listOf("$base/files/$face", age), listOf(task["user_img"], task["age_type"]))
        }
    }

    /** The matting screen of [type]: start, then a photo ([path]) from the album; returns the wait screen. */
    private fun mattingFromAlbum(type: Int, path: String = photo().path): Activity {
        val screen = Robolectric.buildActivity(MattingActivity::class.java, Intent().putExtra("type", type)).setup().get()
        await { screen.playItemId.takeIf { it != "0" } }
        screen.binding.btnStart.performClick()
        val example = await { ShadowDialog.getLatestDialog() as? PhotoExampleDialog }
        // The picker opens no sooner than 600 ms after the last one (its double-tap guard, whose
        // time of the last one outlives a test's clock).
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
        // This second on the app's clock passes the 600 ms guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        example.listener!!.onConfirm()
        // The album is answered directly: a LocalMedia list from [path], in the result form
        // PictureSelector reads.
        val album = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(app, path))))
        return screen
    }

    @Test
    fun oldPhotoRepairUploadsThePhotoAndShowsTheResult() {
        // 10 is the type the list gives Old Photo Repair; MattingActivity serves it too.
        val screen = mattingFromAlbum(10)
        val wait = Robolectric.buildActivity(WaitUploadPhotoActivity::class.java, started(screen, WaitUploadPhotoActivity::class.java)).setup().get()
        val next = result(wait, MattingResultActivity::class.java)
        assertEquals(10, next.getIntExtra("type", 0))
        assertTrue(server.records.any { it.first == "method/postDefinitionMethod" })
    }

    @Test
    fun oldPhotoRepairOfAFileThatCannotBeUploadedAsksForOneToken() {
        // This lambda is re-counted at each call; the records are shared by all tests, so only the
        // difference from before counts.
        val tokens = { server.records.count { it.first == "auth/ossStsToken" } }
        val before = tokens()
        // A path that does not exist makes the upload fail.
        mattingFromAlbum(10, "/nonexistent/a.png")
        await { tokens().takeIf { it > before } }
        // The upload with the fresh token fails too; about a second for any further token request.
        val end = System.currentTimeMillis() + 1000
        // This spends about one second of real time, polling the looper meanwhile.
        await { Unit.takeIf { System.currentTimeMillis() > end } }
        // Exactly one new token request must have been made.
        assertEquals(before + 1, tokens())
    }

    @Test
    fun mattingConfirmsThePhotoThenShowsTheResult() {
        val screen = mattingFromAlbum(6)
        val confirm = started(screen, CameraResultActivity::class.java)
        // 5 is matting's play type on the confirm screen.
        assertEquals(5, confirm.getIntExtra("playType", 0))
        // The confirmed photo goes to the wait screen as matting (5).
        val wait = Robolectric.buildActivity(WaitUploadPhotoActivity::class.java, Intent().putExtra("playType", 5)
            .putExtra("url", "$base/files/$face").putExtra("path", "")).setup().get()
        assertEquals(6, result(wait, MattingResultActivity::class.java).getIntExtra("type", 0))
    }

    @Test
    fun savingWithoutVipOpensPay() {
        val bean = ChangeSexBean("$base/files/$face", "$base/files/$face", 1, "")
        val screen = Robolectric.buildActivity(ChangeSexResultActivity::class.java,
            Intent().putExtra("ChangeSex", bean).putExtra("path", photo().path)).setup().get()
        // The signed-in test user is expected to have no VIP, so saving should lead to the pay
        // screen.
        screen.binding.confirmButton.performClick()
        assertEquals(PayActivity::class.java.name, await { shadowOf(screen).nextStartedActivity }.component!!.className)
        // The save first reports the bean's task through task/downTask with id "1".
        assertEquals("1", server.records.last { it.first == "task/downTask" }.second["id"])
    }
}
