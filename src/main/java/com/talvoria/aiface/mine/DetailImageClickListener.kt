package com.talvoria.aiface.mine

import android.view.View
import app.utils.PictureSelectorLauncher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A tapped feedback image opens the full-screen preview of all its images at that position.
 */
class DetailImageClickListener(private val activity: FeedBackDetialActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        PictureSelectorLauncher.InstanceHolder.INSTANCE
            .openPreview(activity, activity.mediaList, position, false, ImagePreviewCallback())
    }
}
