/*
 * Shows a bottom dialog listing report reasons read from a string-array resource, each drawn as a
 * selectable text row. onContentReady fills ReasonAdapter with one unselected ReportReason per
 * array entry, then attaches the adapter to the list. The constructor's listener takes a reason, a
 * content string and this dialog.
 */
package com.talvoria.aiface.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.libbase.dialog.BottomDialog
import com.tyginc.ushowface.R
import app.databinding.FrameTextBinding2
import app.databinding.ReportDialogBinding
import app.dialog.ReportItemClickListener

class ReportDialog(activity: Activity, val listener: (reason: String, content: String,
                                                      dialog: ReportDialog) -> Unit):
    BottomDialog(activity) {

    /**
     * text holds the array entry, and id holds its 1-based position as a string, not a resource
     * id.
     */
    data class ReportReason(var isSel: Boolean, var text: String, var id: String)

    class ReasonAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.dialog_report_reason_list_item) {
        /**
         * Each item is cast to ReportReason, so any other item type throws ClassCastException.
         */
        override fun convert(holder: BaseViewHolder, item: Any) {
            val reason = item as ReportReason
            val binding = FrameTextBinding2.bind(holder.itemView)
            binding.tvItem.text = reason.text
            binding.tvItem.isSelected = reason.isSel
            binding.root.setOnClickListener(
                ReportItemClickListener(this, reason)
            )
        }
    }

    var binding: ReportDialogBinding? = null

    var reasonAdapter: ReasonAdapter? = null

    override fun onViewAttached() {

    }

    override fun createContentView(): View {
        binding = ReportDialogBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onContentReady() {
        disableCancel()
        binding?.dialog = this
        // The cast throws if window is null, since null can't be cast to the non-null LayoutParams
        // type.
        val params = window?.attributes as WindowManager.LayoutParams
        params.gravity = Gravity.BOTTOM
        window?.attributes = params
        reasonAdapter = ReasonAdapter()
        val reasonList = arrayListOf<ReportReason>()
        val reasonIds = context.resources.getStringArray(R.array.dialog_report_content_list)
        for (i in reasonIds.indices) {
            val id = reasonIds[i]
            // Each array entry becomes text and its index plus one becomes id; for example, three
            // entries give ids "1", "2" and "3".
            reasonList += ReportReason(false, id, (i + 1).toString())
        }
        reasonAdapter?.addData(reasonList)
        binding?.imageListView?.adapter = reasonAdapter
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

    }
}
