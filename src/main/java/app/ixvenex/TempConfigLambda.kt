/*
 * Applies template config: the right panel shows only when is_local_open is 1, and the video
 * duration limit is stored on GeometryHelper.
 */
package app.ixvenex

import android.view.View
import share.GeometryHelper
import com.talvoria.aiface.customtemplate.model.TempConfigSetBean

class TempConfigLambda(private val fragment: CustomTemplateFragment) : (TempConfigSetBean?) -> Unit {
	override fun invoke(data: TempConfigSetBean?) {
		// A null bean throws here, before any view is changed.
		data!!
		fragment.binding?.rightPanel?.visibility = if (data.is_local_open == 1) View.VISIBLE else View.GONE
		// The limit is held on GeometryHelper rather than the fragment, so it applies wherever
		// that value is read.
		GeometryHelper.limit = data.video_max_duration.toInt()
	}
}
