/*
 * RecyclerView adapter for collected items that uses one layout for the whole list, chosen by the
 * constructor's viewType. A viewType of 6 builds a ChooseViewHolder over the card layout, and any
 * other value builds a CompositionViewHolder. Callers fill dataList and set editable directly,
 * then notify the adapter themselves. Each bound row gets a CollectItemClickListener, which
 * forwards the item and its bind-time position to itemClickListener.
 */
package app.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.databinding.CardItemBinding
import app.databinding.ImageItemBinding
import com.talvoria.aiface.mine.model.CollectItemBean
import com.tyginc.ushowface.R
import androidx.viewbinding.ViewBindings

class CollectAdapter(
    val context: Context,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers own and change this list; the adapter makes no notify calls when it changes.
     */
    val dataList: ArrayList<CollectItemBean> = ArrayList()
    /**
     * When true, every row shows its selection marker. It is read only while binding.
     */
    var editable: Boolean = false
    var itemClickListener: OnItemSelectListener? = null

    override fun getItemCount(): Int = dataList.size
    /**
     * Every row reports the same type, so RecyclerView passes this constructor value to
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        when (holder) {
            is ChooseViewHolder -> {
                holder.binding.ivChoose.visibility = if (editable) View.VISIBLE else View.GONE
                ImageLoader.loadUrl(context, item.img, holder.binding.ivCover)
                holder.binding.ivChoose.isSelected = item.isSel
            }
            is CompositionViewHolder -> {
                holder.binding.chooseImage.visibility = if (editable) View.VISIBLE else View.GONE
                ImageLoader.loadUrl(context, item.img, holder.binding.coverImage)
                holder.binding.playImage.visibility = if (item.type == 1) View.VISIBLE else View.GONE
                holder.binding.chooseImage.isSelected = item.isSel
            }
        }
        // The listener captures the bind-time position, and that is the value itemClickListener
        // receives.
        holder.itemView.setOnClickListener(CollectItemClickListener(this, item, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Example: CollectAdapter(ctx, 6) inflates emotic_list_item for every row, while
        // CollectAdapter(ctx, 0) uses composition_list_item.
        return if (viewType == 6) {
            ChooseViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.emotic_list_item,
                    parent,
                    false
                )
            )
        } else {
            CompositionViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.composition_list_item,
                    parent,
                    false
                )
            )
        }
    }

    class CompositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ImageItemBinding = ImageItemBinding.bind(itemView)
    }

    class ChooseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: CardItemBinding

        /**
         * missingId is moved forward just before each lookup. When a lookup returns null, it still
         * holds the id of that view.
         */
        init {
            var missingId = R.id.iv_choose
            var found: CardItemBinding? = null
            val chooseView = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_choose)
            if (chooseView != null) {
                missingId = R.id.iv_cover
                val coverView = ViewBindings.findChildViewById<ImageFilterView>(itemView, R.id.iv_cover)
                if (coverView != null) {
                    missingId = R.id.iv_model
                    val modelView = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_model)
                    if (modelView != null) {
                        // The root cast throws ClassCastException if the inflated root is not a
                        // ConstraintLayout.
                        found = CardItemBinding(itemView as ConstraintLayout, chooseView, coverView, modelView)
                    }
                }
            }
            // Fails with the id of the first child view that is missing
            binding = found ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
        }
    }

    /**
     * Receives the tapped item together with the position it had when its row was last bound.
     */
    interface OnItemSelectListener {
        fun onItemSelected(item: CollectItemBean, position: Int)
    }
}
