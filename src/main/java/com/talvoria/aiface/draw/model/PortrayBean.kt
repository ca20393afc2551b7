/*
 * Immutable record of one portrait entry; only isSel is a var, so its selection state can change
 * in place without copying.
 */
package com.talvoria.aiface.draw.model

data class PortrayBean(
    val complete_time: Int,
    val create_time: Int,
    val id: Int,
    val img: String,
    val is_vip: Int,
    val notice_status: Int,
    val origin_type: Int,
    val resource_id: Int,
    val result_type: Int,
    val result_url: String,
    val status: Int,
    val title: String,
    val type: Int,
    val uid: Int,
    val user_img: String,
    var isSel: Boolean
)
