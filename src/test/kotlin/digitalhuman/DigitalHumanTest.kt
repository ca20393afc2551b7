/*
 * Drives the digital-human screens under Robolectric against one UshowServer started for the whole
 * class, whose address is put in the "ushow.server" system property before any test runs. Before
 * each test a fresh mail address signs in through HomeViewModel's API, and the token, uid and
 * upload config go into the default MMKV store before any screen is built. Tests then build
 * activities, click their views and answer the screens they start with hand-made results. await
 * alternates idling the main looper with real sleeps, because server replies arrive on other
 * threads. Assertions check screen state and what the server recorded in its tasks and files.
 */
package digitalhuman

import app.utils.LoadingDialogManager
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common.MediaUtils
import app.data.HomeViewModel
import app.pelralix.PelraLixViewModel
import app.voicedialog.VoiceSearchFragment
import app.voicedialog.WaitDialog
import com.google.gson.Gson
import com.googlecode.mp4parser.FileDataSourceImpl
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl
import com.luck.lib.camerax.CustomCameraView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
import com.talvoria.digitalhumanmodule.model.DHIntentParams
import com.talvoria.digitalhumanmodule.model.TaskResultBean
import com.talvoria.digitalhumanmodule.ui.activity.AddAudioListActivity
import com.talvoria.digitalhumanmodule.ui.activity.CutPictureActivity
import com.talvoria.digitalhumanmodule.ui.activity.DHAIMakeResultActivity
import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity
import com.talvoria.digitalhumanmodule.ui.activity.DHWaitUploadPhotoActivity
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity
import com.talvoria.digitalhumanmodule.ui.dialog.DHExampleDialog
import com.talvoria.libbase.db.UshowDb
import com.tencent.mmkv.MMKV
import java.io.File
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import pelralix.databinding.ConfirmDialogBinding2
import standin.UshowServer

/** The digital-human screens against the server stand-in, signed in as the app's start leaves the user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DigitalHumanTest {
    companion object {
        /**
         * Shared by every test in the class; tests read its codes, tasks and files maps and change
         * users through it.
         */
        val server = UshowServer()

        @BeforeClass
        @JvmStatic
        fun start() {
            // Set before any activity is built; dhTask reads the same property to build an image
            // URL on this server.
            System.setProperty("ushow.server", server.start())
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.shutdown()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled by signIn and used to match the user's saved photo config and to grant VIP on the
     * server.
     */
    private var uid = 0

    @Before
    fun signIn() {
        // Granted up front so no screen stops at a runtime permission request.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The device plays whatever it is given, and a player not yet given anything ignores start() as devices do.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(8000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.doSetDataSource(DataSource.toDataSource("")) }
        val vm = HomeViewModel()
        // nanoTime makes each test's address unique, so every test signs in as a new user with no
        // tasks or photos from earlier tests.
        val mail = "dh${System.nanoTime()}@example.com"
        vm.api.sendMail(vm.encodeParams(mapOf("mail" to mail, "type" to "1"))).blockingFirst()
        // The mail code is read from server.codes, which the sendMail call above filled; the !!
        // fails the test at once if no code was recorded.
        val login = vm.api.loginByMail(vm.encodeParams(mapOf("mail" to mail, "mail_code" to server.codes[mail]!!))).blockingFirst().data
        MMKV.defaultMMKV().encode("Authorization", login.token)
        MMKV.defaultMMKV().encode("uid", "${login.uid}")
        // The upload config is fetched synchronously with execute() and stored as JSON, so it is
        // in place before the first screen starts.
        MMKV.defaultMMKV().encode("ossConfig", Gson().toJson(vm.api.getQiNiuToken(vm.encodeParams(mapOf())).execute().body()!!.data))
        uid = login.uid
    }

    /** Lets the app's clock and real time pass until [value] has an answer. */
    private fun <T> await(value: () -> T?): T {
        // 400 rounds of 25 ms looper time plus 25 ms of sleep give at most about 10 s of real time
        // before giving up.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            // A non-null answer returns from await itself, not just from the repeat block, ending
            // the wait at once.
            value()?.let { return it }
            Thread.sleep(25)
        }
        // Throws IllegalStateException, which fails the calling test.
        error("no answer")
    }

    /** The next screen [activity] started, of class [screen]. */
    private fun started(activity: Activity, screen: Class<*>) =
        await { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == screen.name } }

    /**
     * A blank 400x300 bitmap saved as JPEG at quality 90 in the cache dir; its width being larger
     * than its height is what the camera test relies on to see the quarter turn.
     */
    private fun photo(): File = File.createTempFile("face", ".jpg", app.cacheDir).apply {
        outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The home screen as the banner's play type 4 opens it, and what its create button opens. */
    private fun materialsIntent(): Intent {
        // isVip false opens the home screen as a non-VIP user.
        val home = Robolectric.buildActivity(PelraLixHomeActivity::class.java, Intent().putExtra("isVip", false)).setup().get()
        // The create button is clicked only after voiceItems has loaded, so the intent it starts
        // carries the loaded limits.
        await { home.voiceItems }
        home.binding.btnStart.performClick()
        // The intent is returned unstarted; callers build the materials screen from it so it gets
        // the same extras (min, max, maxWord) as a real launch.
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun homeShowsLimitsSampleAndOpensMaterialsAndWorks() {
        val home = Robolectric.buildActivity(PelraLixHomeActivity::class.java, Intent().putExtra("isVip", false)).setup().get()
        await { home.voiceItems }
        // The minimum and maximum recording seconds and the maximum video seconds, as the server
        // returns them for the home screen.
        assertEquals(listOf(3, 60, 200), listOf(home.minRecordSeconds, home.maxRecordSeconds, home.maxVideoSeconds))
        // Waits until the sample video named by videoUrl has been cached to a non-empty file.
        await { home.getCachedVideoFile(home.videoUrl).takeIf { it.length() > 0 } }
        home.binding.btnStart.performClick()
        val create = shadowOf(home).nextStartedActivity
        assertEquals(PelraLixAddMaterialsActivity::class.java.name, create.component!!.className)
        // The same three limits are passed on to the materials screen, with the video limit under
        // "maxWord".
        assertEquals(listOf(3, 60, 200), listOf(create.getIntExtra("min", 0), create.getIntExtra("max", 0), create.getIntExtra("maxWord", 0)))
        home.binding.toolbar.rightTextView.performClick()
        // The toolbar's right text opens the user's works through an implicit action, not a class
        // name.
        assertEquals("com.talvoria.aiface.ushow.MyComposition", shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun materialsPhotoSearchedVoiceAndTextMakeATask() {
        val activity = Robolectric.buildActivity(PelraLixAddMaterialsActivity::class.java, materialsIntent()).setup().get()
        // Waits for both the upload config and the two demo items, since the steps below need
        // both.
        await { activity.ossBean?.takeIf { activity.demoAdapter.demos.size == 2 } }
        // A photo from the album, cropped, is uploaded and kept among the user's photos.
        activity.showExampleDialog()
        // Idling lets the example dialog actually show before its confirm button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as DHExampleDialog).binding.confirmButton.performClick()
        val album = shadowOf(activity).nextStartedActivityForResult
        // The album picker is answered as PictureSelector would: a result holding one LocalMedia
        // built from a freshly written photo.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(app, photo().path))))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CutPictureActivity::class.java.name, crop.intent.component!!.className)
        // The crop screen is not run; the test writes a photo to the output URI the crop intent
        // names and returns that URI itself.
        val cropped = crop.intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!
        photo().copyTo(File(cropped.path!!), true)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped))
        // user_md5 stays empty until the upload finishes, and ifEmpty turns that into null so
        // await keeps waiting.
        val md5 = await { activity.intentParams.user_md5.ifEmpty { null } }
        // single() also asserts that exactly one photo config row exists for this user.
        assertEquals(md5, UshowDb.getInstance().getUshowDHConfigDao().getUshowConfigByUserIdList(uid).single().md5)
        // A loading dialog that is null or hidden both pass, so the upload must not leave one
        // showing.
        assertTrue(LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dialog?.isShowing != true)
        // A voice from the search dialog.
        activity.voiceAdapter.getOnItemClickListener()!!.onItemClick(activity.voiceAdapter, activity.binding.mRvMaterials,
            activity.voiceAdapter.data.indexOfFirst { it.img == "icon_dh_example_more" })
        // The voice search opens as a fragment tagged "DubSelDialog"; it is added asynchronously,
        // hence the wait.
        val dialog = await { activity.supportFragmentManager.findFragmentByTag("DubSelDialog") as VoiceSearchFragment? }
        // The page at pager position 1 is waited for, then its tab is selected so its list loads.
        val page = await { dialog.pagerAdapter?.getItem(1) as? voicelist.VoiceItemHolder }
        dialog.binding.tabLayout.getTabAt(1)!!.select()
        await { page.adapter.data.takeIf { it.isNotEmpty() } }
        // Picks the item at position 1 of that second tab's list.
        page.adapter.getOnItemClickListener()!!.onItemClick(page.adapter, page.binding.recyclerView, 1)
        // Clear empties the search and keeps the dialog, applying no voice.
        val voice = activity.intentParams.voice_id
        dialog.binding.searchEdit.setText("So")
        dialog.binding.clearButton.performClick()
        // Clearing the search must leave the edit empty, keep the dialog open and leave the
        // screen's voice_id unchanged.
        assertEquals(listOf("", true, voice), listOf(dialog.binding.searchEdit.text.toString(), dialog.dialog!!.isShowing, activity.intentParams.voice_id))
        dialog.submitSelection()
        // submitSelection applies the voice picked above, whose id the server lists as "3".
        assertEquals("3", activity.intentParams.voice_id)
        // Cancel, in the dialog opened again with another voice picked, closes it and keeps that one.
        activity.voiceAdapter.getOnItemClickListener()!!.onItemClick(activity.voiceAdapter, activity.binding.mRvMaterials,
            activity.voiceAdapter.data.indexOfFirst { it.img == "icon_dh_example_more" })
        // takeIf with !== makes sure the wait ends on a newly opened dialog, not the one already
        // closed.
        val again = await { (activity.supportFragmentManager.findFragmentByTag("DubSelDialog") as VoiceSearchFragment?)?.takeIf { it !== dialog } }
        val first = await { (again.pagerAdapter?.getItem(0) as? voicelist.VoiceItemHolder)?.takeIf { it.adapter.data.isNotEmpty() } }
        // Picks the first voice of the first tab, differing from the one applied before.
        first.adapter.getOnItemClickListener()!!.onItemClick(first.adapter, first.binding.recyclerView, 0)
        again.binding.cancelButton.performClick()
        // Cancel closes the dialog and the screen keeps voice "3", not the voice just picked.
        assertEquals(listOf(false, "3"), listOf(again.dialog?.isShowing, activity.intentParams.voice_id))
        // Text spoken by that voice, submitted.
        activity.binding.mTvCount.performClick()
        activity.binding.mEtInput.setText("Hello")
        activity.binding.mBtnThird.performClick()
        // Waits until the materials screen has started the waiting screen, whose intent carries
        // the task parameters.
        val wait = started(activity, DHWaitUploadPhotoActivity::class.java)
        val params = wait.getParcelableExtra<DHIntentParams>("params")!!
        // Type 2 marks a text-spoken task, carrying the chosen voice, the typed word and the
        // uploaded photo's md5.
        assertEquals(listOf(2, "3", "Hello", md5), listOf(params.type, params.voice_id, params.word, params.user_md5))
        // The server must hold a task with the same id and user image as the parameters handed on.
        assertTrue(server.tasks.any { "${it.id}" == params.taskId && it.userImg == params.user_img })
        // My works opens the video as it opens a portrait set (UserWorkClickListener): the video is its one result.
        val works = Robolectric.buildActivity(PortrayPersonWorksDetialActivity::class.java, Intent().putExtra("id", params.taskId)).setup().get()
        // singleOrNull stays null while the list is empty or has more than one item, so the wait
        // ends only on exactly one result.
        assertEquals(params.taskId, "${await { works.adapter.data.singleOrNull() }.id}")
    }

    @Test
    fun ownAudioFromAVideoIsTrimmedUploadedAndSubmitted() {
        val activity = Robolectric.buildActivity(PelraLixAddMaterialsActivity::class.java, materialsIntent()).setup().get()
        // Waits for the upload config and a selected demo before picking audio.
        await { activity.ossBean?.takeIf { activity.currentDemo != null } }
        // With permissions already granted, this starts the audio list screen for a result.
        activity.requestAudioPermissionAndPick()
        val list = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddAudioListActivity::class.java.name, list.intent.component!!.className)
        // Answers the audio list with an 8-second video, duration given in milliseconds.
        shadowOf(activity).receiveResult(list.intent, Activity.RESULT_OK, Intent().putExtra("path", video(8).path).putExtra("duration", 8000L))
        // cutSeekBar appears only once the chosen video's sound has been processed.
        await { activity.cutSeekBar }
        // sourcePath must point to a non-empty file taken from the video.
        assertTrue(File(activity.sourcePath).length() > 0)
        activity.binding.mBtnThird.performClick()
        val params = started(activity, DHWaitUploadPhotoActivity::class.java).getParcelableExtra<DHIntentParams>("params")!!
        // Type 1 marks a task made from the user's own audio.
        assertEquals(1, params.type)
        // The part of the url after "/files/" is the key under which the server keeps the uploaded
        // file.
        assertTrue(server.files.containsKey(params.url.substringAfter("/files/")))
    }

    /** A video of [seconds] with a sound track only: AAC frames (ADTS, 44.1 kHz mono) of silence. */
    private fun video(seconds: Int): File {
        // Each frame is 16 bytes: the seven given bytes followed by nine zeros.
        val frame = byteArrayOf(-1, -15, 0x50, 0x40, 0x02, 0x1F, -4) + ByteArray(9)
        val adts = File.createTempFile("sound", ".aac", app.cacheDir)
        // 44100 / 1024 frames a second, rounded down over the whole length: for 8 s, 352800 / 1024
        // gives 344 frames, 5504 bytes, filled by repeating frame by index modulo 16.
        adts.writeBytes(ByteArray(seconds * 44100 / 1024 * frame.size) { frame[it % frame.size] })
        val out = File.createTempFile("video", ".mp4", app.cacheDir)
        // AACTrackImpl reads the ADTS file as one audio track, and the movie holds only that
        // track.
        val movie = Movie().apply { addTrack(AACTrackImpl(FileDataSourceImpl(adts))) }
        // The container is written through the file's channel; use closes the stream after
        // writing.
        out.outputStream().use { DefaultMp4Builder().build(movie).writeContainer(it.channel) }
        return out
    }

    /**
     * The device's media store, holding the videos a test puts in [rows] (path, duration). A query
     * naming no columns gets them all; one for a path (`_data like ?`) gets the rows on that path.
     */
    class Videos : ContentProvider() {
        /**
         * Shared across instances, so a test sets it before registering the provider; each row is
         * a path then a duration in milliseconds.
         */
        companion object { var rows = listOf<Array<Any>>() }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection ?: arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION)).apply {
                // With selection args, the first one has its % signs trimmed and is matched as a
                // substring: "%/cache/video%" keeps rows whose path contains "/cache/video".
                rows.filter { args.isNullOrEmpty() || "${it[0]}".contains(args[0].trim('%')) }.forEach { addRow(it) }
            }
        /**
         * The provider is read-only: no types, inserts return null, deletes and updates touch 0
         * rows.
         */
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun addAudioListOffersTheDeviceVideos() {
        val file = video(3)
        // One 3-second video listed with a 3000 ms duration.
        Videos.rows = listOf(arrayOf(file.path, 3000L))
        // Registered under MediaStore.AUTHORITY, so media store queries made by the screen reach
        // Videos.
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)
        val activity = Robolectric.buildActivity(AddAudioListActivity::class.java).setup().get()
        await { activity.videoAdapter.data.takeIf { it.isNotEmpty() } }
        // Selects the only listed video before confirming.
        activity.videoAdapter.getOnItemClickListener()!!.onItemClick(activity.videoAdapter, activity.binding.audioList, 0)
        activity.binding.confirmButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(file.path, shadowOf(activity).resultIntent.getStringExtra("path"))
        assertEquals(3000L, shadowOf(activity).resultIntent.getLongExtra("duration", 0))
    }

    @Test
    fun cameraReturnsTheTakenPicture() {
        val activity = Robolectric.buildActivity(DHCameraActivity::class.java).setup().get()
        val shot = photo()
        // await keeps calling capture until it returns true, with the looper idled between tries.
        await { CustomCameraView.capture(shot).takeIf { it } }
        // Taking the picture finishes the camera screen with its result.
        assertTrue(activity.isFinishing)
        val path = shadowOf(activity).resultIntent.getStringExtra("outFilePath")!!
        // The picture comes back turned a quarter: 400x300 becomes 300x400.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(path, it) }
        assertEquals(listOf(300, 400), listOf(size.outWidth, size.outHeight))
    }

    @Test
    fun cropSavesTheSquareOfThePhoto() {
        val out = File(app.cacheDir, "crop.jpg")
        // The input and output URIs use the uCrop extra keys that the crop screen reads.
        val intent = Intent().putExtra("com.yalantis.ucrop.InputUri", Uri.fromFile(photo()))
            .putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(out))
        val activity = Robolectric.buildActivity(CutPictureActivity::class.java, intent).setup().get()
        // Waits until the photo has been loaded into the crop view.
        await { activity.cropImageView.drawable }
        // Chooses the 1:1 ratio before saving, so the saved picture must be square.
        activity.binding.ratio1x1View.performClick()
        activity.binding.saveButton.performClick()
        await { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(out.path, it) }
        // Only the bounds are decoded; equal width and height show the square crop was applied.
        assertEquals(size.outWidth, size.outHeight)
    }

    private fun dhTask(): DHIntentParams {
        // Posts a text-spoken task straight through the API, with an image served by this test's
        // server.
        val vm = PelraLixViewModel()
        val task = vm.apiService.voicesPostTask(vm.encodeParams(mapOf("type" to "2", "user_img" to "${System.getProperty("ushow.server")}/res/1.png",
            "voice_id" to "1", "word" to "Hello"))).blockingFirst().data
        // Builds the parameters the waiting screen reads from the task's id, countdown and user
        // image, with type 2 as the materials screen sets it.
        return DHIntentParams().apply { taskId = task.task_id; duration = task.countdown; type = 2; user_img = task.user_img }
    }

    @Test
    fun waitShowsProgressCancelsOrOpensTheResult() {
        val running = dhTask()
        val waiting = Robolectric.buildActivity(DHWaitUploadPhotoActivity::class.java, Intent().putExtra("params", running)).setup().get()
        // The upload button opens a WaitDialog asking to confirm.
        waiting.binding.mBtnUpload.performClick()
        // Idling lets the dialog show before its content is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val content = (ShadowDialog.getLatestDialog() as WaitDialog).findViewById<ViewGroup>(android.R.id.content)
        // The dialog's first content child is bound to ConfirmDialogBinding2; its cancel button
        // stops the task.
        DataBindingUtil.getBinding<ConfirmDialogBinding2>(content.getChildAt(0))!!.cancelButton.performClick()
        // Stopping shows on the server as failure "stopped" on that task.
        await { server.tasks.find { "${it.id}" == running.taskId && it.failure == "stopped" } }
        assertTrue(waiting.isFinishing)

        val params = dhTask()
        val activity = Robolectric.buildActivity(DHWaitUploadPhotoActivity::class.java, Intent().putExtra("params", params)).setup().get()
        // Progress has to climb past 10 while the task runs.
        await { activity.progress.takeIf { it > 10 } }
        // Status 3 is what these tests treat as finished; the result the server made is then sent
        // below.
        val done = await { server.tasks.find { "${it.id}" == params.taskId && it.status == 3 } }
        // The websocket's result, as the main screen passes it on while this one is in front.
        EventBus.getDefault().post(TaskResultBean().apply { task_id = done.id; status = 3; img = done.result })
        val result = shadowOf(activity).nextStartedActivity
        assertEquals("com.talvoria.aiface.ushow.aiResult", result.action)
        // The action resolves through the package manager to DHAIMakeResultActivity, proving the
        // manifest routes it there.
        assertEquals(DHAIMakeResultActivity::class.java.name, app.packageManager.resolveActivity(result, 0)!!.activityInfo.name)
        assertEquals(params.taskId, result.getStringExtra("id"))
    }

    @Test
    fun resultPlaysTheVideoAndSavesItForVip() {
        val params = dhTask()
        // The task must be finished before its result screen is opened.
        await { server.tasks.find { "${it.id}" == params.taskId && it.status == 3 } }
        // VIP is granted on the server before the screen is built, so saving is allowed.
        server.setVip(uid, true)
        val activity = Robolectric.buildActivity(DHAIMakeResultActivity::class.java, Intent().putExtra("id", params.taskId)).setup().get()
        // statusText becomes non-empty once the result has loaded.
        await { activity.statusText.ifEmpty { null } }
        // Playback runs because signIn's media player setup makes any given source playable.
        assertTrue(activity.player.player.isPlaying)
        assertEquals(View.GONE, activity.binding.coverImage.visibility)
        activity.binding.saveButton.performClick()
        // Waits for the success toast the save shows.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "保存成功" } }
        // The saved file is named after the last path segment of statusText, inside the download
        // dir's U秀相机 folder.
        assertTrue(File(MediaUtils.getDownloadDir() + "U秀相机", activity.statusText.substringAfterLast("/")).length() > 0)
    }
}
