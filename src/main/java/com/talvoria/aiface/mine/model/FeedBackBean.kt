/*
 * Holds one feedback entry; only feedback_imgs_array may be null, so readers must handle that
 * case.
 */
package com.talvoria.aiface.mine.model

data class FeedBackBean(
    val c_time: String,
    val content: String,
    val feedback_imgs: String,
    val feedback_imgs_array: List<String>?,
    val id: Int,
    val status: Int,
    val uid: Int
)
