package com.talvoria.aiface.mine.model

/**
 * 描   述：语言item bean
 */
data class LanguageItemBean(
    var id: String,
    val item: String = "",
    var isSel: Boolean = false
) {
}
