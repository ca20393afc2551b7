/*
 * Tests the feedback screens, My works and My collections against the UshowServer shared through
 * MineServer. Before each test a new user is logged in through the API, with a mail made unique by
 * nanoTime. Its uid is kept for checks against server lists and the local database. Works and
 * collections are created directly through the API, then the screens are reached through mineTab
 * or settings and driven with tap and tapItem. Results are read from adapters, started intents and
 * server records.
 */
package mine

import android.os.Looper
import android.view.View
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
import android.Manifest
import android.app.Activity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.mine.FeedBackDetialActivity
import com.talvoria.aiface.mine.SetActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import androidx.recyclerview.widget.RecyclerView
import app.mine.adapter.MineMaterialAdapter
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.mine.MyCompositionActivity
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.libbase.db.UshowConfigEntity
import com.talvoria.libbase.db.UshowDb
import com.tyginc.ushowface.R
import org.robolectric.shadows.ShadowDialog
import app.dialog.UnlockMemberDialog
import app.mine.CollectItemFragment
import app.mine.CollectedWorksFragment
import com.talvoria.aiface.home.CompilationViewPagerActivity
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.mine.CollectDetialActivity
import com.talvoria.aiface.mine.MyCollectActivity

/** Feedback (send, empty text, history, detail), my works, collections. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ListsTest {
    private val server = MineServer.server

    /**
     * uid of the user logged in for the current test; set by loggedIn.
     */
    private var uid = 0

    @Before
    fun loggedIn() {
        // The nanoTime suffix gives each test its own mail, so lists for this user do not carry
        // another test's works, collections or feedback.
        uid = login("lists${System.nanoTime()}@example.com")
    }

    /**
     * Waits for the categories to load from the server, marks the first one selected through its
     * isSel flag rather than a tap, fills text and contact, and submits without waiting for the
     * outcome.
     */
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
        // Empty text is stopped in the app: the content hint appears as a toast and no
        // user/feedbackAdd request is recorded.
        val activity = feedback("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(com.tyginc.ushowface.R.string.feedback_content_hint), ShadowToast.getTextOfLatestToast())
        assertTrue(server.records.none { it.first == "user/feedbackAdd" })
    }

    @Test
    fun feedbackIsSentAndListed() {
        // The screen finishes once sent. The last recorded feedbackAdd carries the text, and a
        // fresh list screen shows it as its first item.
        val activity = feedback("The app is slow")
        await { if (activity.isFinishing) true else null }
        assertEquals("The app is slow", server.records.last { it.first == "user/feedbackAdd" }.second["content"])
        val list = Robolectric.buildActivity(FeedBackListActivity::class.java).setup().get()
        assertEquals("The app is slow", await { list.listAdapter.data.firstOrNull() }.content)
    }

    @Test
    fun feedbackWithImageAndItsDetail() {
        val main = mineTab()
        main.window.decorView.tap("Settings")
        val set = open<SetActivity>(next(main))
        set.window.decorView.tap("Feedback")
        val form = open<FeedBackActivity>(next(set))
        // Camera and media permissions are granted before image slot 0 is tapped, so the tap goes
        // on to start the picker activity.
        shadowOf(form.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        form.findViewById<RecyclerView>(R.id.rcy_img_view).tapItem(0)
        val photo = File(form.cacheDir, "shot.png").apply { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", this) }
        val picker = shadowOf(form).nextStartedActivityForResult
        // The picker is answered with one PNG; the form uploads it, and the wait ends when a
        // non-add entry has its uploadUrl.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(form, photo.path))))
        val url = await { form.imgAdapter.data.firstOrNull { !it.isAdd } }.uploadUrl
        // The server must hold a file with exactly the photo's bytes.
        assertTrue(server.files.values.any { it.contentEquals(photo.readBytes()) })
        await { form.cateAdapter.data.firstOrNull() }
        // This time the category is chosen by tapping its label.
        form.window.decorView.tap("Suggestion")
        form.binding.etContent.setText("See the picture")
        form.binding.etPhone.setText("me@example.com")
        form.binding.button.performClick()
        await { if (form.isFinishing) true else null }
        // History: the form's "My feedback" opens the list; its item opens the detail.
        set.window.decorView.tap("Feedback")
        val again = open<FeedBackActivity>(next(set))
        again.window.decorView.tap("My feedback")
        val list = open<FeedBackListActivity>(next(again))
        await { list.listAdapter.data.firstOrNull() }
        list.binding.refreshBinding.recyclerView.tapItem(0)
        val detail = open<FeedBackDetialActivity>(next(list))
        // The detail's images must be exactly the one URL the form uploaded.
        assertEquals(listOf(url), await { detail.imageAdapter.data.ifEmpty { null } })
        assertEquals("See the picture", detail.binding.contentView.text.toString())
    }

    /** A finished work of the user's: a task of [type] made on the stand-in with its default face on template [resource]. */
    private fun work(resource: Int, type: Int): Int {
        val vm = app.data.HomeViewModel()
        // user_md5 is left empty and the face is the server's /res/face.png, so no upload is
        // needed.
        val params = mapOf("resource_id" to "$resource", "origin_type" to "$type", "user_img" to "${server.base}/res/face.png", "user_md5" to "")
        // The API returns task_id as a string; it is converted to Int to match server.tasks ids.
        val id = vm.api.postTask(vm.encodeParams(params)).blockingFirst().data.task_id.toInt()
        // Polls until the server lists the task with status 3, which the KDoc calls finished.
        return await { server.tasks.firstOrNull { it.id == id && it.status == 3 } }.id
    }

    @Test
    fun myWorksTabsPayRemakeAndDelete() {
        // The video task (resource 1, type 1) must land in tab 0 and the photo task (resource 3,
        // type 2) in tab 1.
        val video = work(1, 1)
        val photo = work(3, 2)
        val main = mineTab()
        main.window.decorView.tap("My works")
        val works = open<MyCompositionActivity>(next(main))
        val tabs = works.fragments
        assertEquals(listOf(video), await { tabs[0].adapter.data.map { it.id }.ifEmpty { null } })
        assertEquals(listOf(photo), await { tabs[1].adapter.data.map { it.id }.ifEmpty { null } })
        // The video plays in the player; saving it without VIP opens the pay screen.
        tabs[0].binding!!.recyclerView.tapItem(0)
        val player = open<MyCompositionVideoListActivity>(next(works))
        // The user has no VIP, so Save must start PayActivity.
        player.window.decorView.tap("Save")
        assertEquals(PayActivity::class.java.name, next(player).component!!.className)
        // Made again with a saved face: the wait screen.
        UshowDb.getInstance().ushowConfigDao.insertUshowConfig(UshowConfigEntity().apply { userId = uid; url = "${server.base}/res/face.png"; md5 = "face$uid" })
        player.window.decorView.tap(player.getString(R.string.btn_retry_make))
        val dialog = await { ShadowDialog.getLatestDialog() as? StartMakeFaceDialog }
        val faces = views(dialog.window!!.decorView).filterIsInstance<RecyclerView>().first().adapter as MineMaterialAdapter
        // Calls the adapter's listener directly with data[1], taken as the face inserted above;
        // the wait screen must get resource "1" and that face's URL.
        faces.getListener()!!.onSelect(faces.data[1])
        val wait = next(player)
        assertEquals(listOf(WaitUploadPhotoActivity::class.java.name, "1", "${server.base}/res/face.png"),
            listOf(wait.component!!.className, wait.getStringExtra("resourceId"), wait.getStringExtra("url")))
        // Edit mode, select all, delete.
        works.window.decorView.tap("Edit")
        // In edit mode leftButton selects all and rightButton asks to delete; OK confirms. Both
        // tabs must then be empty and the server must hold no task for this uid.
        works.binding.leftButton.performClick()
        works.binding.rightButton.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.tap("OK")
        await { if (tabs.all { it.adapter.data.isEmpty() }) true else null }
        assertTrue(server.tasks.none { it.uid == uid })
    }

    @Test
    fun collectionsOpenBeautySetAndDelete() {
        val vm = app.data.HomeViewModel()
        // Collects resource 3 with type 1 and resource 8 with type 41 through the API before any
        // screen opens.
        listOf(3 to 1, 8 to 41).forEach { (id, type) -> vm.api.setCollection(vm.encodeParams(mapOf("id" to "$id", "type" to "$type"))).blockingFirst() }
        val main = mineTab()
        main.window.decorView.tap("My collections")
        val collect = open<MyCollectActivity>(next(main))
        // A collected video opens the video detail.
        val videos = collect.fragments[0] as CollectItemFragment
        // The video tab must list only id 3; its item opens the video detail.
        assertEquals(listOf(3), await { videos.adapter?.dataList?.map { it.id }?.ifEmpty { null } })
        videos.binding!!.recyclerView.tapItem(0)
        assertEquals(VideoDetialActivity::class.java.name, next(collect).component!!.className)
        // A beauty set's detail: an open picture goes to the pager, a marked one asks to unlock.
        collect.window.decorView.tap("Beauty sets")
        // The fragment is looked up by the pager's current page, which the tab tap changed.
        val sets = (collect.fragments[collect.binding.viewPager.currentItem] as CollectedWorksFragment).binding!!.recyclerView
        await { sets.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.iv_more).performClick()
        val detail = open<CollectDetialActivity>(next(collect))
        // The detail must load 6 pictures. Item 0 opens the pager, and item 5 shows the unlock
        // dialog instead.
        await { detail.adapter.data.size.takeIf { it == 6 } }
        detail.binding.listView.tapItem(0)
        assertEquals(CompilationViewPagerActivity::class.java.name, next(detail).component!!.className)
        detail.binding.listView.tapItem(5)
        assertTrue(ShadowDialog.getLatestDialog() is UnlockMemberDialog)
        // Edit mode, select all, delete.
        collect.window.decorView.tap("Edit")
        // leftText selects all and rightText deletes; after OK the video list must be empty and no
        // server collection may belong to this uid.
        collect.binding.leftText.performClick()
        collect.binding.rightText.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.tap("OK")
        await { if (videos.adapter!!.dataList.isEmpty()) true else null }
        assertTrue(server.collections.none { it.first == uid })
    }
}
