/*
 * Routes a tap on a user work row using the adapter's flags. Edit mode toggles selection and
 * rebinds the row. When openDetail is set, the detail activity starts with id, resId and img
 * extras. Otherwise the video list opens at the tapped position.
 */
package app.mine.adapter

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import share.GeometryHelper
import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.aiface.mine.model.UserWorkBean

class UserWorkClickListener(
    private val adapter: UserWorkAdapter,
    private val item: UserWorkBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.editMode) {
            item.isSel = !item.isSel
            adapter.notifyItemChanged(holder.position)
        } else {
            if (adapter.openDetail) {
                val context = adapter.context
                val intent = Intent(context, PortrayPersonWorksDetialActivity::class.java)
                intent.putExtra("id", item.id.toString())
                intent.putExtra("resId", item.total_id.toString())
                intent.putExtra("img", item.img?:"")
                context.startActivity(intent)
            } else {
                // The cast throws ClassCastException unless adapter.data is an ArrayList. The
                // whole list is shared through GeometryHelper.buffer, not the intent.
                GeometryHelper.buffer = adapter.data as ArrayList<UserWorkBean>
                // The last argument is true only for result_type 99. For example, a work with
                // result_type 1 passes false.
                MyCompositionVideoListActivity.start(adapter.context, item.type, holder.position, item.result_type == 99)
            }
        }
    }
}
