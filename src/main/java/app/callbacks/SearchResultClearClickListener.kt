/*
 * Clears the result screen's search box and then calls search again right away, after the text has
 * been emptied.
 */
package app.callbacks

import android.view.View
import app.databinding.SearchResultActivityBinding
import com.talvoria.aiface.home.SearchResultActivity

class SearchResultClearClickListener(@JvmField val activity: SearchResultActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        (activity.binding as SearchResultActivityBinding).etSearch.setText("")
        activity.search()
    }
}
