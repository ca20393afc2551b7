/*
 * Lists the user's feedback in pages of 20 inside a pull-to-refresh layout. pageNo starts at 1.
 * onRefresh resets it to 1, clears the adapter and reloads, while onLoadMore increments it before
 * requesting the next page. Results come back through the feedbackList LiveData, and both the
 * error and toast paths stop the refresh and load-more indicators. The autoRefresh call at the end
 * of onCreate starts the first load.
 */
package com.talvoria.aiface.mine

import com.talvoria.aiface.mine.model.FeedBackBean
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.libbase.base.AppbarActivity
import com.tyginc.ushowface.R
import app.mine.FeedBackListLambda
import app.mine.adapter.FeedBackListAdapter
import app.userwork.FeedbackViewModel
import app.ui.FeedBackItemClickHandler
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.databinding.RefreshContainerBinding
import aiface.portray.callback.FeedBackObserver
import toast.ToastUtils

class FeedBackListActivity : AppbarActivity<FeedbackViewModel, RefreshContainerBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * The first page is numbered 1, so page numbers are one above DEFAULT_VALUE.
     */
    var pageNo = DEFAULT_VALUE + 1
    val listAdapter = FeedBackListAdapter()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both indicators are finished because one set of callbacks serves both refresh and load-more,
     * and the method cannot tell which one is running.
     */
    fun stopRefreshAndLoad() {
        binding.refreshBinding.refreshLayout.finishLoadMore()
        binding.refreshBinding.refreshLayout.finishRefresh()
    }

    override fun onError(message: String?) {
        // A failed load-more rolls the counter back so the same page is requested again. For
        // example, if page 3 fails pageNo returns to 2 and the next load-more asks for 3 again,
        // and a failure on page 1 leaves pageNo at 1.
        if (pageNo > DEFAULT_VALUE + 1) {
            --pageNo
        }
        stopRefreshAndLoad()
    }

    override fun toast(message: String?) {
        ToastUtils.show(message)
        stopRefreshAndLoad()
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        ++pageNo
        viewModel.loadFeedbackList(pageNo, 20)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = DEFAULT_VALUE + 1
        // Old rows are cleared before the reload is sent, so the list stays empty until page 1
        // arrives.
        listAdapter.data.clear()
        listAdapter.notifyDataSetChanged()
        viewModel.loadFeedbackList(pageNo, 20)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(FeedbackViewModel::class.java)
        bindContent(
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_feedback_list,
                null,
                false
            )
        )
        setToolbarTitle(resources.getString(R.string.feedback_title))
        setToolbarLeftIcon(R.mipmap.btn_white_back)
        binding.refreshBinding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.refreshBinding.recyclerView.adapter = listAdapter

        listAdapter.setOnItemClickListener(FeedBackItemClickHandler(this))
        binding.refreshBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        viewModel.feedbackList.observe(
            this,
            FeedBackObserver({ FeedBackListLambda(this)(it as List<FeedBackBean>) }, 1)
        )

        // The first load goes through the same refresh path as a user pull, so it starts from page
        // 1.
        binding.refreshBinding.refreshLayout.autoRefresh()
    }


}
