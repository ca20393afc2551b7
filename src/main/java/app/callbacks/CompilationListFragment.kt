/*
 * Shows a paged, pull-to-refresh list of beauty resources with collect and report actions on each
 * row. SmartRefreshLayout callbacks set page and refreshType, and loadData builds the request from
 * them and subscribes BeautyCollectionObserver. Results come back through the view model's
 * beautyLiveData to a LiveData observer, and failures come back through toast or onError. A second
 * view model sends collection requests. EventBus events for collected items or payments start a
 * full refresh. page and refreshType are shared state, so each load must be preceded by setting
 * them.
 */
package app.callbacks

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.app.JsonUtils
import androidx.core.graphics.WeakTarget
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.data.BeautyCollectionObserver
import app.data.HomeViewModel
import app.databinding.BaseRefreshLayoutBinding
import app.ixvenex.ActivityNavigator
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import toast.ToastUtils
import app.ui.adapter3.BeautyCollectionAdapter
import app.utils.LoadingDialogManager
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.ReportDialog
import com.talvoria.aiface.event.CollectedRefreshEvent
import com.talvoria.aiface.event.PayEvent
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CompilationListFragment : BaseFragment(), OnRefreshLoadMoreListener {

    /**
     * Null until createContentView runs, which is why later accesses use safe calls.
     */
    var baseBinding: BaseRefreshLayoutBinding? = null
    var adapter: BeautyCollectionAdapter? = null
    var viewModel: HomeViewModel? = null
    var collectViewModel: app.home.HomeViewModel? = null

    /**
     * Records the row of the most recent collect tap; this class only writes it.
     */
    var clickedPosition: Int = 0
    /**
     * One-based page index sent as "page": onRefresh resets it to 1 and onLoadMore advances it.
     */
    var page: Int = 1
    /**
     * 2 marks a pull-down refresh and 1 a load-more; only 2 adds the drop_type parameter to the
     * request.
     */
    var refreshType: Int = 2

    override fun createContentView(): View {
        val binding = BaseRefreshLayoutBinding.inflate(layoutInflater)
        baseBinding = binding
        return binding.refreshLayout
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing; onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        baseBinding?.let {
            it.rootView.setOnRefreshLoadMoreListener(this)
            it.recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        adapter = BeautyCollectionAdapter(requireActivity()).apply {
            listener = object : BeautyCollectionAdapter.BeautyCollectionListener {
                override fun onCollect(id: Int, position: Int) {
                    clickedPosition = position
                    // An empty or missing "userInfo" entry means no signed-in user, and the tap
                    // opens the login screen instead of sending a request.
                    val userStr = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
                    val user = if (userStr.isNotEmpty()) JsonUtils.fromJson(userStr, UserResultBean::class.java) else null

                    if (user == null) {
                        (WeakTarget.get(requireActivity()) as Activity?)?.let {
                            ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
                        }
                    } else {
                        // On failure the dialog is closed by toast or onError.
                        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
                            requireContext(),
                            resources.getString(R.string.txt_collecting)
                        )
                        collectViewModel?.setCollection(id.toString(), 41)
                    }
                }

                override fun onMoreClick() {
                    val userStr = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
                    val user = if (userStr.isNotEmpty()) JsonUtils.fromJson(userStr, UserResultBean::class.java) else null
                    val activity = this@CompilationListFragment
                    if (user == null) {
                        (WeakTarget.get(activity.requireActivity()) as Activity?)?.let {
                            ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
                        }
                    } else {
                        ReportDialog(activity.requireActivity(),
                            ReportSubmitLambda(activity)).show()
                    }
                }
            }
        }

        baseBinding?.recyclerView?.adapter = adapter

        viewModel = HomeViewModel().apply {
            setContext(requireContext())
            setIView(this@CompilationListFragment)
        }

        collectViewModel = app.home.HomeViewModel().apply {
            setContext(requireContext())
            setIView(this@CompilationListFragment)
        }

        viewModel?.let { model ->
            model.beautyLiveData?.let { liveData ->
                val activity = requireActivity()
                val adapterValue = BeautyListUpdateLambda(this@CompilationListFragment)
                // Observed with the view lifecycle as owner; the collection observer below
                // uses the fragment.
                liveData.observe(viewLifecycleOwner, MultiTargetLiveDataObserver(adapterValue, 0))
            }
        }

        collectViewModel?.let { model ->
            model.collection?.let { collectionLiveData ->
                val functionValue = CollectionStatusLambda(this@CompilationListFragment)
                collectionLiveData.observe(this@CompilationListFragment, SwitchingObserver(functionValue, 0))
            }
        }

        // autoRefresh puts the layout into its refreshing state, which calls onRefresh and so
        // performs the first load.
        baseBinding?.rootView?.autoRefresh()
    }

    override fun initData() {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request; if the request fails, rollbackLoadMorePage steps it back.
        page++
        refreshType = 1
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedRefreshEvent(event: CollectedRefreshEvent) {
        baseBinding?.rootView?.autoRefresh()
    }

    /**
     * Both are called because either a refresh or a load-more may be the one in progress.
     */
    fun finishLoading() {
        baseBinding?.let {
            it.rootView.finishRefresh()
            it.rootView.finishLoadMore()
        }
    }

    private fun rollbackLoadMorePage() {
        // Only a failed load-more is undone. For example, if page 3 fails while the state is
        // Loading, page drops to 2, so the next load-more asks for page 3 again; a failed refresh
        // keeps page 1.
        if (page > 1 && baseBinding?.rootView?.state == RefreshState.Loading) {
            page--
        }
    }

    fun loadData() {
        // An empty cateId leaves out cate_id, so the request is not filtered by category.
        val cateId = arguments?.getString("cateId", "") ?: ""
        val model = viewModel ?: return

        val params = hashMapOf<String, String>().apply {
            put("resource_type", 0.toString())
            if (cateId.isNotEmpty()) put("cate_id", cateId)
            if ("".isNotEmpty()) put("keyword", "")
            put("page", page.toString())
            // Pages are requested 20 items at a time.
            put("limit", 20.toString())
            if (refreshType == 2) put("drop_type", refreshType.toString())
        }

        val disposable = model.api.getBeautyResources(
            model.encodeParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(BeautyCollectionObserver(model))
        // The subscription's lifetime is tied to the view model's disposables container, not to
        // this fragment.
        model.disposables.add(disposable)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restarting at page 1 with refreshType 2 makes the request a pull-down refresh that also
        // sends drop_type.
        page = 1
        refreshType = 2
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        baseBinding?.rootView?.autoRefresh()
    }

    /**
     * Failure paths share this cleanup so the page counter, the refresh indicator and the loading
     * dialog do not stay in a loading state after the message.
     */
    override fun toast(toast: String) {
        ToastUtils.show(toast)
        rollbackLoadMorePage()
        finishLoading()
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun onError(error: String) {
        ToastUtils.show(error)
        rollbackLoadMorePage()
        finishLoading()
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView so events stop reaching the fragment once its
        // view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
