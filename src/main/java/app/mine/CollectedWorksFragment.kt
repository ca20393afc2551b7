/*
 * Shows the user's collected works in a paged list with pull-to-refresh. Refresh and load-more set
 * the shared page counter and call loadCollections. That request's result reaches the view model's
 * beautyCollections LiveData, and the observer set in initView then replaces or appends rows.
 * EventBus events from other screens can start a refresh, switch edit mode or select all rows. The
 * fragment registers in initView and unregisters in onDestroyView.
 */
package app.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding.BaseRefreshLayoutBinding
import app.mine.adapter.BeautyCollectionAdapter
import app.userwork.LiveDataResultObserver
import app.userwork.UserWorkViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talvoria.aiface.event.CollectedAllSelEvent
import com.talvoria.aiface.event.CollectedEditEvent
import com.talvoria.aiface.event.CollectedRefreshEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectedWorksFragment : BaseFragment(), OnRefreshLoadMoreListener {
    var binding: BaseRefreshLayoutBinding? = null
    val adapter: BeautyCollectionAdapter = BeautyCollectionAdapter()
    val viewModel: UserWorkViewModel = UserWorkViewModel()
    /**
     * Page number sent with each request. Refresh resets it to 1 and load-more adds one. A value
     * of 1 also tells the observer to clear the old rows first.
     */
    var page: Int = 1

    override fun createContentView(): View {
        val inflating = BaseRefreshLayoutBinding.inflate(layoutInflater)
        binding = inflating
        return binding!!.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The guard stops a second initView on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this@CollectedWorksFragment)) EventBus.getDefault()
            .register(this@CollectedWorksFragment)
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(this@CollectedWorksFragment)
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.adapter = adapter
        adapter.setOnItemClickListener(CollectionItemClickListener(this@CollectedWorksFragment))
        viewModel.beautyCollections.observe(viewLifecycleOwner, FunctionObserver { rows ->
            binding?.refreshLayout?.finishRefresh()
            binding?.refreshLayout?.finishLoadMore()
            // A result for page 1 rebuilds the list, so rows deleted elsewhere drop out on
            // refresh. Later pages append.
            if (page == 1) adapter.data.clear()
            adapter.addData(rows)
            // An empty page ends paging. For example, if page 3 returns 0 rows, load-more stops.
            binding?.refreshLayout?.setNoMoreData(rows.isEmpty())
            binding?.emptyText?.visibility =
                if (adapter.data.isEmpty()) View.VISIBLE
                else View.GONE
        })
        // Starts the first load through onRefresh, so the first request uses page 1.
        binding?.refreshLayout?.autoRefresh()
    }

    override fun onFirstVisible() {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadCollections()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this@CollectedWorksFragment))
            EventBus.getDefault().unregister(this@CollectedWorksFragment)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadCollections()
    }

    fun loadCollections() {
        val map = HashMap<String, String>()
        // Sends fixed type values and a page size of 20, along with the current page.
        map["type"] = 41.toString()
        map["type_item"] = 0.toString()
        map["page"] = page.toString()
        map["limit"] = 20.toString()
        // The request runs on the IO scheduler and delivers on the main thread. The observer hands
        // the result to the view model. The disposable is stored in the view model so it is
        // cleared with it.
        val disposable = viewModel.api.getBeautyCollection(viewModel.encodeParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LiveDataResultObserver(viewModel))
        viewModel.disposables.add(disposable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedRefreshEvent(event: CollectedRefreshEvent) {
        binding?.refreshLayout?.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedEditEvent(event: CollectedEditEvent) {
        adapter.editMode = event.isEdit
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedAllSelEvent(event: CollectedAllSelEvent) {
        // Sets or clears the flag on every row loaded so far; rows on pages not yet fetched are
        // unaffected.
        adapter.data.forEach { it.isSel = event.allSel }
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val INITIAL = 0
    }
}
