/*
 * Shows result covers for user works in a RecyclerView with a single view type. Callers fill the
 * public dataList and must notify the adapter themselves, because nothing here does. Each cover
 * loads from result_url into the holder's cached binding.
 */
package app.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import com.talvoria.aiface.mine.model.UserWorkBean
import com.tyginc.ushowface.R

class UserWorkAdapter2(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers change this list directly, so they must call a notify method afterwards to refresh
     * the rows.
     */
    val dataList = ArrayList<UserWorkBean>()
    val context = context

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder always returns a VideoResultViewHolder.
        val viewHolder = holder as VideoResultViewHolder
        val data = dataList[position]

        // The VIP badge is always hidden in this list.
        viewHolder.binding.ivVip.visibility = View.GONE

        // result_type 1 fills the cell by cropping, and any other type scales the whole image to
        // fit.
        if (data.result_type == 1) {
            viewHolder.binding.ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
        } else viewHolder.binding.ivCover.scaleType = ImageView.ScaleType.FIT_CENTER

        ImageLoader.loadUrl(context, data.result_url, viewHolder.binding.ivCover)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Passing parent with attachToRoot false applies the parent's layout params and leaves
        // attaching to the RecyclerView.
        val itemView = inflater.inflate(R.layout.mycomposition_video_result_list_item, parent, false)
        return VideoResultViewHolder(itemView)
    }

}
