/*
 * Holds one collected item; only url and isSel are mutable, so equality and hashCode can change
 * after construction.
 */
package com.talvoria.aiface.mine.model

data class CollectItemBean(
    val id: Int,
    val img: String,
    var url: String,
    val img_height: Int,
    val img_width: Int,
    val is_vip: Int,
    val resource_id: Int,
    val status: Int,
    val title: String,
    val type: Int,
    val uid: Int,
    val update_time: String,
    var isSel: Boolean
)
