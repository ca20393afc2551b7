/*
 * Hosts the personal collection screen: a tab strip bound to a `ViewPager2` of four fragments and
 * a toolbar edit action. The public `editMode` and `allSelected` flags are shared state with the
 * listeners built here, which receive this activity. Page changes go to `ItemsChangeHandler`. Each
 * value from the view model's `actionState` is forwarded to `CollectedRefreshPoster`. Errors and
 * toasts both close the shared loading dialog.
 */
package com.talvoria.aiface.mine

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.talvoria.libbase.base.AppbarActivity
import com.tyginc.ushowface.R

import toast.ToastUtils

import app.mine.CollectEditClickListener
import app.mine.CollectedRefreshPoster
import app.mine.CollectedWorksFragment
import app.mine.CollectItemFragment
import app.mine.ItemsChangeHandler
import app.mine.MyCollectVideoImgFragment

import app.userwork.UserWorkViewModel

import app.databinding.MyCollectActivityBinding
import listener.TabConfigurator

import aiface.portray.callback.MyCollectObserver

import app.utils.LoadingDialogManager

/**
 * 个人收藏
 */
class MyCollectActivity : AppbarActivity<UserWorkViewModel, MyCollectActivityBinding>() {
    //编辑
    var editMode: Boolean = false
    /**
     * Paired with `editMode`, and also held here so the listeners given this activity can see it.
     */
    var allSelected: Boolean = false
    /**
     * The 3 is only an initial capacity. Four fragments are added and the list grows.
     */
    val fragments = ArrayList<Fragment>(3)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(UserWorkViewModel::class.java)
        val binding = DataBindingUtil.inflate<MyCollectActivityBinding>(
            layoutInflater,
            R.layout.activity_my_collect,
            null,
            false
        )
        bindContent(binding)

        setToolbarBackgroundColor(ContextCompat.getColor(this, R.color.color_1A1A1A))
        binding.lifecycleOwner = this
        // Lets layout expressions read this activity's fields.
        binding.setActivity(this)
        setToolbarTitle(resources.getString(R.string.title_collect))
        setToolbarLeftIcon(R.mipmap.btn_white_back)
        val txtEdit = resources.getString(R.string.txt_edit)
        val colorSpacGray = ContextCompat.getColor(this, R.color.color_8E8E8E)
        // Colour and size are applied to the toolbar's right text, which `setToolbarRightClick`
        // fills in below.
        contentBinding.toolbarContainer.setRightTextColor(colorSpacGray)
        contentBinding.toolbarContainer.setRightTextSize(14)
        setToolbarRightClick(txtEdit, CollectEditClickListener(this, txtEdit))

        val collectArray = resources.getStringArray(R.array.collect_array)
        // Page positions follow the order of these `add` calls. `TabLayoutMediator` asks the
        // configurator once per position, using `collect_array`, so that array and this order must
        // line up.
        fragments.add(CollectItemFragment.newInstance(1,
            0))

        // This page's type goes in through `arguments`, unlike the `newInstance` factory used for
        // the other list pages.
        fragments.add(MyCollectVideoImgFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 2)
            }
        })

        fragments.add(
            CollectedWorksFragment()
        )

        fragments.add(
            CollectItemFragment.newInstance(6,
                0)
        )
        val collectPagerAdapter = CollectPagerAdapter(this, fragments)
        // With four pages, a limit of four keeps every page's fragment around, so switching tabs
        // does not recreate them.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = collectPagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager,
            TabConfigurator(this, collectArray)
        ).attach()
        binding.viewPager.registerOnPageChangeCallback(ItemsChangeHandler(this))
        // Values posted to `actionState` must be Strings. The cast throws for anything else.
        viewModel.actionState.observe(this, MyCollectObserver({ CollectedRefreshPoster.instance(it as String) }, 1))
    }

    /**
     * Returns the prebuilt instance at each position instead of constructing a new fragment.
     */
    class CollectPagerAdapter(
        activity: FragmentActivity,
        val fragamentList: List<Fragment>
    ) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragamentList.size
        override fun createFragment(position: Int): Fragment = fragamentList[position]
    }

    /**
     * Only the loading dialog is closed. The error text is not shown.
     */
    override fun onError(error: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun toast(toast: String) {
        ToastUtils.show(toast)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
