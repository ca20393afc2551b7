/*
 * Robolectric tests of the Home tab. Each test starts as a returning user: `main()` sets the
 * first-run flags off, runs the splash, waits for the base info, and builds `MainActivity` from
 * the intent the splash starts. The class runs its own `UshowServer` and publishes its address in
 * the `ushow.server` property before any test. Helpers find the home fragments by tag, walk view
 * trees to tap by text, and pump the looper through `await`. The compilation tests first sign in
 * by mail through `login()`, which has to run before `main()`.
 */
package home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CompilationListFragment
import app.callbacks.HomeFragment
import app.dialog.UnlockMemberDialog
import app.dialog.VipAdDialog
import com.google.gson.Gson
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.SplashActivity
import com.talvoria.aiface.dialog.ReportDialog
import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.event.TaskEvent
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.home.AIHomeListFragment
import com.talvoria.aiface.home.ChangeSexActivity
import com.talvoria.aiface.home.CompilationViewPagerActivity
import com.talvoria.aiface.home.HomeSubFragment
import com.talvoria.aiface.home.SearchActivity
import com.talvoria.aiface.home.SearchResultActivity
import com.talvoria.aiface.home.StyleListActivity
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.model.TaskBean
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.aiface.playmethod.PlayActivity
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import share.GeometryHelper
import standin.UshowServer
import java.time.Duration

/** The Home tab's jobs, each reached from the launcher's later run, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        /**
         * One server serves every test in the class; it is started once and shut down after the
         * last test.
         */
        val server = UshowServer()

        @BeforeClass
        @JvmStatic
        fun start() {
            // `start()` returns the address, which goes into the property that the other test
            // classes read as the base address.
            System.setProperty("ushow.server", server.start())
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.shutdown()
    }

    private fun <T> await(value: () -> T?): T {
        // 200 rounds of 25 ms of looper time plus 25 ms of sleep give 5 s on the app's clock and
        // at least 5 s of real time before giving up.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("no answer")
    }

    /**
     * Yields the views in pre-order, with the root first, lazily, so a search stops at the first
     * match.
     */
    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /** Taps the view showing [text] (or described so), or its clickable parent. */
    private fun View.tap(text: String) {
        // Takes the first match in tree order; `first` throws `NoSuchElementException` when
        // nothing shows that text.
        var view = views(this).first { (it as? TextView)?.text?.toString() == text || it.contentDescription == text }
        // Climbs to the nearest clickable ancestor. The cast fails if it reaches the view root's
        // non-View parent first.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    private fun RecyclerView.tapItem(position: Int) {
        // Scrolling first makes the list bind a holder at that position, and idling lets the
        // layout run; the `!!` fails if the item is still not laid out.
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Unlike a plain read, this waits until a start is recorded, because screens often start
     * others only after a network answer.
     */
    private fun next(activity: Activity): Intent = await { shadowOf(activity).nextStartedActivity }

    /**
     * Builds the activity and brings it to the resumed state; `A` comes from the expected type.
     */
    private inline fun <reified A : Activity> open(intent: Intent): A = Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** A later run: the splash loads the base info, then main opens on the Home tab. */
    private fun main(): MainActivity {
        // Both flags are written before the splash is built, so the splash reads them on this run.
        MMKV.defaultMMKV().encode("isFirstInstall", false)
        MMKV.defaultMMKV().encode("isAgree", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        await { MMKV.defaultMMKV().decodeString("baseInfo", "")?.takeIf { it.isNotEmpty() } }
        // The splash's intent is used to launch `MainActivity`, inferred from the return type,
        // whatever component that intent names.
        return open(next(splash))
    }

    private fun homeOf(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment

    private fun subOf(main: MainActivity) = homeOf(main).childFragmentManager.findFragmentByTag("TYPE_VIDEO") as HomeSubFragment

    /**
     * Waits for the list fragment of that category inside the pager to have loaded at least one
     * item.
     */
    private fun grid(sub: HomeSubFragment, cateId: String) = await {
        sub.childFragmentManager.fragments.filterIsInstance<AIHomeListFragment>()
            .find { it.arguments?.getString("cateId") == cateId && it.adapter.data.isNotEmpty() }
    }

    /**
     * Waits until the tab exists, then clicks its custom view, which is the view that takes
     * clicks.
     */
    private fun HomeSubFragment.tab(position: Int) = await { binding!!.tabLayout.getTabAt(position) }.customView!!.performClick()

    private fun recyclerOf(fragment: Fragment) = views(fragment.requireView()).filterIsInstance<RecyclerView>().first()

    /**
     * Calls the API directly and blocks on each answer, so the token, uid and user info are in
     * MMKV before any screen is built.
     */
    private fun login() {
        val vm = app.data.HomeViewModel()
        val mail = "home@example.com"
        vm.api.sendMail(vm.encodeParams(mapOf("mail" to mail, "type" to "1"))).blockingFirst()
        // The mail code is read back from what the server recorded when the mail was sent.
        val login = vm.api.loginByMail(vm.encodeParams(mapOf("mail" to mail, "mail_code" to server.codes[mail]!!))).blockingFirst().data
        MMKV.defaultMMKV().encode("Authorization", login.token)
        MMKV.defaultMMKV().encode("uid", "${login.uid}")
        MMKV.defaultMMKV().encode("userInfo", Gson().toJson(vm.api.getUserInfo(vm.encodeParams(mapOf())).blockingFirst().data))
    }

    @Test
    fun vipPopupAndBannerOpenPay() {
        val main = main()
        val popup = await { ShadowDialog.getShownDialogs().filterIsInstance<VipAdDialog>().firstOrNull() }
        // The popup's VIP entry opens pay.
        popup.window!!.decorView.tap("VIP")
        assertEquals(PayActivity::class.java.name, next(main).component!!.className)
        val home = homeOf(main)
        // The bottom banner is showing, and its close image also opens pay rather than only hiding
        // the banner.
        assertEquals(View.VISIBLE, home.binding!!.bottomLayout.visibility)
        home.binding!!.closeImage.performClick()
        assertEquals(PayActivity::class.java.name, next(main).component!!.className)
    }

    @Test
    fun bannersOpenTheirTargets() {
        val main = main()
        val banners = subOf(main).binding!!.recyclerView
        // Waits for exactly the five banners the server returns.
        await { banners.adapter?.itemCount?.takeIf { it == 5 } }
        // Expected target per banner position. The first is an outside link, started by action
        // with no component, so the check below falls back to `intent.action`.
        val targets = listOf(Intent.ACTION_VIEW, VideoDetialActivity::class.java.name, StyleListActivity::class.java.name,
            ChangeSexActivity::class.java.name, PlayActivity::class.java.name)
        targets.forEachIndexed { i, target ->
            banners.tapItem(i)
            val intent = next(main)
            assertEquals(target, intent.component?.className ?: intent.action)
            // Checks the extra each target carries; position 4 is checked by screen only.
            when (i) {
                0 -> assertEquals("https://www.example.com/summer", intent.dataString)
                1 -> assertTrue(intent.getBooleanExtra("isBanner", false))
                2 -> assertEquals("5", intent.getStringExtra("total_id"))
                3 -> assertEquals(7, intent.getIntExtra("type", 0))
            }
        }
    }

    @Test
    fun categoryTabsPageTheGrid() {
        val sub = subOf(main())
        // The titles are read from each tab's `tv_tab` view, once all four tabs exist.
        assertEquals(listOf("Hot", "Photo", "Styles", "Beauty"), await { sub.binding!!.tabLayout.takeIf { it.tabCount == 4 } }.let { tabs ->
            (0 until 4).map { (tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(com.tyginc.ushowface.R.id.tv_tab)).text.toString() }
        })
        // The first tab's grid is category "1".
        assertEquals(listOf("Summer Beach", "City Night"), grid(sub, "1").adapter.data.map { it.title }.take(2))
        sub.tab(1)
        assertEquals(1, sub.binding!!.viewPager.currentItem)
        val photo = grid(sub, "2")
        val titles = photo.adapter.data.map { it.title }
        // The second tab's category has its own set: it contains "Wedding" and not the first tab's
        // "Summer Beach".
        assertTrue("Wedding" in titles && "Summer Beach" !in titles)
        photo.onLoadMore(photo.binding!!.rootView)
        // Load-more advances the page to 2.
        await { photo.page.takeIf { it == 2 } }
        photo.onRefresh(photo.binding!!.rootView)
        // Refresh goes back to page 1 and to the same number of items and titles as the first
        // load.
        assertEquals(titles, await { photo.adapter.data.takeIf { photo.page == 1 && it.size == titles.size } }.map { it.title })
    }

    @Test
    fun gridItemOpensVideoOrPortraitDetail() {
        val main = main()
        val sub = subOf(main)
        recyclerOf(grid(sub, "1")).tapItem(0)
        val video = next(main)
        assertEquals(VideoDetialActivity::class.java.name, video.component!!.className)
        // The grid's items are handed to the detail screen through this static list; category "1"
        // holds two items.
        assertEquals(2, GeometryHelper.items.size)
        // Tab 2 is the portrait category "3", whose items open the portrait detail instead.
        sub.tab(2)
        recyclerOf(grid(sub, "3")).tapItem(0)
        val portrait = next(main)
        assertEquals(PortrayPersonDetialActivity::class.java.name, portrait.component!!.className)
        assertEquals("5", portrait.getStringExtra("id"))
    }

    @Test
    fun runningTaskChipOpensWaitScreen() {
        val main = main()
        val sub = subOf(main)
        // The task event is posted directly, with no server call. The chip is checked right away,
        // without running the looper.
        EventBus.getDefault().post(TaskEvent(TaskBean(20, "", "1", "")))
        val chip = sub.binding!!.aiMakingView
        assertEquals(View.VISIBLE, chip.visibility)
        // The tips text shows the first value of the posted task.
        assertTrue(sub.binding!!.tipsText.text.contains("20"))
        chip.performClick()
        val wait = next(main)
        assertEquals(WaitUploadPhotoActivity::class.java.name, wait.component!!.className)
        // The chip sends the wait screen with play type 4.
        assertEquals(4, wait.getIntExtra("playType", 0))
    }

    @Test
    fun searchHotTagsHistoryAndResults() {
        val main = main()
        homeOf(main).binding!!.contentLayout.performClick()
        val search = open<SearchActivity>(next(main))
        // Waits for the hot tags to load, then checks their order.
        assertEquals(listOf("Beach", "Wedding", "Anime"), await { search.binding.hotTagGroup.tags.toList().takeIf { it.isNotEmpty() } })
        // Tapping a hot tag fills the search field with its text.
        search.binding.hotTagGroup.tap("Beach")
        assertEquals("Beach", search.binding.searchEdit.text.toString())
        search.window.decorView.tap("Search")
        // Search starts the results screen for a result; that request is kept so its answer can be
        // handed back.
        val request = shadowOf(search).nextStartedActivityForResult
        val results = open<SearchResultActivity>(request.intent)
        // Waits for the "video" results fragment to have at least one item.
        val list = await { results.supportFragmentManager.findFragmentByTag("video")?.takeIf { recyclerOf(it).adapter!!.itemCount > 0 } }
        val items = recyclerOf(list)
        assertEquals("Summer Beach", (items.adapter as app.ui.adapter3.HomeContentAdapter).data.single().title)
        items.tapItem(0)
        assertEquals(VideoDetialActivity::class.java.name, next(results).component!!.className)
        results.finish()
        // The results screen's answer is passed back by hand to the search screen, which then
        // records the term in its history.
        shadowOf(search).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(results).resultIntent)
        assertEquals(listOf("Beach"), search.binding.historyTagGroup.tags.toList())
    }

    @Test
    fun styleListShowsTheSet() {
        val main = main()
        val banners = subOf(main).binding!!.recyclerView
        await { banners.adapter?.itemCount?.takeIf { it == 5 } }
        // Banner 2 is the style list banner, with `total_id` "5".
        banners.tapItem(2)
        val styles = open<StyleListActivity>(next(main))
        assertEquals(listOf("Oil Painting", "Anime"), await { styles.adapter.data.takeIf { it.isNotEmpty() } }.map { it.title })
        assertEquals("Portrait Styles", styles.binding.subtitleText.text.toString())
        styles.binding.styleList.tapItem(1)
        val video = next(styles)
        assertEquals(VideoDetialActivity::class.java.name, video.component!!.className)
        // The tapped position is passed on as `index`.
        assertEquals(1, video.getIntExtra("index", -1))
    }

    @Test
    fun compilationListCollectsAndReports() {
        // Signing in comes first, because `login()` writes MMKV values that `main()` needs to
        // find.
        login()
        val sub = subOf(main())
        sub.tab(3)
        // Waits for the compilation list in tab 3 to hold both items.
        val list = await { sub.childFragmentManager.fragments.filterIsInstance<CompilationListFragment>().firstOrNull()?.takeIf { it.adapter?.items?.size == 2 } }
        val first = recyclerOf(list).let { it.scrollToPosition(0); shadowOf(Looper.getMainLooper()).idle(); it.findViewHolderForAdapterPosition(0)!!.itemView }
        first.tap("Collect")
        // Waits until the server records a collection whose second and third fields are 41 and 8.
        await { server.collections.find { it.second == 41 && it.third == 8 } }
        first.tap("More")
        // More opens the report dialog.
        assertTrue(ShadowDialog.getLatestDialog() is ReportDialog)
    }

    @Test
    fun compilationPagerCollectsSavesAndUnlocks() {
        login()
        val main = main()
        val sub = subOf(main)
        sub.tab(3)
        val list = await { sub.childFragmentManager.fragments.filterIsInstance<CompilationListFragment>().firstOrNull()?.takeIf { it.adapter?.items?.size == 2 } }
        // The clickable frames of the first item, in tree order; the test uses the first and the
        // fourth.
        val pictures = recyclerOf(list).let { it.scrollToPosition(0); shadowOf(Looper.getMainLooper()).idle(); it.findViewHolderForAdapterPosition(0)!!.itemView }
            .let { views(it).filterIsInstance<FrameLayout>().filter { f -> f.hasOnClickListeners() }.toList() }
        pictures[3].performClick()
        // The fourth picture opens the unlock dialog rather than the pager.
        assertTrue(ShadowDialog.getLatestDialog() is UnlockMemberDialog)
        pictures[0].performClick()
        val pager = open<CompilationViewPagerActivity>(next(main))
        // The pager opens on the first of six pictures.
        assertEquals("1/6", pager.binding.tvPage.text.toString())
        pager.window.decorView.tap("Collect")
        await { server.collections.find { it.second == 42 && it.third == 801 } }
        pager.window.decorView.tap("Save")
        // On the pager, Save opens pay.
        assertEquals(PayActivity::class.java.name, next(pager).component!!.className)
    }
}
