/*
 * RecyclerView adapter that shows each BeautyCollectionBean in items as a collection grid row.
 * Every bind attaches fresh click objects that hold this adapter and the row's bean. Item taps
 * open screens directly, while collect and more-icon taps go through listener, which stays silent
 * when it is null.
 */
package app.ui.adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BeautyCollectionBinding
import com.talvoria.aiface.home.model.BeautyCollectionBean
import com.tyginc.ushowface.R

class BeautyCollectionAdapter(val context: Context) :
    RecyclerView.Adapter<BeautyCollectionAdapter.BeautyCollectionHolder>() {

    val items: ArrayList<BeautyCollectionBean> = ArrayList()

    var listener: BeautyCollectionListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BeautyCollectionHolder, position: Int) {
        holder.apply {
            val bean = items[position]
            // A null content becomes an empty string; the grid shows as collected only when
            // collection_status is 1.
            binding.collectionView.initGridView(
                bean.content ?: "",
                bean.attach_count,
                bean.attach,
                bean.collection_status == 1
            )

            binding.collectionView.setOnItemClickListener(BeautyItemClickListener(this@BeautyCollectionAdapter, bean))
            // The position is the one at bind time, passed to onCollect with the bean id.
            binding.collectionView.setCollectListener(CollectClickListener(this@BeautyCollectionAdapter, bean, position))
            binding.collectionView.setMoreIcon(R.mipmap.icon_collection_more)
            binding.collectionView.setMoreListener(MoreClickListener(this@BeautyCollectionAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyCollectionHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.beauty_collection_list_item, parent, false)
        return BeautyCollectionHolder(view)
    }


    /**
     * View binding is created once per holder and reused for every bind.
     */
    class BeautyCollectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = BeautyCollectionBinding.bind(view)
    }

    interface BeautyCollectionListener {
        fun onCollect(id: Int, position: Int)
        fun onMoreClick()
    }
}
