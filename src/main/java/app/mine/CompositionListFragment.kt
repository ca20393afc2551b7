/*
 * Shows the user's works for one type in a two-column grid, with pull-to-refresh and load-more
 * paging. initView registers with EventBus, connects the refresh layout, layout manager, spacing
 * and adapter, observes viewModel.userWorks, then calls autoRefresh, which reaches onRefresh and
 * so loadData for page 1. The page counter is shared state: onRefresh resets it, onLoadMore raises
 * it before the request, and error or toast callbacks step it back after a failed load-more.
 * EventBus events switch the adapter's edit mode, set every item's selection, or refresh the list.
 * The subscription ends in onDestroyView.
 */
package app.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.common.ScreenUtil
import app.databinding.BaseRefreshLayoutBinding
import decoration.GridSpaceDecoration
import app.mine.adapter.UserWorkAdapter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.userwork.MineView
import app.userwork.UserWorkViewModel
import toast.ToastUtils
import com.talvoria.aiface.event.CompositionAllSelEvent
import com.talvoria.aiface.event.CompositionEditEvent
import com.talvoria.aiface.event.CompositionRefreshEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CompositionListFragment : BaseFragment(), MineView, OnRefreshLoadMoreListener {
    /**
     * Null until createContentView runs, so every access goes through a safe call.
     */
    var binding: BaseRefreshLayoutBinding? = null

    val adapter = UserWorkAdapter()

    val viewModel = UserWorkViewModel()

    /**
     * 1-based page sent to loadUserWorks.
     */
    var page = 1

    override fun createContentView(): View = BaseRefreshLayoutBinding.inflate(layoutInflater).also {
    binding = it
    }.refreshLayout

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, and initView can run again when
        // the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding?.rootView?.setOnRefreshLoadMoreListener(this)
        binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.recyclerView?.addItemDecoration(
            GridSpaceDecoration(2, ScreenUtil.dpToPx(requireContext(), 10f), true)
        )
        binding?.recyclerView?.adapter = adapter
        // True only when the "type" argument is 4; with no arguments the left side is null, so the
        // result is false.
        adapter.openDetail = 4 == arguments?.getInt("type", 1)
        viewModel.setView(this)
        viewModel.userWorks.observe(viewLifecycleOwner, LiveDataObserver(ListLoadLambda(this)))
        binding?.rootView?.autoRefresh()
    }

    fun loadData() {
        // Requests 20 items per page; the type defaults to 1 when no argument was set.
        viewModel.loadUserWorks(arguments?.getInt("type", 1) ?: 1, page, 20)
    }

    /**
     * Both finish calls are made so that whichever of refresh or load-more is running ends.
     */
    fun stopLoading() {
        binding?.rootView?.finishRefresh()
        binding?.rootView?.finishLoadMore()
    }

    override fun onError(errMsg: String) {
        rollbackLoadMorePage()
        stopLoading()
    }

    override fun toast(msg: String) {
        ToastUtils.show(msg)
        rollbackLoadMorePage()
        stopLoading()
    }

    private fun rollbackLoadMorePage() {
        // Only a failed load-more is undone: if page 3 fails while the layout is Loading, page
        // returns to 2 and the next load-more asks for 3 again. A failed refresh leaves page at 1.
        if (page > 1 && binding?.rootView?.state == RefreshState.Loading) {
            page--
        }
    }

    fun showLoading() {

    }

    fun hideLoading() {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so loadData sends the new page; rollbackLoadMorePage lowers it
        // if the call fails.
        page++
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun newInstance(type: Int) = CompositionListFragment().apply {
            val bundle = Bundle()
            bundle.putInt("type", type)
            arguments = bundle
        }
    }

    @Subscribe
    fun onCompositionRefreshEvent(event: CompositionRefreshEvent) {
        // A hidden fragment ignores the event and keeps its current list.
        if (!isHidden) binding?.rootView?.autoRefresh()
    }

    @Subscribe
    fun onCompositionEditEvent(event: CompositionEditEvent) {
        val type = arguments?.getInt("type", 1)
        val index = event.curIndex
        val isEdit = event.isEdit

    // The whole list is rebound so that every visible item picks up the new edit mode.
    adapter.editMode = isEdit
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onCompositionAllSelEvent(event: CompositionAllSelEvent) {
        val isAllSel = event.allSel

    // Sets the same selection flag on every loaded item, then redraws everything.
    adapter.data.forEach {
            it.isSel = isAllSel
        }
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register call in initView, so the subscription lasts only as long as the
        // view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
