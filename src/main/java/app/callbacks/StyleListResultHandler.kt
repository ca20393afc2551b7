/*
 * Fills StyleListActivity from an AIStytleSetResultBean with a cover image, list items and
 * subtitle text.
 */
package app.callbacks

import android.view.View
import app.common.ImageLoader
import app.databinding.StyleListBinding
import com.talvoria.aiface.home.StyleListActivity
import com.talvoria.aiface.home.model.AIStytleSetResultBean

class StyleListResultHandler(private val activity: StyleListActivity) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val result = value as AIStytleSetResultBean

        ImageLoader.loadUrl(activity, result.img, (activity.binding as StyleListBinding).coverImage)

        // addData appends, so a second result adds to the items already shown; a null list adds
        // nothing.
        result.list?.let { list ->
            activity.adapter.addData(list)
        }

        // titleText shows only when the adapter is still empty after the append.
        activity.apply {
            (binding as StyleListBinding).titleText.visibility =
                if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }

        (activity.binding as StyleListBinding).subtitleText.text = result.title
    }
}
