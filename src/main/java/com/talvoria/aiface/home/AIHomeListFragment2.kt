/*
 * Shows a two-column grid of home items loaded page by page from HomeViewModel, with
 * pull-to-refresh and load-more handled by the refresh layout. A refresh resets the page to 1 and
 * clears the adapter, while load-more moves to the next page. Both send the current keyword and a
 * page size of 20, calling getPhotoList when the "type" argument is 4 and getResourceList
 * otherwise. Results come back through itemLiveData, and saveKeyword sets the keyword, records it
 * in a stored history and starts a refresh.
 */
package com.talvoria.aiface.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.callback.DispatchingObserverC
import app.common.ScreenUtil
import app.data.HomeViewModel
import app.databinding.BaseRefreshLayoutBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.HomeItemClickHandler
import app.ui.adapter3.HomeContentAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.tencent.mmkv.MMKV
import com.talvoria.libbase.view.WrapContentGridLayoutManager
import toast.ToastUtils
import decoration.GridSpaceDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.base.BaseFragment
import java.lang.reflect.Type

class AIHomeListFragment2 : BaseFragment(), OnRefreshLoadMoreListener {
    private var binding: BaseRefreshLayoutBinding? = null
    private var presenter: HomeViewModel? = null
    private val adapter = HomeContentAdapter()
    /**
     * Page sent with each request: 1 after a refresh, raised by one on each load-more, so the
     * first load-more asks for page 2.
     */
    private var page = 1
    private var keyword: String = ""

    override fun createContentView(): View {
        binding = BaseRefreshLayoutBinding.inflate(layoutInflater)

        return binding!!.refreshLayout
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.recyclerView?.layoutManager = WrapContentGridLayoutManager(requireContext(), 2)
        binding?.recyclerView?.addItemDecoration(
            GridSpaceDecoration(
                2,
                ScreenUtil.dpToPx(requireContext(), 10.0f), true
            )
        )
        binding?.recyclerView?.adapter = adapter

        binding?.rootView?.setOnRefreshLoadMoreListener(this)
        adapter.setOnItemClickListener(HomeItemClickHandler(this))

        presenter = ViewModelProvider(this).get(HomeViewModel::class.java)
        presenter?.setIView(this)
        // Each emitted list is one page. A non-empty list is appended after the current items, and
        // an empty list stops further load-more. Spinners stop either way, and the empty text
        // shows only when the adapter holds no items at all.
        presenter?.itemLiveData?.observe(viewLifecycleOwner, DispatchingObserverC({ any ->
            any as List<*>
            hideLoading()
            if (any.isNotEmpty()) {
                adapter.addData(any as List<AIHomeItemBean>)
            }
            binding?.rootView?.setNoMoreData(any.isEmpty())
            binding?.emptyText?.visibility =
                if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }, 1))

        // A keyword set before the view existed is saved here, which starts the first load, but
        // only while the fragment is not hidden.
        if (keyword.isNotEmpty() && !isHidden) {
            saveKeyword(keyword)
        }
    }

    override fun toast(t: String) {
        hideLoading()
        ToastUtils.show(t)
    }

    override fun onFirstVisible() {

    }


    fun hideLoading() {
        binding?.rootView?.finishRefresh()
        binding?.rootView?.finishLoadMore()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        page++
        val type = arguments?.getInt("type", 1) ?: 1
        if (type == 4) {
            presenter?.getPhotoList("", page, 20, ZERO, keyword)
        } else {
            presenter?.getResourceList(type, "", keyword, page, 20, ZERO)
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Old items are cleared first so the page-1 result replaces them instead of being
        // appended.
        adapter.data.clear()
        adapter.notifyDataSetChanged()

        val type = arguments?.getInt("type", 1) ?: 1
        if (type == 4) {
            presenter?.getPhotoList("", page, 20, ZERO, keyword)
        } else {
            presenter?.getResourceList(type, "", keyword, page, 20, ZERO)
        }
    }

    override fun onError(it: String) {
        hideLoading()
        ToastUtils.show(it)
    }

    fun saveKeyword(it: String) {
        keyword = it
        if (it.isNotEmpty()) {

            // History is a JSON array of strings under the "history" key, and an empty stored
            // value starts a new list.
            val text: String =
                MMKV.defaultMMKV().decodeString("history", "") ?: ""
            val list: ArrayList<String>
            if (text.isNotEmpty()) {
                val gs = Gson()
                val type: Type = object : TypeToken<ArrayList<String>>() {}.type
                list = gs.fromJson(text, type)
            } else {
                list = ArrayList<String>()
            }
            // New keywords go to the front. A repeated keyword keeps its old place and is not
            // added twice.
            if (!list.contains(it)) {
                list.add(0, it)

            }
            val s = Gson().toJson(list)
            MMKV.defaultMMKV().encode("history", s)
        }

        // This runs even for an empty keyword, reloading page 1 with no search text.
        binding?.rootView?.autoRefresh()

    }

    companion object {
        const val ZERO = 0
    }
}
