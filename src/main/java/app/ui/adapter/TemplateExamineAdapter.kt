/*
 * Shows AIHomeItemBean entries in a RecyclerView and uses each entry's status as its view type.
 * Status 2 rows show a cover image with a play icon and a selection marker. Every other status
 * shows a review card with a locale-specific badge, a status title and a retry button. Taps are
 * wrapped in ItemSelectClickListener and ItemRetryClickListener, which read selectionMode and
 * listener from this adapter at click time.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.tyginc.ushowface.R
import app.common.ImageLoader
import app.common.LocaleUtil
import app.databinding.ConstraintCardBinding
import app.databinding.ImageItemBinding
import androidx.viewbinding.ViewBindings

class TemplateExamineAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill and change this list directly. The adapter never notifies for it, so whoever
     * edits it must call the notify methods afterwards.
     */
    val items = ArrayList<AIHomeItemBean>()
    /**
     * Read at bind time to show the choose marker, and on each click by ItemSelectClickListener.
     * Changing it affects visible rows only after they are rebound.
     */
    var selectionMode: Boolean = false
    /**
     * When this is null, retry taps and non-selection row clicks are silently dropped.
     */
    var listener: ItemActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder { 
	        // Only status 2 gets the composition layout; status 1 or any other value falls through
	        // to the review card.
	        if (viewType == 2) { val view = LayoutInflater.from(context).inflate(R.layout.composition_list_item, parent, false);
            return CompositionViewHolder(view)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.template_examine_list_item, parent, false);
        return ExamineViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The status doubles as the view type, so it must match the checks in onCreateViewHolder and
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int { return items[position].status
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { 
	        val item = items[position];
        if (holder is CompositionViewHolder) {
            ImageLoader.loadUrl(context, item.img, holder.binding.coverImage)
            holder.binding.playImage.visibility = View.VISIBLE
            holder.binding.chooseImage.visibility = if (selectionMode) View.VISIBLE else View.GONE
            holder.binding.chooseImage.isSelected = item.isSel
            // A fresh listener is attached on every bind and captures this position, so
            // notifyItemChanged refreshes the same row.
            holder.binding.rootLayout.setOnClickListener(ItemSelectClickListener(this, item, position))
        } else if (holder is ExamineViewHolder) { var localeCode = "zh_CN";
            val locale = LocaleUtil.getLocale(); val langCountry = locale.language + "-" + locale.country;
            if (!TextUtils.isEmpty(langCountry)) {
                // 映射如下： 1、英文 en 2、繁体中文 zh_TW 3、简体中文 zh_CN
                if (langCountry.startsWith("en")) {
                    localeCode = "en"
                } else if (langCountry.contains("zh-TW") || langCountry.contains("zh-HK") || langCountry.contains("zh-MO") || langCountry.contains("zh-SG")) {
                    localeCode = "zh_TW"
                }
            }
            when (localeCode) {
                "en" -> {
                    // Status 1 shows the under-review badge; any other status shows the failure
                    // badge.
                    val resourceId = if (item.status == 1) { R.mipmap.en_icon_examining } else { R.mipmap.en_icon_examine_fairture }
                    holder.binding.imageView.setImageResource(resourceId)
                }

                "zh_TW" -> {
                    val resourceId = if (item.status == 1) { R.mipmap.tw_icon_examining } else { R.mipmap.tw_icon_examine_fairture }
                    holder.binding.imageView.setImageResource(resourceId)
                }

                else -> {
                    val resourceId = if (item.status == 1) { R.mipmap.icon_examining } else { R.mipmap.icon_examine_fairture }
                    holder.binding.imageView.setImageResource(resourceId)
                }
            }
            // Follows the same status rule as the badge: 1 picks the waiting text, anything else
            // the failure text.
            holder.binding.titleText.text =
                context.resources.getString(if (item.status == 1) R.string.temp_patient_wait else R.string.temp_patient_fail)
            holder.binding.button.setOnClickListener(ItemRetryClickListener(this, item))
        }
    }

    class ExamineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks up each required child in turn and sets missingId before every lookup, so the
         * exception below names the first absent view. The root itself must be a ConstraintLayout,
         * or the cast throws.
         */
        val binding: ConstraintCardBinding = run {
            // id of the view being looked up, reported if it is missing
            var missingId = R.id.btn_refresh
            val button = ViewBindings.findChildViewById<View>(view, R.id.btn_refresh) as Button?
            if (button != null) {
                missingId = R.id.iv_cover
                val cover = ViewBindings.findChildViewById<View>(view, R.id.iv_cover) as ImageFilterView?
                if (cover != null) {
                    missingId = R.id.iv_examining
                    val examining = ViewBindings.findChildViewById<View>(view, R.id.iv_examining) as ImageView?
                    if (examining != null) {
                        missingId = R.id.iv_time
                        val time = ViewBindings.findChildViewById<View>(view, R.id.iv_time) as ImageView?
                        if (time != null) {
                            missingId = R.id.tv_tips
                            val tips = ViewBindings.findChildViewById<View>(view, R.id.tv_tips) as TextView?
                            if (tips != null) {
                                return@run ConstraintCardBinding(view as ConstraintLayout, button, cover, examining, time, tips)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    class CompositionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ImageItemBinding.bind(itemView)
    }

    interface ItemActionListener {
        fun onItemClick(item: AIHomeItemBean, position: Int)
        fun onItemRetry(item: AIHomeItemBean)
    }
}
