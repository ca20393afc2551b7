/*
 * Hosts the user's works screen: four list fragments in a `ViewPager2`, each created from a type
 * code, with a tab strip and a toolbar edit action. The public `editMode` and `allSelected` flags
 * are state shared with the edit and page-change listeners, which receive this activity. The
 * screen opens on the page given by the intent's "index" extra. Each `successFlag` value goes to
 * `CompositionRefreshLambda`. Errors and toasts close the loading dialog.
 */
package com.talvoria.aiface.mine

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.google.android.material.tabs.TabLayoutMediator
import com.talvoria.libbase.base.AppbarActivity
import com.tyginc.ushowface.R

import toast.ToastUtils

import app.mine.CompositionEditClickListener
import app.mine.CompositionListFragment
import app.mine.CompositionPageChangeListener
import app.mine.CompositionRefreshLambda

import app.mine.adapter.CompilationPagerAdapter

import app.userwork.UserWorkViewModel

import app.databinding.MyCompositionBinding

import listener.TabConfigurator

import app.callbacks.ConfiguredObserver

import app.utils.LoadingDialogManager

class MyCompositionActivity : AppbarActivity<UserWorkViewModel, MyCompositionBinding>() {
    //编辑
    var editMode: Boolean = false
    /**
     * Kept public alongside `editMode` for the listeners given this activity.
     */
    var allSelected: Boolean = false
    /**
     * The 3 is only an initial capacity. Four fragments are added.
     */
    val fragments = ArrayList<CompositionListFragment>(3)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(UserWorkViewModel::class.java)
        val binding = DataBindingUtil.inflate<MyCompositionBinding>(
            layoutInflater,
            R.layout.activity_my_composition,
            null,
            false
        )
        bindContent(binding)

        binding.lifecycleOwner = this
        binding.setActivity(this)
        setToolbarTitle(resources.getString(R.string.works_title))
        setToolbarLeftIcon(R.mipmap.btn_white_back)
        val txtEdit = resources.getString(R.string.txt_edit)
        setToolbarRightClick(txtEdit, CompositionEditClickListener(this,
            txtEdit))

        val array = resources.getStringArray(R.array.works_tab_array)
        // Tab order follows the order of these `add` calls, and the same `works_tab_array` is
        // given to both the tab configurator and the page listener. The codes are passed through
        // unchanged.
        fragments.add(
           CompositionListFragment.newInstance(1)
        )

        fragments.add(
            CompositionListFragment.newInstance(2)
        )

        fragments.add(
            CompositionListFragment.newInstance(99)
        )

        fragments.add(
            CompositionListFragment.newInstance(4)
        )
        val collectPagerAdapter = CompilationPagerAdapter(this, fragments)
        binding.viewPager.adapter = collectPagerAdapter
        // A four-entry array gives a limit of 3, which keeps every other page alive. A one-entry
        // array would give 0, which `ViewPager2` rejects.
        binding.viewPager.offscreenPageLimit = array.size - 1
        TabLayoutMediator(binding.tabLayout, binding.viewPager,
            TabConfigurator(this, array)
        ).attach()
        binding.viewPager.registerOnPageChangeCallback(
            CompositionPageChangeListener(this, array)
        )
        // A missing extra opens the first tab.
        val index = intent.getIntExtra("index", 0)
        // Must come after the adapter is set, since `ViewPager2` ignores this call without one.
        // Out-of-range indexes are clamped to the last or first page.
        binding.viewPager.setCurrentItem(index)
        // `successFlag` values must be Strings. The cast throws for anything else.
        viewModel.successFlag.observe(this, ConfiguredObserver({ CompositionRefreshLambda.instance(it as String) }, 1))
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
        /**
         * Matches the tab used when no "index" extra is given.
         */
        const val DEFAULT_TAB = 0
    }
}
