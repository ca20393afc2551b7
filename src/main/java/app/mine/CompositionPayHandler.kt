/*
 * Opens PayActivity for the item the player is currently showing, passing its id as a string and
 * its type as tag, with isReMake false. Nothing happens while the activity is finishing or when
 * the position is out of range.
 */
package app.mine

import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.aiface.pay.PayActivity

/**
 * 付费
 *
 */
class CompositionPayHandler(
        //宿主Activity
        val activity: MyCompositionVideoListActivity
) : Function1<String, Unit> {

    /**
     * 跳转付费页
     *
     * @param result
     */
    override fun invoke(result: String) {
        if (!activity.isFinishing) {
            val mList = activity.binding?.playerView?.dataList
            val position = activity.binding?.playerView?.currentPosition ?: 0
            if (position < (mList?.size ?: 0)) {
                mList?.get(position)?.let {
                    PayActivity.start(activity, resourceId = it.id.toString(), tag = it.type, isReMake = false)
                }
            }
        }
    }
}
