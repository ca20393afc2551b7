/*
 * Handles taps on rows of the AIHomeListFragment list. Items of type 4 open a portrait detail
 * screen by id. Every other item opens the video detail screen at the tapped position, then
 * reports the click through the fragment's view model.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import viewmodel.ResultCallback
import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.home.AIHomeListFragment
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import share.GeometryHelper

class ItemClickHandler(private val fragment: AIHomeListFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.apply {
            // Guards against a position past the end of the adapter's data before getItem is
            // called.
            if (adapter.data.size > position) {
                val item = adapter.getItem(position) as AIHomeItemBean?
                if (item != null) {
                    // Type 4 is the only case that skips both the shared list and the click
                    // report.
                    if (item.type == 4) {
                        val activity = requireActivity()
                        val id = item.id.toString()
                        val i = Intent(activity, PortrayPersonDetialActivity::class.java)
                        i.putExtra("id", id)
                        activity.startActivity(i)
                    } else {
                        // Falls back to 1 when the fragment has no arguments or no "type" entry.
                        val type = arguments?.getInt("type", 1) ?: 1
                        // startDetail is given only an index, so the list that index belongs to is
                        // stored in GeometryHelper.items first; reordering these two calls would
                        // pair the index with whatever list was stored before.
                        GeometryHelper.items = adapter.data as ArrayList<AIHomeItemBean?>

                        VideoDetialActivity.startDetail(
                            requireActivity(),
                            position,
                            type,
                            false,
                            false,
                            0,
                            true,
                            0,
                            false
                        )

                        viewModel?.let { vm ->
                            val resourceId = item.resource_id
                            val params = hashMapOf(
                                "resource_id" to resourceId.toString(),
                                "resource_type" to 1.toString()
                            )

                            // The click report is enqueued after navigation starts. Its outcome
                            // goes only to ResultCallback and does not affect the screen
                            // change.
                            vm.api.reportResourceClick(vm.encodeParams(params))
                                .enqueue(ResultCallback())
                        }
                    }
                }
            }
        }
    }
}
