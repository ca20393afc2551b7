/*
 * Shows a two-column grid of styles for the id passed in "total_id" and logs a click for that
 * resource. onCreate binds the layout, sets up the grid and its click dispatcher, and observes
 * styleSetResult for this activity's lifecycle. It then fetches the resource total on the io
 * scheduler, delivers the result to HomeItemObserver on the main thread, and sends a separate
 * click report.
 */
package com.talvoria.aiface.home

import app.ui.adapter3.HomeContentGridAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import toast.ToastUtils
import app.databinding.StyleListBinding
import decoration.GridSpaceDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.callbacks.ActivityResultDispatcher
import app.callbacks.StyleListResultHandler
import app.callback.WaitUploadOrStyleObserver
import app.home.AiStyleSetViewModel
import app.home.HomeItemObserver
import viewmodel.ResultCallback
import app.common.ScreenUtil
import app.common.StatusBarUtil

class StyleListActivity : BaseActivity<AiStyleSetViewModel, StyleListBinding>() {

    companion object {

        const val defaultPosition = 0

        /**
         * Stores id under "total_id", the key onCreate reads.
         */
        fun start(context: Context, id: String) {

            val intent = Intent(context, StyleListActivity::class.java)
            intent.putExtra("total_id", id)
            context.startActivity(intent)

        }

    }

    val adapter = HomeContentGridAdapter()

    /**
     * Both toast and onError show the message as a toast.
     */
    override fun toast(message: String) {

        ToastUtils.show(message)

    }

    override fun onError(message: String) {

        ToastUtils.show(message)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        initViewModel(AiStyleSetViewModel::class.java)

        bindContent(
            DataBindingUtil.inflate<StyleListBinding>(
                layoutInflater,
                R.layout.activity_style_list,
                null,
                false
            )
        )

        StatusBarUtil.setTranslucentStatus(this, binding.coverImage)

        binding.activity = this

        binding?.styleList?.layoutManager = GridLayoutManager(this, 2)

        // The span count of 2 here must match the layout manager; the 10dp gap is converted to
        // pixels first.
        binding?.styleList?.addItemDecoration(GridSpaceDecoration(2, ScreenUtil.dpToPx(this, 10f), true))

        binding?.styleList?.adapter = adapter

        adapter.setOnItemClickListener(

            ActivityResultDispatcher(this)

        )

        // A missing extra becomes an empty string, and that string is still sent as the id.
        val totalId = intent.getStringExtra("total_id") ?: ""

        viewModel.styleSetResult.observe(

            this,

            WaitUploadOrStyleObserver(StyleListResultHandler(this), 1)

        )

        val map = hashMapOf<String, String>()

        map["id"] = totalId

        val api = viewModel.api

        val disposable = api

            .getResourceTotal(viewModel.encodeParams(map))

            .subscribeOn(Schedulers.io())

            .observeOn(AndroidSchedulers.mainThread())

            .subscribeWith(HomeItemObserver(viewModel))

        // The subscription is kept in the view model's disposables, not held by the activity.
        viewModel.disposables.add(disposable)

        val map2 = hashMapOf<String, String>()

        map2["resource_id"] = totalId

        // The resource type is sent as the string "2".
        map2["resource_type"] = 2.toString()

        // The report is enqueued with a ResultCallback and its outcome isn't used here.
        api
            .reportResourceClick(viewModel.encodeParams(map2))
            .enqueue(ResultCallback())

    }

}
