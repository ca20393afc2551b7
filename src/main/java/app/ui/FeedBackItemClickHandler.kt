package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.talvoria.aiface.mine.FeedBackDetialActivity
import com.talvoria.aiface.mine.FeedBackListActivity
import com.talvoria.aiface.mine.model.FeedBackBean
import java.util.concurrent.atomic.AtomicReference

class FeedBackItemClickHandler(private val host: Any) :
    k0.c_2.c_3<Void>,
    q3.d_2 {

    /**
     * The completer goes into the shared reference and replaces any earlier one. The string only
     * labels the future.
     */
    override fun c(completer: k0.c_2.a_2<Void>): Any? {
        (host as AtomicReference<k0.c_2.a_2<Void>>).set(completer)
        return "startRecording"
    }

    override fun onItemClick(adapter: m3.e_2<*, *>, view: View, position: Int) {
        val context: Context = host as FeedBackListActivity
        // The id is passed as a string extra named "id".
        val id = (adapter.getItem(position) as FeedBackBean).id.toString()
        val intent = Intent(context, FeedBackDetialActivity::class.java)
        intent.putExtra("id", id)
        context.startActivity(intent)
    }

}
