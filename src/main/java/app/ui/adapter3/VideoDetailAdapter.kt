/*
 * RecyclerView adapter for the video detail list. It loads each item's image into a
 * FrameImageBinding row and exposes listener for left-frame taps, which VideoItemClickListener
 * reports by holder position.
 */
package app.ui.adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.tyginc.ushowface.R
import videodetail.VideoDetailView

class VideoDetailAdapter(val context: Context) : RecyclerView.Adapter<VideoDetailHolder>() {

    val items: ArrayList<AIHomeItemBean> = ArrayList()

    var listener: VideoDetailView? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VideoDetailHolder, position: Int) {
        holder.apply {
            val bean = items[position]
            // The left frame shows when total_id is above 0; INVISIBLE otherwise keeps its space
            // in the layout.
            binding.leftFrame.visibility = if (bean.total_id > 0) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            binding.leftFrame.setOnClickListener(VideoItemClickListener(this))
            // Type 1 prefers first_img and falls back to img when it is null or empty, cropping to
            // fill.
            if (bean.type == 1) {
                ImageLoader.loadUrl(
                    context,
                    if (bean.first_img != null && bean.first_img!!.isNotEmpty()) bean.first_img else bean.img,
                    binding.imageView
                )
                binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                // Other types fit the whole image, using url when it is non-empty and img
                // otherwise.
                binding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                if (bean.url != null && bean.url!!.isNotEmpty()) {
                    ImageLoader.loadUrl(context, bean.url, binding.imageView)
                } else {
                    ImageLoader.loadUrl(context, bean.img, binding.imageView)
                }
            }
            // The listener is copied into the holder on each bind, so a later change reaches a row
            // only when it is rebound.
            this.listener = this@VideoDetailAdapter.listener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoDetailHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.video_detial_list_item, parent, false)
        return VideoDetailHolder(view)
    }
}
