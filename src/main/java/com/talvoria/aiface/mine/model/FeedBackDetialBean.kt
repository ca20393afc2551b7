/*
 * Holds one feedback entry together with the admin's reply fields; every property is read-only.
 */
package com.talvoria.aiface.mine.model

data class FeedBackDetialBean(
    val id: Int,
    val content: String,
    val feedback_imgs: String,
    val status: Int,
    val c_time: String,
    val uid: Int,
    val admin_uid: Int,
    val remark: String,
    val admin_remark: String,
    val reply_imgs: String,
    val remark_time: String? = "",
    val feedback_imgs_array: List<String>
)
