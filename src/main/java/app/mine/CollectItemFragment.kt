/*
 * Shows the user's collected items in a two-column grid with pull-to-refresh and paged load-more.
 * Each request sends the current page with a fixed limit of 20 through the presenter's api.
 * Results come back through the presenter's collectItems LiveData and are handed to
 * CollectDataConsumer. Errors and toasts step back a failed load-more page and stop the
 * indicators. EventBus events drive select-all, edit mode and refresh, and the fragment is
 * registered for them from initView until onDestroyView.
 */
package app.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.common.ScreenUtil
import app.databinding.BaseRefreshLayoutBinding
import decoration.GridSpaceDecoration
import app.mine.adapter.CollectAdapter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import toast.ToastUtils
import app.userwork.MineView
import app.userwork.StringResultObserver
import app.userwork.UserWorkViewModel
import aiface.portray.callback.WorksCountObserver
import com.talvoria.aiface.event.CollectedAllSelEvent
import com.talvoria.aiface.event.CollectedEditEvent
import com.talvoria.aiface.event.CollectedRefreshEvent
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.aiface.mine.model.CollectItemBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import share.GeometryHelper

/**
 *
 * @Class CollectItemFragment
 * @Description 收藏列表
 */
class CollectItemFragment : BaseFragment(), OnRefreshLoadMoreListener, MineView {

  var binding: BaseRefreshLayoutBinding? = null

  var adapter: CollectAdapter? = null

  val presenter = UserWorkViewModel()

  /**
   * One-based page sent to the server; onRefresh resets it to 1, and onLoadMore raises it before
   * the request is made.
   */
  var page = 1


  companion object {

    /**
     * Fallback for the "itemType" argument when it is missing; it is sent as type_item.
     */
    const val DEFAULT_TYPE = 0

    @JvmStatic
    fun newInstance(type: Int, itemType: Int): CollectItemFragment {
      // Both values are kept in arguments: "type" picks the adapter mode and is sent as type, and
      // "itemType" is read only by loadData.
      return CollectItemFragment().apply {
        arguments = Bundle().apply {
          putInt("type", type)
          putInt("itemType", itemType)
        }
      }
    }
  }

  /**
   * 获取选中的收藏项
   *
   */
  fun getSelectedItems(): List<CollectItemBean>? {
    // Returns null when there is no adapter or list, an empty list when nothing is selected, and
    // otherwise the selected items in adapter order.
    return if (adapter != null && adapter!!.dataList != null) {
      var mList: List<CollectItemBean> = emptyList()
      adapter!!.dataList?.forEach {
        if (it.isSel) {
          // The starting emptyList() cannot be added to, so it is swapped for an ArrayList on the
          // first match, and the cast below relies on that swap.
          if (mList.isEmpty()) {
            mList = ArrayList()
          }
          (mList as MutableList<CollectItemBean>).add(it)
        }
      }
      mList
    } else null
  }

  /**
   * 重写刷新监听(上拉加载更多)
   *
   * @param refreshLayout
   */
  override fun onLoadMore(refreshLayout: RefreshLayout) {
    // If this request fails, rollbackLoadMorePage undoes the increment; for example, a failed load
    // of page 3 leaves page at 2.
    page++
    loadData()
  }

  /**
   * 重写刷新监听(下拉刷新)
   *
   * @param refreshLayout
   */
  override fun onRefresh(refreshLayout: RefreshLayout) {
    page = 1
    loadData()
  }

  /**
   * 全选 或 取消全选
   *
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCollectedAllSelEvent(event: CollectedAllSelEvent) {
    // Every loaded item takes the event's allSel value, so a single full redraw follows.
    adapter?.dataList?.let { data ->
      data.forEach {
        it.isSel = event.allSel
      }
    }
    adapter?.notifyDataSetChanged()
  }

  /**
   * 切换编辑状态
   *
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCollectedEditEvent(event: CollectedEditEvent) {
    val itemType = arguments?.getInt("type", 1) ?: 1
    val isEdit = event.isEdit
    // The editable flag changes what a tap does in the item listener set up in initView.
    adapter?.editable = isEdit
    adapter?.notifyDataSetChanged()
  }

  /**
   * 刷新当前列表
   *
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCollectedRefreshEvent(event: CollectedRefreshEvent) {
    binding?.refreshLayout?.autoRefresh()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The guard matches the guarded register in initView, so a view that was never registered is
    // not unregistered.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  /**
   * 异常信息
   *
   * @param error
   */
  override fun onError(error: String?) {
    // An error steps a pending load-more page back and stops the refresh and load-more indicators.
    rollbackLoadMorePage()
    finishLoading()
  }

  override fun createContentView(): View {
    this.binding = BaseRefreshLayoutBinding.inflate(layoutInflater)
    return this.binding!!.root
  }

  /**
   * 初始化控件
   *
   * @param view
   * @param savedInstanceState
   */
  override fun initView(view: View, savedInstanceState: Bundle?) {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    binding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
    binding?.recyclerView?.run {
      layoutManager = GridLayoutManager(requireContext(), 2)
    }
    // The span of 2 matches the layout manager's column count, with 10dp converted to pixels for
    // the spacing.
    binding?.recyclerView?.addItemDecoration(GridSpaceDecoration(2, ScreenUtil.dpToPx(requireContext(), 10F), true))
    val itemType = arguments?.getInt("type", 1) ?: 1
    adapter = CollectAdapter(requireContext(), itemType)
    binding?.recyclerView?.adapter = adapter
    adapter?.itemClickListener = object : CollectAdapter.OnItemSelectListener {
      override fun onItemSelected(data: CollectItemBean, position: Int) {
        // In edit mode a tap only toggles that item's selection; otherwise the tap opens the
        // detail screen.
        if (adapter?.editable == true) {
          data.isSel = !data.isSel
          adapter?.notifyItemChanged(position)
        } else {
          // Every loaded item is copied in order into an AIHomeItemBean, and status becomes
          // collection_status, so the tapped position still indexes the same item.
          val list = ArrayList<AIHomeItemBean>()
          adapter?.dataList?.forEach {
            val bean = AIHomeItemBean().apply {
              id = it.id
              img = it.img
              url = it.url
              resource_id = it.resource_id
              collection_status = it.status
              is_vip = it.is_vip
              img_height = it.img_height
              img_width = it.img_width
              type = it.type
              title = it.title
            }
            list.add(bean)
          }
          // The whole list is stored in GeometryHelper.items before the detail screen is started
          // with the tapped position.
          GeometryHelper.items = list
          VideoDetialActivity.startDetail(requireActivity(), position, data.type, false)
        }
      }
    }
    // Sets this fragment as the presenter's MineView, whose onError and toast close a request.
    presenter.setView(this)
    // The view is the lifecycle owner here, so this observer stays active until the view
    // is destroyed.
    presenter.collectItems.observe(viewLifecycleOwner, WorksCountObserver({ CollectDataConsumer(this)(it as List<CollectItemBean>) }, 1))
    // The first load goes through the refresh listener, so page starts at 1.
    binding?.refreshLayout?.autoRefresh()
  }

  /**
   * 提示信息
   *
   * @param msg
   */
  override fun toast(msg: String) {
    // A toast message ends a request in the same way as an error.
    ToastUtils.show(msg)
    rollbackLoadMorePage()
    finishLoading()
  }

  private fun rollbackLoadMorePage() {
    // Only a load-more in progress is undone; a failed refresh keeps page at 1.
    if (page > 1 && binding?.refreshLayout?.state == RefreshState.Loading) {
      page--
    }
  }

  /**
   * 结束刷新和加载
   *
   */
  fun finishLoading() {
    // Both are finished because either indicator may be running.
    binding?.refreshLayout?.finishRefresh()
    binding?.refreshLayout?.finishLoadMore()
  }

  /**
   * 加载数据
   *
   */
  fun loadData() {
    val type = arguments?.getInt("type", 1) ?: 1
    val itemType = arguments?.getInt("itemType", DEFAULT_TYPE) ?: DEFAULT_TYPE
    // 请求收藏列表
    val map = HashMap<String, String>()
    // Request parameters are passed through presenter.encodeParams; the call runs on the io
    // scheduler, delivers on the main thread, and its disposable is kept by the presenter.
    map["type"] = type.toString()
    map["type_item"] = itemType.toString()
    map["page"] = page.toString()
    map["limit"] = 20.toString()
    val observer = presenter.api.getCollectItems(presenter.encodeParams(map))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(StringResultObserver(presenter))
    presenter.disposables.add(observer)
  }

  fun showLoading() {
    // do nothing
  }

  fun hideLoading() {
    // do nothing
  }
}
