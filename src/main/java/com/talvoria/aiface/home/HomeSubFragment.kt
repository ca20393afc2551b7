/*
 * Shows a home sub-page with a horizontal strip of banner images, a row of category tabs and a
 * pager with one page per category, plus a card that appears while a generation task is running.
 * initView registers for EventBus events and starts two requests through HomeViewModel. Their
 * results come back through cateLiveData and bannerLiveData, whose observers build the tabs and
 * pager and fill StyleAdapter. The two event handlers show or hide the card and pass a countdown
 * and an image to showCountdown. onDestroyView undoes the registration and clears the model's
 * disposables, so the work started in initView ends with the view.
 */
package com.talvoria.aiface.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.callback.ViewClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.event.TaskEvent
import com.talvoria.aiface.home.model.AIBanner
import com.talvoria.aiface.home.model.AIHomeCateBean
import com.talvoria.digitalhumanmodule.event.DHTaskEvent
import com.talvoria.libbase.db.UshowDb
import com.tyginc.ushowface.R
import app.common.ImageLoader
import app.common.ScreenUtil
import app.data.BannerObserver
import app.data.HomeCateObserver
import app.data.HomeViewModel
import app.databinding.FilterViewBinding
import app.databinding.MainBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import share.GeometryHelper
import app.callbacks.BannerItemClickListener
import app.callbacks.CompilationListFragment
import app.callbacks.HomePhotoClickListener
import app.callbacks.HomeTabClickListener
import app.callbacks.HomeUploadClickListener
import app.callbacks.PageChangeListener
import app.callbacks.TabSelectedListener

class HomeSubFragment: BaseFragment() {
    /**
     * Public so that updateTabTextStyles in the companion can reach the tab layout. It stays null
     * until createContentView assigns it, which is why most uses go through safe calls.
     */
    var binding: MainBinding? = null
    /**
     * Created anew in each initView. Its disposables hold the requests started there.
     */
    private var presenter: HomeViewModel? = null
    /**
     * One instance for the fragment's whole life, so each new view in initView reattaches the same
     * adapter and its current list.
     */
    private val styleAdapter = StyleAdapter()

    /**
     * Runs on the main thread. A non-null bean shows the card with its countdown and its image, or
     * an empty string when img is null. A null bean hides the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskEvent(event: TaskEvent) {
        event.bean?.let {
            binding?.aiMakingView?.visibility = View.VISIBLE
            binding?.aiMakingView?.setOnClickListener(HomeUploadClickListener(this))
            showCountdown(it.countdown, it.img?:"")
        }?:run {
            binding?.aiMakingView?.visibility = View.GONE
        }
    }

    /**
     * The image is chosen in this order: the path stored locally for the result's user_md5,
     * otherwise the "dhDefaultImg" value from MMKV, and finally a user_img beginning with "http",
     * which overrides both. A null result hides the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDHTaskEvent(event: DHTaskEvent) {
        event.dhTaskResultBean?.let {
            // The database lookup runs on the main thread, because the subscription is delivered
            // in ThreadMode.MAIN.
            val user = UshowDb.getInstance().getUshowDHConfigDao().getUshowConfigByUserMd5(it.user_md5)
            var name = ""
            if (user != null) {
                name = user.path
            } else {
                name = MMKV.defaultMMKV().decodeString("dhDefaultImg", "") ?: ""
            }
            binding?.aiMakingView?.visibility = View.VISIBLE
            binding?.aiMakingView?.setOnClickListener(HomePhotoClickListener(this))
            event.dhTaskResultBean?.apply {
                if (user_img.startsWith("http") == true) {
                    name = user_img
                }
                // The chosen image is stored in GeometryHelper.name even when there is no
                // countdown to show.
                GeometryHelper.name = name
                // When countdown is null the card still becomes visible, but its text and image
                // are not updated.
                this.countdown?.apply {
                    showCountdown(this, name)
                }
            }
        }?:run {
            binding?.aiMakingView?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This guard matches the one in initView, so unregistering runs only after a matching
        // registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Clearing disposes any banner or category request still in flight, so its observer does
        // not deliver into a destroyed view.
        presenter?.disposables?.clear()
    }

    /**
     * The layout is inflated without a parent. Each required child is then looked up by id, and
     * the call throws NullPointerException naming the missing resource, so a layout that lacks one
     * fails here rather than at a later use.
     */
    override fun createContentView(): View {
        val view: View = layoutInflater.inflate(R.layout.fragment_home_sub_content, null, false)
        val aiMakingView: RelativeLayout =
            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.ai_making_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ai_making_view))
        val appBarLayout: AppBarLayout =
            ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
        val ifvHead: ImageFilterView =
            ViewBindings.findChildViewById<ImageFilterView>(view, R.id.ifv_head)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ifv_head))
        val styleView: RecyclerView =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.style_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.style_view))
        val tablayout: TabLayout =
            ViewBindings.findChildViewById<TabLayout>(view, R.id.tablayout)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tablayout))
        val tvTips: TextView =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_tips)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_tips))
        val viewpager2: ViewPager =
            ViewBindings.findChildViewById<ViewPager>(view, R.id.viewpager2)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewpager2))
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        binding = MainBinding(
            view as RelativeLayout,
            aiMakingView,
            appBarLayout,
            ifvHead,
            styleView,
            tablayout,
            tvTips,
            viewpager2
        )
        return binding!!.root
    }

    /**
     * The order matters: registration comes first, then adapter setup, then the requests, and
     * finally the LiveData observers that consume their results. All of it relies on binding
     * having been set by createContentView.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this)
        }
        presenter = HomeViewModel()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.recyclerView?.adapter = styleAdapter
        styleAdapter.setOnItemClickListener(BannerItemClickListener(this))

        // Defaults to 1 when no arguments are set or the "type" key is absent.
        val type = this.arguments?.getInt("type", 1) ?: 1
        // Load the banner carousel for this resource type
        presenter?.let { model ->
            val params = HashMap<String, String>()
            params["resource_type"] = type.toString()
            val disposable = model.api.getCarouselBanners(model.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BannerObserver(model))
            // The request's disposal is held in the model's composite, which onDestroyView clears.
            model.disposables.add(disposable)
        }
        // Load the category tabs
        presenter?.let { model ->
            val params = HashMap<String, String>()
            // The category request is sent with an empty parameter map, so its result does not
            // depend on type.
            val disposable = model.api.getResourceCategories(model.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(HomeCateObserver(model))
            model.disposables.add(disposable)
        }
        // Read with the same default as type above. It is passed to every category page built by
        // CatePagerAdapter.
        val typeNew = this.arguments?.getInt("type", 1) ?: 1

        // Each result builds a new pager adapter and one custom tab view per category, labelled
        // with cate.value.
        this.presenter?.cateLiveData?.observe(viewLifecycleOwner) { cateResult: List<AIHomeCateBean> ->
                val adapter = CatePagerAdapter(childFragmentManager, typeNew, cateResult)
                binding?.viewPager?.adapter = adapter
                var index = 0
                for (cate in cateResult) {
                    val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.tab_text_view, null)
                    val tvTab = view.findViewById<TextView>(R.id.tv_tab)
                    tvTab.text = cate.value
                    // Keeps the value for this tab, because index goes on increasing for the rest
                    // of the loop.
                    val finalIndex = index
                    view.setOnClickListener(HomeTabClickListener(this, finalIndex, cateResult))
                    val tab = binding?.tabLayout?.newTab()
                    tab?.setCustomView(view)
                    tab?.let {
                        binding?.tabLayout?.addTab(it)
                    }
                    index++
                }
            val count = cateResult.size

            // Update the first tab's style
            updateTabTextStyles(this, DEFAULT_TAB_INDEX, count)
            // Tab selections are forwarded along with the category list, and page swipes along
            // with the count, so both paths can restyle the tabs.
            binding?.tabLayout?.addOnTabSelectedListener(TabSelectedListener(this, cateResult))
            binding?.viewPager?.addOnPageChangeListener(PageChangeListener(this, count))
        }
        // An empty banner list collapses the app bar to zero height and gives the tab row a 15dp
        // top margin, so the tabs sit at the top of the page.
        presenter?.bannerLiveData?.observe(viewLifecycleOwner) { result: List<AIBanner> ->
                if (result.isEmpty()) {
                    val lp = binding?.appBar?.layoutParams
                    lp?.height = 0
                    binding?.appBar?.layoutParams = lp
                    val tabLp =
                        binding?.tabLayout?.layoutParams as LinearLayout.LayoutParams
                    tabLp.topMargin = ScreenUtil.dpToPx(requireContext(),15f)
                    binding?.tabLayout?.layoutParams = tabLp
                }
                // setList replaces what is already shown, and an empty list clears it.
                styleAdapter.setList(result)
            }
    }

    /**
     * For a time of 30, the text reads as the expected-time string, then 30, then the seconds
     * string. An image starting with "http" is loaded as a URL, and anything else is loaded as a
     * local file path.
     */
    fun showCountdown(time: Int, img: String){
        binding?.aiMakingView?.visibility = View.VISIBLE
        // This replaces any click listener that was set on the card before the call.
        binding?.aiMakingView?.setOnClickListener(ViewClickListener(this, 1))

        val text = "${resources.getString(R.string.txt_expected_time)} ${time} ${resources.getString(R.string.txt_second)}"
        binding?.tipsText?.text = text

        if (img.startsWith("http") == true) {
            ImageLoader.loadUrl(requireContext(), img, binding!!.ifvHead)
        }else{
            ImageLoader.loadFile(requireContext(), File(img), binding!!.ifvHead)
        }
    }

    /**
     * Left empty, because all loading starts in initView.
     */
    override fun initData() {

    }

    /**
     * Each row is inflated from home_style_list_item. convert finds its iv_item image and loads
     * the banner's img URL into it.
     */
    class StyleAdapter: BaseQuickAdapter<AIBanner, BaseViewHolder> (R.layout.home_style_list_item) {
        override fun convert(holder: BaseViewHolder, item: AIBanner) {
            val itemView = holder.itemView
            val ivItem: ImageFilterView =
                ViewBindings.findChildViewById<ImageFilterView>(itemView, R.id.iv_item)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_item))
            FilterViewBinding(itemView as FrameLayout, ivItem)
            ImageLoader.loadUrl(context, item.img, ivItem)
        }
    }

    companion object {
        /**
         * The first tab is styled as selected as soon as the categories arrive.
         */
        private const val DEFAULT_TAB_INDEX = 0

        /**
         * Unselected tabs become gray at 15sp and the selected tab becomes white at 18sp. The
         * strip is then scrolled so the selected tab is visible.
         */
        fun updateTabTextStyles(fragment: HomeSubFragment, selectedPos: Int, tabCount: Int) {
            // Reset all tabs to the default text style
            for (i in 0..tabCount) {
            // getTabAt returns null for an index that has no tab, and the safe calls then leave
            // that index untouched.
            val tabView: View? = fragment.binding?.tabLayout?.getTabAt(i)?.customView
            val tvTab: TextView? = tabView?.findViewById(R.id.tv_tab)
            tvTab?.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_8E8E8E))
            tvTab?.textSize = 15f
        }
            // Update text style for the selected tab
            val tabView: View? = fragment.binding?.tabLayout?.getTabAt(selectedPos)?.customView
            val tvTab: TextView? = tabView?.findViewById(R.id.tv_tab)
            tvTab?.setTextColor(Color.WHITE)
            tvTab?.textSize = 18f
            // Scroll the tab strip to the selected tab
            fragment.binding?.tabLayout?.setScrollPosition(selectedPos, 0f, true, true)
        }
    }

    /**
     * Builds one page per category, in list order. FragmentPagerAdapter calls getItem only when it
     * has no fragment already stored for a position.
     */
    class CatePagerAdapter(fm: FragmentManager, val type: Int, val cates: List<AIHomeCateBean>) :
        FragmentPagerAdapter(fm) {
        /**
         * With an empty category list the pager has no pages.
         */
        override fun getCount() = cates.size

        override fun getItem(position: Int): Fragment {
            val cate = cates[position]
            val cateId = cate.id
            // Only the id "998" gets a CompilationListFragment, and that fragment receives just
            // cateId. Every other id gets an AIHomeListFragment that receives both type and
            // cateId.
            if (cateId == "998") {
                val args = Bundle()
                args.putString("cateId", cateId)
                val fragment = CompilationListFragment()
                fragment.arguments = args
                return fragment

            }else{
                val fragment = AIHomeListFragment()
                val arguments = Bundle()
                arguments.putInt("type", type)
                arguments.putString("cateId", cateId)
                fragment.arguments = arguments
                return fragment
            }
        }

    }
}
