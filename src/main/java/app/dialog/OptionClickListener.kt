package app.dialog

import android.view.View
import app.cutvideo.listeners.PlayFragment
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog
import com.talvoria.aiface.playmethod.MattingActivity

class OptionClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 requires a CoupleMakeFaceDialog owner. It deselects the cropLeft tag (empty
            // when there is no tag) before calling onDelClick(0).
            0 -> {
                (owner as CoupleMakeFaceDialog).deselectMaterial(
                    owner.binding?.cropLeft?.tag?.toString() ?: ""
                )
                owner.listener?.onDelClick(0)
            }
            else -> {
                // Other kinds require a PlayFragment owner.
                MattingActivity.start(
                    (owner as PlayFragment).requireActivity(),
                    6
                )
            }

        }
    }

}
