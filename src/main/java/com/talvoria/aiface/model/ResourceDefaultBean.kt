/*
 * Immutable record of one resource; only its six text fields may be null, the seven Int fields
 * never.
 */
package com.talvoria.aiface.model

data class ResourceDefaultBean(
    val cate_id: Int,
    val desc: String?,
    val id: Int,
    val img: String?,
    val is_hot: Int,
    val is_ref: Int,
    val is_vip: Int,
    val sort: Int,
    val title: String?,
    val type: Int,
    val url: String?,
    val user_avatar: String?,
    val user_name: String?
)
