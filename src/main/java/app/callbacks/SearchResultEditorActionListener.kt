/*
 * Reruns the search on SearchResultActivity when the keyboard's search action is pressed.
 */
package app.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.talvoria.aiface.home.SearchResultActivity

class SearchResultEditorActionListener(@JvmField val activity: SearchResultActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search()
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false
    }
}
