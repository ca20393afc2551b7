package app.callbacks

import android.content.DialogInterface
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.home.SearchActivity

/**
 * The confirm button of the search screen's "clear the history?" dialog: the stored keywords go
 * and the history tags are emptied.
 */
class ClearHistoryCallback(private val activity: SearchActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MMKV.defaultMMKV().removeValueForKey("history")
        activity.loadHistory()
    }
}
