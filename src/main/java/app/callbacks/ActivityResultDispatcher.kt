/*
 * One object serves two screens: as an activity-result callback it treats its stored activity as
 * MyCompositionVideoListActivity, and as an item-click listener it treats it as StyleListActivity.
 * Because the field is typed Any, each entry point relies on the dispatcher having been registered
 * from its own screen.
 */
package app.callbacks

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import share.GeometryHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.talvoria.aiface.home.StyleListActivity
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.libbase.base.BaseActivity

class ActivityResultDispatcher(activity: BaseActivity<*, *>) : OnItemClickListener, ActivityResultCallback<ActivityResult> {

    @JvmField
    val activity: Any = activity

    override fun onActivityResult(result: ActivityResult) {
        val r = result
        val activity = activity as MyCompositionVideoListActivity
        // Results other than RESULT_OK are ignored; with a null data intent or missing extras,
        // empty strings are passed to the dialog.
        if (r.resultCode == Activity.RESULT_OK) {
            activity.showCoupleDialog(
                r.data?.getStringExtra("ossUrl") ?: "",
                r.data?.getStringExtra("srcPath") ?: "",
                r.data?.getStringExtra("md5") ?: "")
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = activity as StyleListActivity
        // Unchecked cast: the adapter's data must be an ArrayList of AIHomeItemBean.
        val list = adapter.data as ArrayList<AIHomeItemBean>
        // The position comes from the same adapter, so it indexes the list that is handed to
        // GeometryHelper below.
        val bean = list[position]
        // The whole list is stored in GeometryHelper.items before navigation; only position and type
        // go as arguments.
        GeometryHelper.items = list
        VideoDetialActivity.startDetail(activity, position, bean.type, false, false, 0, false, 0, false)
    }
}
