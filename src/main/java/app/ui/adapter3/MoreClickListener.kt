/*
 * Forwards a more-icon tap to the adapter's listener; nothing happens when it is null.
 */
package app.ui.adapter3

import android.view.View

class MoreClickListener(val owner: BeautyCollectionAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.listener?.onMoreClick()
    }

}
