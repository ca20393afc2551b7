/*
 * Opens the feedback detail screen when a row in the feedback list is tapped. It passes the tapped
 * FeedBackBean's id as a string extra named "id". The host must be the FeedBackListActivity, which
 * serves as the launching context.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.talvoria.aiface.mine.FeedBackDetialActivity
import com.talvoria.aiface.mine.FeedBackListActivity
import com.talvoria.aiface.mine.model.FeedBackBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class FeedBackItemClickHandler(private val host: Any) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context: Context = host as FeedBackListActivity
        val id = (adapter.getItem(position) as FeedBackBean).id.toString()
        val intent = Intent(context, FeedBackDetialActivity::class.java)
        intent.putExtra("id", id)
        context.startActivity(intent)
    }

}
