/*
 * Walks the custom-template flows against the server object shared through MineServer. These flows
 * are the user's own template list with review and delete, trimming and covering a video before
 * upload, making a face from a photo, pasting a video link, and the tutorial screens. Before each
 * test, a user signs in by mail code straight through the API. The token, uid, user info, storage
 * config and base info are then written to MMKV, where the screens read them. Each screen is built
 * from the intent the previous screen started, found with started(), and await advances looper and
 * real time until a value appears. Media comes from Robolectric shadows: every player reports an 8
 * s clip, and the metadata retriever answers for files made by video().
 */
package customtemplate

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.HomeViewModel
import app.data.MineViewModel
import app.dialog.AuditFailedDialog
import app.dialog.ExtractVideoDialog
import app.dialog.TemplateDeleteDialog
import app.ixvenex.CustomTemplateFragment
import app.mine.adapter.MineMaterialAdapter
import app.utils.LoadingDialogManager
import com.google.gson.Gson
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.customtemplate.CourseVideoActivity
import com.talvoria.aiface.customtemplate.CustomMakeActivity
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.WhatUseWorkActivity
import com.talvoria.aiface.playmethod.CutVideoActivity
import com.talvoria.aiface.playmethod.CutVideoCoverActivity
import com.talvoria.libbase.db.UshowConfigEntity
import com.talvoria.libbase.db.UshowDb
import com.talvoria.libbase.view.CutRangeSeekBar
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import share.GeometryHelper
import mine.MineServer
import standin.UshowServer
import java.io.File
import java.time.Duration

/** The custom-template tab against the server stand-in, signed in with one saved face. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomTemplateTest {
    companion object {
        // One stand-in for the test classes of a run: the app's HTTP client keeps the first address it is given.
        val server = MineServer.server
        /**
         * This is initialized after server in the companion, so the property is read only once
         * server has been obtained.
         */
        val base: String = System.getProperty("ushow.server")!!
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val vm = HomeViewModel()
    private var uid = 0

    @Before
    fun signIn() {
        // Granting these up front lets the screens' permission checks succeed.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Every clip any player opens reports 8000 ms and no extra fields, so playback can start
        // without decoding media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(8000, 0) }
        // nanoTime gives each test an address not used before.
        val mail = "tmp${System.nanoTime()}@example.com"
        vm.api.sendMail(vm.encodeParams(mapOf("mail" to mail, "type" to "1"))).blockingFirst()
        // The API is called directly and blocked on, without the login screen. Its token and uid
        // are stored under the keys the app reads.
        val login = vm.api.loginByMail(vm.encodeParams(mapOf("mail" to mail, "mail_code" to server.codes[mail]!!))).blockingFirst().data
        uid = login.uid
        MMKV.defaultMMKV().encode("Authorization", login.token)
        MMKV.defaultMMKV().encode("uid", "$uid")
        MMKV.defaultMMKV().encode("userInfo", Gson().toJson(vm.api.getUserInfo(vm.encodeParams(mapOf())).blockingFirst().data))
        // This is a synchronous call, hence execute() rather than blockingFirst(). A null body
        // fails at the !!.
        MMKV.defaultMMKV().encode("ossConfig", Gson().toJson(vm.api.getQiNiuToken(vm.encodeParams(mapOf())).execute().body()!!.data))
        // Removing baseInfo first makes the await below wait for this test's fetch instead of
        // passing on an older value.
        MMKV.defaultMMKV().removeValueForKey("baseInfo")
        MineViewModel().getBaseInfo2()
        await { MMKV.defaultMMKV().decodeString("baseInfo", "")?.takeIf { it.isNotEmpty() } }
    }

    /** Lets the app's clock and real time pass until [value] has an answer. */
    private fun <T> await(value: () -> T?): T {
        // The loop runs up to 600 rounds of 25 ms real sleep, so about 15 s, with as much looper
        // time, before failing with "no answer".
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("no answer")
    }

    private fun photo(): File = File.createTempFile("photo", ".png", app.cacheDir).apply {
        // This writes a 64×64 PNG into the cache dir. For PNG, quality 100 has no effect because
        // the format is lossless.
        outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The search goes depth first and returns the first RecyclerView at or below the view, or null
     * if there is none.
     */
    private fun recycler(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recycler(group.getChildAt(it)) } }

    /** The second tab of the main screen, as a tap on it shows it. */
    private fun tab(): CustomTemplateFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // switchTab(1) selects the second tab. Idling runs the pending fragment transaction before
        // the lookup by tag, and the cast fails if the fragment is absent.
        main.switchTab(1)
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag("CustomTemplateFragment") as CustomTemplateFragment
    }

    /** The next screen of class [screen] that [activity] starts (others on the way are passed over). */
    private fun started(activity: Activity, screen: Class<*>): Intent =
        await { shadowOf(activity).nextStartedActivity?.takeIf { it.component!!.className == screen.name } }

    /** A template of the user's on the server, as an upload leaves it: a photo (passed) or a video (under review). */
    private fun template(url: String, video: Boolean) {
        // The video entry uses its own url as its cover image.
        if (video) vm.api.uploadTemplateVideo(vm.encodeParams(mapOf("url" to url, "type" to "1", "img" to url))).blockingFirst()
        else vm.api.uploadTemplateImg(vm.encodeParams(mapOf("url" to url))).blockingFirst()
    }

    /**
     * The sequence is lazy and yields the view first, then all of its descendants depth first.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /** A 10 s MP4 the device can read: its length, size and a picture at each time the app asks. */
    private fun video(): File {
        val file = File.createTempFile("clip", ".mp4", app.cacheDir)
        val movie = Movie()
        // Ten one-second subtitle lines make a 10 s file that the builder writes without encoding
        // any video.
        movie.addTrack(TextTrackImpl().apply { (0 until 10).forEach { subs.add(TextTrackImpl.Line(it * 1000L, it * 1000L + 1000, "$it")) } })
        file.outputStream().use { DefaultMp4Builder().build(movie).writeContainer(it.channel) }
        // The shadow retriever answers only for paths registered here. These entries give 10000
        // ms, 360 wide and 640 high.
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360")
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640")
        // The strip asks for 30 frames (the 30 s limit, one a second): every 10000 / 29 ms, the last at the end.
        ((0 until 29).map { it * (10000L / 29) } + 10000L).forEach {
            // Times are kept in ms and registered in µs, because frame lookups take microseconds.
            // The step is 10000 / 29 = 344 ms, so frame 28 sits at 9632 ms and the added last
            // frame at 10000.
            ShadowMediaMetadataRetriever.addFrame(file.path, it * 1000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        }
        return file
    }

    @Test
    fun ownTemplatesWithFreeTimesOpenDeleteAndAuditFailure() {
        // This makes one video entry, under review, and one photo entry, already passed.
        template("$base/files/missing.mp4", video = true)
        template("$base/res/1.png", video = false)
        val tab = tab()
        val free = server.users.single { it.id == uid }.freeTimesCustom
        // The header shows the user's custom free times from the server's record, over 1.
        assertEquals("$free/1", await { tab.binding!!.contentText.text.toString().takeIf { it.contains("/") } })
        await { tab.adapter!!.items.takeIf { it.size == 2 } }
        // The review fails on its own; the list shows it after a refresh.
        Thread.sleep(UshowServer.COUNTDOWN * 1000L + 500)
        tab.reloadFirstPage()
        // The item with status 3 is the one whose review failed.
        val failed = await { tab.adapter!!.items.firstOrNull { it.status == 3 } }

        val passed = tab.adapter!!.items.single { it.status == 2 }
        tab.adapter!!.listener!!.onItemClick(passed, 0)
        val detail = started(tab.requireActivity(), VideoDetialActivity::class.java)
        assertTrue(detail.getBooleanExtra("isMyTemp", false))
        // The helper must hold exactly the clicked item, so the detail screen works on a one-item
        // list.
        assertEquals(listOf(passed), GeometryHelper.items)

        // Retry shows the audit-failed dialog. Its listener must delete the failed entry on the
        // server and leave one item in the list.
        tab.adapter!!.listener!!.onItemRetry(failed)
        (ShadowDialog.getLatestDialog() as AuditFailedDialog).listener.invoke()
        await { server.userFiles.takeIf { files -> files.none { it["id"] == failed.id } } }
        await { tab.adapter!!.items.takeIf { it.size == 1 } }

        // After the title click, the select-all and delete buttons are looked up in the activity's
        // view tree, outside the fragment.
        tab.binding!!.titleText.performClick()
        tab.requireActivity().findViewById<View>(R.id.btn_all_sel).performClick()
        tab.requireActivity().findViewById<View>(R.id.btn_del).performClick()
        (ShadowDialog.getLatestDialog() as TemplateDeleteDialog).onConfirm()
        // Confirming must remove every server file belonging to this user.
        await { server.userFiles.takeIf { files -> files.none { it["uid"] == uid } } }
    }

    @Test
    fun coverConfirmWithNoFrameClosesItsLoadingDialog() {
        // The screen is built without extras, so no frame is chosen when confirm is pressed.
        val cover = Robolectric.buildActivity(CutVideoCoverActivity::class.java).setup().get()
        cover.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("图片有空", ShadowToast.getTextOfLatestToast())
        // != true also passes when no loading dialog was ever created.
        assertTrue(LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dialog?.isShowing != true)
    }

    @Test
    fun videoIsTrimmedCoveredUploadedAndReviewed() {
        // Only the side effect matters here: the main screen and its tab are set up.
        tab()
        val cut = Robolectric.buildActivity(CutVideoActivity::class.java,
            Intent().putExtra("videoPath", video().path).putExtra("type", 1).putExtra("selCover", true)).setup().get()
        // The strip is full once all 30 frames registered in video() have loaded.
        await { cut.thumbAdapter.items.takeIf { it.size == 30 } }
        // The handles are dragged to 2 s and 8 s.
        cut.seekBarListener.onRangeChanged(cut.rangeSeekBar, 2000, 8000, 1, true, CutRangeSeekBar.Thumb.MAX)
        cut.binding.confirmButton.performClick()
        val coverIntent = started(cut, CutVideoCoverActivity::class.java)
        val cover = Robolectric.buildActivity(CutVideoCoverActivity::class.java, coverIntent).setup().get()
        // The fourth cover frame is picked, and its file is compared with the uploaded cover
        // below.
        cover.selectCover(cover.coverAdapter.data[3])
        cover.binding.confirmButton.performClick()
        val detail = started(cover, VideoDetialActivity::class.java)
        assertTrue(detail.getBooleanExtra("isMyTemp", false))
        val file = server.userFiles.single { it["uid"] == uid }
        // The upload leaves exactly one file for this user, with status 2, the same status the
        // passed photo entry has in the first test.
        assertEquals(2, file["status"])
        // The uploaded video is the cut, the cover the chosen frame.
        val uploaded = listOf(file["url"], file["img"]).map { server.files[it.toString().substringAfter("/files/")]!! }
        // The cut must be smaller than the 10 s source, and the cover must be the same size as the
        // chosen frame.
        assertTrue(uploaded[0].size < File(cut.videoPath).length())
        assertEquals(File(cover.coverAdapter.data[3].path).length(), uploaded[1].size.toLong())
    }

    @Test
    fun photoBecomesATemplateMadeWithTheUsersFace() {
        // The face image is served by the server and registered for this user in the local config
        // table, so the face list can offer it.
        server.files["faces/$uid.png"] = photo().readBytes()
        UshowDb.getInstance().ushowConfigDao.insertUshowConfig(UshowConfigEntity().apply {
            userId = uid
            url = "$base/files/faces/$uid.png"
            md5 = "md5-$uid"
        })
        val make = Robolectric.buildActivity(CustomMakeActivity::class.java, Intent().putExtra("path", photo().path)).setup().get()
        // as? keeps await polling until the latest dialog is the start-make dialog.
        val dialog = await { ShadowDialog.getLatestDialog() as? StartMakeFaceDialog }
        val template = server.userFiles.single { it["uid"] == uid }
        // The screen's template must be the single file the server holds for this user.
        assertEquals(make.template!!.id, template["id"])
        // The face list sits in the dialog's window. Selecting this user's face must lead to the
        // wait screen.
        val faces = recycler(dialog.window!!.decorView)!!.adapter as MineMaterialAdapter
        faces.getListener()!!.onSelect(faces.data.first { it.url.endsWith("faces/$uid.png") })
        val wait = Robolectric.buildActivity(WaitUploadPhotoActivity::class.java, started(make, WaitUploadPhotoActivity::class.java)).setup().get()
        // Polling continues until the server holds a task for this user with status 3.
        await { server.tasks.firstOrNull { it.uid == uid && it.status == 3 } }
        val task = server.records.last { it.first == "task/postTask" }.second
        // The last postTask request must carry the template id and this user's face url.
        assertEquals("${template["id"]}" to "$base/files/faces/$uid.png", task["resource_id"] to task["user_img"])
        wait.finish()
    }

    private fun linkDialog(): Pair<CustomTemplateFragment, ExtractVideoDialog> {
        val tab = tab()
        tab.binding!!.leftPanel.performClick()
        // The cast with as? keeps waiting until the link dialog is the latest one shown.
        return tab to await { ShadowDialog.getLatestDialog() as? ExtractVideoDialog }
    }

    @Test
    fun pastedLinkIsDownloadedAndOpensTheCutScreen() {
        server.files["links/clip.mp4"] = video().readBytes()
        val (tab, dialog) = linkDialog()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "Look: https://v.example.com/links/clip.mp4"))
        dialog.binding!!.cancelButton.performClick()
        dialog.binding!!.confirmButton.performClick()
        val cut = started(tab.requireActivity(), CutVideoActivity::class.java)
        // The downloaded file must be exactly as long as the bytes served under links/clip.mp4.
        assertEquals(server.files["links/clip.mp4"]!!.size.toLong(), File(cut.getStringExtra("videoPath")!!).length())
        assertEquals("https://v.example.com/links/clip.mp4", server.records.last { it.first == "task/videoUpload" }.second["url"])
    }

    @Test
    fun linkDialogRejectsEmptyAndInvalidText() {
        // The count is taken first, because records pile up across tests on the shared server.
        val parsed = server.records.count { it.first == "task/videoUpload" }
        val (_, dialog) = linkDialog()
        dialog.binding!!.inputField.setText("")
        dialog.binding!!.confirmButton.performClick()
        // Idling lets the toast post before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.extract_video_valid_url), ShadowToast.getTextOfLatestToast())
        dialog.binding!!.inputField.setText("no link here")
        dialog.binding!!.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.extract_video_video_excption), ShadowToast.getTextOfLatestToast())
        // Neither the empty text nor the text without a link may reach videoUpload.
        assertEquals(parsed, server.records.count { it.first == "task/videoUpload" })
    }

    @Test
    fun courseVideoPlaysAndTheHowToPageOpens() {
        val tab = tab()
        tab.binding!!.frameLayout.performClick()
        val course = Robolectric.buildActivity(CourseVideoActivity::class.java, started(tab.requireActivity(), CourseVideoActivity::class.java)).setup().get()
        assertEquals("$base/res/course.mp4", course.intent.getStringExtra("url"))
        // The player reaches the playing state using the shadow player's 8 s clip.
        await { course.binding.videoPlayer.takeIf { it.currentState == GSYVideoView.CURRENT_STATE_PLAYING } }

        // The how-to page: the link in the photo example dialog.
        val example = PhotoExampleDialog(course, true, false).apply { show() }
        // single() fails unless exactly one clickable span exists across all text views in the
        // dialog.
        val link = views(example.window!!.decorView).mapNotNull { (it as? TextView)?.text as? Spanned }
            .flatMap { it.getSpans(0, it.length, ClickableSpan::class.java).asSequence() }.single()
        // Any view will do as the click target. The click must start the how-to screen.
        link.onClick(View(course))
        val help = Robolectric.buildActivity(WhatUseWorkActivity::class.java, started(course, WhatUseWorkActivity::class.java)).setup().get()
        // The how-to screen must show its title text somewhere in its view tree.
        assertTrue(views(help.window.decorView).any { (it as? TextView)?.text?.toString() == app.getString(R.string.title_app_what_work) })
    }
}
