package com.talvoria.aiface.mine

import com.talvoria.aiface.mine.model.FeedBackCateBean

class FeedBackImageListUpdater(val activity: FeedBackActivity) : Function1<List<Any?>, Unit> {

    override fun invoke(list: List<Any?>): Unit {
        // The cast is unchecked. A non-category element fails only later, when the adapter reads
        // it.
        activity.cateAdapter.addData(list as List<FeedBackCateBean>)
    }

}
