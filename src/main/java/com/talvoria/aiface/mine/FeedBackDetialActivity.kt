/*
 * Shows one feedback entry in detail. onCreate binds the layout, sets up a horizontal image strip
 * whose clicks go to DetailImageClickListener, and observes the detail and detailResult LiveData.
 * It then shows a loading dialog and requests feedback info for the "id" intent extra, and the
 * result reaches FeedbackDetailObserver on the main thread. The subscription is added to the view
 * model's disposables. onError and toast both close the loading dialog, so a failed request does
 * not leave it on screen.
 */
package com.talvoria.aiface.mine

import com.talvoria.aiface.mine.model.FeedBackDetialBean
import android.os.Bundle
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.libbase.base.AppbarActivity
import com.tyginc.ushowface.R
import com.chad.library.adapter.base.BaseQuickAdapter
import app.common.ImageLoader
import app.utils.LoadingDialogManager
import app.userwork.FeedbackViewModel
import app.userwork.FeedbackDetailObserver
import app.mine.FeedBackDetailDeleteLambda
import aiface.portray.callback.FeedBackDetailObserver
import aiface.portray.callback.FeedBackDetailObserverB
import app.databinding.FeedbackBaseBinding
import toast.ToastUtils
import java.util.ArrayList
import java.util.HashMap
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FeedBackDetialActivity : AppbarActivity<FeedbackViewModel, FeedbackBaseBinding>() {
    val imageAdapter = DetailImgAdapter()
    val mediaList = ArrayList<LocalMedia>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onError(message: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun toast(message: String?) {
        ToastUtils.show(message)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(FeedbackViewModel::class.java)
        bindContent(
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_feedback_detial,
                null,
                false
            )
        )
        setToolbarTitle(resources.getString(R.string.feedback_detail_title))
        setToolbarLeftIcon(R.mipmap.btn_white_back)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = imageAdapter
        imageAdapter.setOnItemClickListener(DetailImageClickListener(this))
        // Both observers are created with flag 2, while the form and list screens pass 1 to
        // theirs.
        viewModel.detail.observe(this, FeedBackDetailObserver({ FeedBackDetailBinder(this)(it as FeedBackDetialBean) }, 2))
        viewModel.detailResult.observe(
            this,
            FeedBackDetailObserverB({ FeedBackDetailDeleteLambda(this)(it as String) }, 2)
        )
        // A missing extra becomes an empty string, and the request is still sent with that empty
        // id.
        val id = intent.getStringExtra("id") ?: ""
        // The dialog is shown before the request starts; in the code shown here it is closed only
        // in onError and toast.
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(this, resources.getString(R.string.txt_loading_data))

        // Load the feedback detail
        val feedbackViewModel = viewModel
        val map = HashMap<String, String>()
        map["id"] = id
        val disposable = feedbackViewModel.api.getFeedbackInfo(feedbackViewModel.encodeParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(FeedbackDetailObserver(feedbackViewModel))
        // Adding the subscription to the view model's disposables groups the request with that
        // view model's other work.
        feedbackViewModel.disposables.add(disposable)
    }

    /**
     * Each item is an image URL string, loaded into the row's iv_cover view.
     */
    class DetailImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.feedback_detial_img_list_item) {
        override fun convert(baseViewHolder: BaseViewHolder, s: String) {
            val cover = baseViewHolder.getView<ImageFilterView>(R.id.iv_cover)
            ImageLoader.loadUrl(context, s, cover)
        }
    }


}
