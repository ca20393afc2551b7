/*
 * Handles clicks, and kind selects both the owner type and the action. Kind 0 reports deletion of
 * slot 0 to a CoupleMakeFaceDialog's listener, kind 1 opens the feedback list from
 * FeedBackActivity, and any other kind finishes the PlayFragment's activity.
 */
package app.dialog

import android.content.Intent
import android.view.View
import app.cutvideo.listeners.PlayFragment
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog
import com.talvoria.aiface.mine.FeedBackActivity
import com.talvoria.aiface.mine.FeedBackListActivity

class FeedbackClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (owner as CoupleMakeFaceDialog).listener?.onDelClick(0)
            }
            1 -> {
                val activity = owner as FeedBackActivity
                val intent = Intent(owner,FeedBackListActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                (owner as PlayFragment).requireActivity().finish()
            }
        }
    }

}
