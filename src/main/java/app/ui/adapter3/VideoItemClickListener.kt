/*
 * Reports the holder's position at tap time to its listener's onStyleClick.
 */
package app.ui.adapter3

import android.view.View

class VideoItemClickListener(val holder: VideoDetailHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener?.onStyleClick(holder.position)
    }
}
