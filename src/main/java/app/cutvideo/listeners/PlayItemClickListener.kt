/*
 * Forwards a row click to the adapter's item listener with the item captured at bind time, and
 * looks the listener up on each click.
 */
package app.cutvideo.listeners

import android.view.View
import com.talvoria.aiface.playmethod.model.PlayItemBean

class PlayItemClickListener(
    adapter: PlayFragment.PlayListAdapter,
    data: PlayItemBean
) : View.OnClickListener {
    private val adapter:PlayFragment.PlayListAdapter = adapter
    private val data:PlayItemBean = data
    override fun onClick(v: View?) {
        adapter.listener?.onItemClick(data)
    }
}
