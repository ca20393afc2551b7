/*
 * Holds a feedback category; every field has a default, so it can be built with no arguments.
 */
package com.talvoria.aiface.mine.model

data class FeedBackCateBean(
    val id: Int = 0,
    val title: String = "",
    val remark: String? = "",
    var status: Int = 0,
    var isSel: Boolean = false
)
