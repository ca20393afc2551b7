package app.ui

import android.database.Cursor
import androidx.activity.result.ActivityResult
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.playmethod.MattingActivity

class MattingResultHandler(private val host: Any) :
    k0.c_2.c_3<Void>,
    ListenerSet.Event<Player.Listener>,
    l4.s_2.b_2,
    androidx.activity.result.a_2<ActivityResult> {

    override fun a(result: ActivityResult) {
        val activity = host as MattingActivity
        // The picked image is applied only for RESULT_OK with at least one selection.
        if (result.a == -1) {
            val selectList: ArrayList<LocalMedia> = qa.j.b(result.b)
            if (selectList.isNotEmpty()) {
                val path: String = selectList[0].c
                // The path is stored before loading, so the activity keeps the latest pick.
                activity.imagePath = path
                activity.loadImage(path)
            }
        }
    }

    override fun c(completer: k0.c_2.a_2<Void>): Any? {
        val reader = host as g2_2
        // The completer is stored under the reader's lock. The returned string only labels the
        // future.
        synchronized(reader.a) {
            reader.k = completer
            return "ProcessingImageReader-close"
        }
    }

    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.w(host as SimpleBasePlayer.State, listener)
    }

    // Groups the rows by the id in the first column
    override fun apply(cursor: Any?): Any? {
        // The map is filled in place, and each key's set is created on its first row.
        val map = host as MutableMap<Long, MutableSet<l4.s_2.c_2>>
        val rows = cursor as Cursor
        while (rows.moveToNext()) {
            val key = rows.getLong(0)
            var set = map[key]
            if (set == null) {
                set = HashSet()
                map[key] = set
            }
            set.add(l4.s_2.c_2(rows.getString(1), rows.getString(2), null))
        }
        // The result lives in the map, so nothing is returned.
        return null
    }


}
