/*
 * Shows a list of language choices and marks the one currently in effect. Four entries are built
 * from ids paired with labels from a string array. The "system" entry starts selected, and if
 * `LocaleUtil` reports a saved language, the row whose id matches that locale takes the selection
 * instead. The adapter draws each row and shows the check icon only on the selected one. Row taps
 * and the toolbar save action go to listeners that receive this activity.
 */
package com.talvoria.aiface.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.data.MineViewModel

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.mine.model.LanguageItemBean
import com.talvoria.libbase.base.AppbarActivity
import com.tyginc.ushowface.R

import app.mine.LanguageConfirmClickListener
import app.mine.LanguageItemClickListener

import app.common.LocaleUtil

import com.chad.library.adapter.base.BaseQuickAdapter

import app.databinding.RecyclerBinding

/**
 * 语言设置
 */
class LanguageSetActivity : AppbarActivity<MineViewModel, RecyclerBinding>() {
    /**
     * Public so the listeners that receive this activity can reach the rows.
     */
    val adapter = LanguageItemAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(MineViewModel::class.java)
        bindContent(
            DataBindingUtil.inflate<RecyclerBinding>(
                layoutInflater,
                R.layout.activity_language_set,
                null, false
            )
        )
        setToolbarTitle(resources.getString(R.string.set_text_language))
        val confirm = resources.getString(R.string.btn_save)
        setToolbarRightClick(confirm, LanguageConfirmClickListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        val list = ArrayList<LanguageItemBean>()
        val languages =
            resources.getStringArray(R.array.language_array)
        // The array must hold at least four labels or these index reads throw. The first three
        // arguments are the id, label and initial selected flag.
        list.add(LanguageItemBean("system", languages[0], true))
        list.add(LanguageItemBean("zh-CN", languages[1], false))
        list.add(LanguageItemBean("zh-TW", languages[2], false))
        list.add(LanguageItemBean("en-US", languages[3], false))
        // When no language has been saved, the "system" default set above stands.
        if (LocaleUtil.isLanguageSet()) {
            val locale = LocaleUtil.getLocale()
            // The locale is rebuilt as "language-COUNTRY" to match the ids, e.g. language "zh" and
            // country "TW" give "zh-TW", which selects only the third entry.
            var language = locale.language
            val country = locale.country
            // Without a country the id stays bare, e.g. "en", which matches no entry, so no row
            // ends up selected.
            if (country.isNotEmpty())
                language += "-$country"
            for (bean in list) {
                bean.isSel = bean.id == language
            }
        }
        // Selection flags are settled before the rows are added, so the first draw is already
        // correct.
        adapter.addData(list)
        adapter.setOnItemClickListener(LanguageItemClickListener(this))
    }

    class LanguageItemAdapter : BaseQuickAdapter<LanguageItemBean, BaseViewHolder>(
        R.layout.language_list_item
    ) {
        override fun convert(holder: BaseViewHolder, item: LanguageItemBean) {
            val selImage = holder.getView<ImageView>(R.id.iv_sel)
            holder.setText(R.id.tv_language, item.item)
            // GONE also frees the icon's space in unselected rows.
            selImage.visibility = if (item.isSel) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Equals the list index of the "system" entry.
         */
        const val DEFAULT_POSITION = 0
    }
}
