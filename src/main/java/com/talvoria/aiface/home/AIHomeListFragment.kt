/*
 * Shows one category of home content as a two-column grid that supports pull-to-refresh and
 * load-more. The refresh and load-more callbacks set the page and mode and then call loadData,
 * which asks HomeViewModel for 20 items per page. Results come back through the itemLiveData
 * observer, and errors or toasts end the refresh animation. While the view exists, the fragment is
 * registered on EventBus so that collect events can update the matching items' collection status
 * in place.
 */
package com.talvoria.aiface.home

import app.ui.adapter3.HomeContentAdapter
import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import aiface.portray.callback.ChangeYoungObserver
import app.callbacks.ItemClickHandler
import app.callbacks.ListDataHandler
import com.talvoria.aiface.event.CollectEvent
import com.talvoria.libbase.view.WrapContentGridLayoutManager
import app.common.ScreenUtil
import app.data.HomeViewModel
import app.databinding.BaseRefreshLayoutBinding
import decoration.GridSpaceDecoration
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import toast.ToastUtils

/** 首页内容列表 Fragment */
class AIHomeListFragment : BaseFragment(), OnRefreshLoadMoreListener {

    var binding: BaseRefreshLayoutBinding? = null
    var viewModel: HomeViewModel? = null
    /**
     * Starts at 1; onRefresh resets it and onLoadMore advances it before loading.
     */
    var page = 1
    val adapter = HomeContentAdapter()
    /**
     * Passed to getResourceList as the last argument: onRefresh sets it to 2 and onLoadMore sets
     * it to 1.
     */
    private var refreshMode = 2

    companion object {
        const val STATE_NONE = 0
    }

    override fun onError(msg: String?) {
        finishLoading()
    }

    override fun onFirstVisible() {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        refreshMode = 1
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        refreshMode = 2
        loadData()
    }

    @Subscribe
    fun onCollectEvent(CollectEvent: CollectEvent) {
        // Ids are compared as strings, so a null bean gives the id "null", and a missing status
        // defaults to 1.
        val id = CollectEvent.bean?.id.toString()
        val status = CollectEvent.bean?.status ?: 1
        for (bean in adapter.data) {
            if(bean.id.toString() == id){
                bean.collection_status = status
            }
        }
    }

    override fun createContentView(): View {
        binding = BaseRefreshLayoutBinding.inflate(layoutInflater)
        return binding!!.refreshLayout
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // The guard keeps a repeated initView from registering twice, which EventBus would reject.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        binding?.rootView?.setOnRefreshLoadMoreListener(this)
        binding?.recyclerView?.layoutManager = WrapContentGridLayoutManager(requireContext(), 2)
        binding?.recyclerView?.addItemDecoration(GridSpaceDecoration(2, ScreenUtil.dpToPx(requireContext(), 10f),true))
        binding?.recyclerView?.adapter = adapter
        adapter.setOnItemClickListener(ItemClickHandler(this))
        viewModel = HomeViewModel()
        viewModel?.setContext(requireContext())
        viewModel?.setIView(this)
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed, not
        // the fragment.
        viewModel?.itemLiveData?.observe(viewLifecycleOwner, ChangeYoungObserver(ListDataHandler(this), 1))
        // This starts the first load through the refresh listener set above, which resets page to
        // 1.
        binding?.rootView?.autoRefresh()
    }

    override fun toast(msg: String?) {
        ToastUtils.show(msg)
        finishLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the registration in initView, so no events reach a
        // destroyed view.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    fun finishLoading() {
        // Both are finished because the caller does not know whether a refresh or a load-more was
        // running.
        binding?.rootView?.finishRefresh()
        binding?.rootView?.finishLoadMore()
    }

    fun loadData() {
        // With no "cateId" argument, the category id falls back to the empty string.
        val cateId = arguments?.getString("cateId", "") ?: ""
        viewModel?.getResourceList(0, cateId, "", page, 20, refreshMode)
    }
}
