/*
 * Passes a click on the view it is attached to on to the adapter's add-click listener, if one is
 * set.
 */
package app.mine

import android.view.View
import com.talvoria.aiface.mine.FeedBackActivity

class FeedBackClickListener(
    private val adapter: FeedBackActivity.FeedBackImgAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener?.onAddClick()
    }

}
