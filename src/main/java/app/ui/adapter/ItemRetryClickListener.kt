/*
 * Forwards a retry tap on one card to the adapter's listener, if one is set.
 */
package app.ui.adapter

import com.talvoria.aiface.home.model.AIHomeItemBean

class ItemRetryClickListener(private val adapter: TemplateExamineAdapter, private val item: AIHomeItemBean) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) { adapter.listener?.onItemRetry(item) }
}
