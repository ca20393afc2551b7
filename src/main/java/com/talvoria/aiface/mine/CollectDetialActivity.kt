/*
 * Shows the items of one collection in a three-column grid with pull-to-refresh and paged loading,
 * and lets the user toggle whether the collection is saved. The launching intent supplies the id,
 * title and saved state; requestList sends id, page and a limit of 20 through the view model's
 * API, and each page comes back through the view model's attachs LiveData to the observer set up
 * in onCreate. pageIndex is the shared state: refresh resets it to 1 so that page replaces the
 * list, while load more advances it and appends. EventBus delivers per-item collection changes and
 * payment events between registration in onCreate and unregistration in onDestroy.
 */
package com.talvoria.aiface.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.talvoria.aiface.event.CollectedRefreshEvent
import com.talvoria.aiface.event.CompilationItemRefreshEvent
import com.talvoria.aiface.event.PayEvent
import com.talvoria.aiface.home.model.AttachsBean
import com.talvoria.aiface.home.model.CollectionBean
import com.talvoria.libbase.base.AppbarActivity
import com.tyginc.ushowface.R
import toast.ToastUtils
import app.common.Downloader
import app.common.MediaUtils
import app.common.ScreenUtil
import app.home.AttachsObserver
import app.home.HomeViewModel
import app.mine.CollectingClickListener
import app.mine.CollectDetailItemClickListener
import app.mine.adapter.CollectDetailAdapter
import app.callbacks.MultiTargetLiveDataObserver
import app.callbacks.SwitchingObserver
import app.databinding.RefreshListBinding2
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.utils.LoadingDialogManager
import decoration.GridSpaceDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectDetialActivity : AppbarActivity<HomeViewModel, RefreshListBinding2>(), OnRefreshLoadMoreListener {
  /**
   * Page number of the next request, starting at 1; the attachs observer reads it to decide
   * whether to clear the list first.
   */
  var pageIndex = 1
  val adapter = CollectDetailAdapter()

  // Requests one page of the collection's items.
  private fun requestList() {
    // A missing id extra is sent as an empty string.
    val id = intent.getStringExtra("id") ?: ""
    val model = viewModel
    val map = HashMap<String, String>()
    map["id"] = id
    map["page"] = pageIndex.toString()
    map["limit"] = 20.toString()
    val params = model.encodeParams(map)
    val observer = model.api.getNewTotal(params)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(AttachsObserver(model))
    model.disposables.add(observer)
  }

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    // Example: after page 1 has loaded, this requests page 2 and the observer appends its items.
    pageIndex++
    requestList()
  }

  override fun onRefresh(refreshLayout: RefreshLayout) {
    pageIndex = 1
    requestList()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCompilationItemRefreshEvent(event: CompilationItemRefreshEvent) {
    for ((index, bean) in adapter.data.withIndex()) {
      // Ids are compared as strings, and only the first matching item is updated and redrawn.
      if (bean.id.toString() == event.id) {
        bean.collection_status = event.status
        adapter.notifyItemChanged(index)
        break
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    initViewModel(HomeViewModel::class.java)
    bindContent(DataBindingUtil.inflate<RefreshListBinding2>(layoutInflater, R.layout.activity_collect_detial,
      null, false))

    setToolbarTitle(resources.getString(R.string.title_collection_detial))
    setToolbarBackgroundColor(ContextCompat.getColor(this, R.color.color_1A1A1A))

    // The title extra becomes the empty-state text.
    binding.emptyView.text = intent.getStringExtra("title") ?: ""
    val isCollected = intent.getBooleanExtra("isCollected", false)
    binding.imageView.isSelected = isCollected

    binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    binding.listView.layoutManager = GridLayoutManager(this, 3)
    binding.listView.addItemDecoration(GridSpaceDecoration(3, ScreenUtil.dpToPx(this, 13f), false))
    binding.listView.adapter = adapter
    adapter.setOnItemClickListener(CollectDetailItemClickListener(this))
    binding.imageView.setOnClickListener(CollectingClickListener(this))

    // Status 1 means the collection is now saved; any other value counts as removed and also posts
    // a CollectedRefreshEvent.
    viewModel.collection.observe(this, MultiTargetLiveDataObserver({
        val collected = (it as CollectionBean).status == 1
        binding.imageView.isSelected = collected
      LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
      if (collected) {
        ToastUtils.show(resources.getString(R.string.txt_collected_success))
      } else {
        EventBus.getDefault().post(CollectedRefreshEvent(true))
        ToastUtils.show(resources.getString(R.string.txt_cancel_collected))
      }
    }, 1))
    viewModel.attachs.observe(this, SwitchingObserver({
      val items = it as List<AttachsBean>
      // Both finish calls run for every page, so whichever indicator is active stops.
      binding.refreshLayout.finishRefresh()
      binding.refreshLayout.finishLoadMore()
      if (pageIndex == 1) {
        adapter.data.clear()
      }

      items.forEachIndexed { index, bean ->
        if (bean.is_encrypt == 1) {
          val link = bean.url
          val absPath = MediaUtils.getFilePath(this, "collect") + MediaUtils.getFileName(link)
          val file = File(absPath)
          if (!file.exists()) {
            Downloader().download(link, file, AttachDownloadCallback(bean, this, index))
          } else {
            bean.url = absPath
            adapter.notifyItemChanged(index)
          }
        }
      }

      adapter.addData(items)
      // An empty page marks the end of the list so no further load-more requests follow.
      binding.refreshLayout.setNoMoreData(items.isEmpty())
    }, 1))

    // Starts the first refresh, which reaches onRefresh and loads page 1.
    binding.refreshLayout.autoRefresh()
  }

  override fun onDestroy() {
    super.onDestroy()
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  override fun onError(errorContent: String) {
    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onPayEvent(event: PayEvent) {
    // Only items with is_mark equal to 1 are redrawn after a payment event.
    adapter.data.forEachIndexed { index, data ->
      if (data.is_mark == 1) {
        adapter.notifyItemChanged(index)
      }
    }
  }

  override fun toast(value: String) {
    ToastUtils.show(value)
    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
  }

  companion object {
    val defaultValue = 0

    /**
     * Puts the three extras that onCreate and requestList read back.
     */
    @JvmStatic
    fun start(context: Context, id: String, title: String, isCollected: Boolean) {
      val intent = Intent(context, CollectDetialActivity::class.java)
      intent.putExtra("id", id)
      intent.putExtra("title", title)
      intent.putExtra("isCollected", isCollected)
      context.startActivity(intent)
    }
  }
}
