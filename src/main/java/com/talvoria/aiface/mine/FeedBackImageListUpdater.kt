package com.talvoria.aiface.mine

class FeedBackImageListUpdater(val activity: FeedBackActivity) : Function1<List<Any?>, Unit> {

    override fun invoke(list: List<Any?>): Unit {
        // The cast is unchecked. A non-ImgItem element fails only later, when the adapter reads
        // it.
        activity.cateAdapter.addData(list as List<FeedBackActivity.ImgItem>)
    }

}
