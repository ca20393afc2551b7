/*
 * Shows a received list of strings as tags in the search screen's hot tag group.
 */
package app.callbacks

import app.databinding.SearchBaseBinding
import com.talvoria.aiface.home.SearchActivity

class SearchTagsLambda(@JvmField val activity: SearchActivity) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // Unchecked cast: the value must be a List of String.
        val list = result as List<String>
        (activity.binding as SearchBaseBinding).hotTagGroup.setTags(list)
    }
}
