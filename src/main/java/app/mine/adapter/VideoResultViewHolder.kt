/*
 * Holds one result cell and binds ItemViewBinding once at creation, so each rebind reuses the
 * views it already found.
 */
package app.mine.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemViewBinding

class VideoResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val view: View = itemView
    val binding: ItemViewBinding = ItemViewBinding.bind(itemView)

    public fun getCover(): ImageView {
        return binding.ivCover
    }
}
