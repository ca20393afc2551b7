/*
 * Holds a row's bound views and the listener copied in by VideoDetailAdapter; getCover exposes the
 * image view.
 */
package app.ui.adapter3

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameImageBinding
import videodetail.VideoDetailView

class VideoDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val view: View = itemView

    val binding: FrameImageBinding = FrameImageBinding.bind(itemView)

    /**
     * Null until the adapter binds the row.
     */
    var listener: VideoDetailView? = null

    fun getCover(): ImageView {
        return binding.imageView
    }
}
