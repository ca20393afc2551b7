/*
 * Holds one collection entry with text, author, flags and attachments.
 */
package com.talvoria.aiface.home.model

/**
 * delete_time, id, is_vip, sort, status, status_ios and type must always be passed; the rest have
 * defaults.
 */
data class BeautyCollectionBean(
    val attach_count: Int = 0,
    var collection_status: Int = 0,
    val content: String? = "",
    val create_time: String? = "",
    val delete_time: Int,
    val desc: String? = "",
    val en_content: String? = "",
    val id: Int,
    val is_vip: Int,
    val sort: Int,
    val status: Int,
    val status_ios: Int,
    val title: String? = "",
    val type: Int,
    val update_time: String? = "",
    val user_avatar: String? = "",
    val user_name: String? = "",
    val attach: List<AttachsBean> = mutableListOf(),
    val resource_id:Int = 0,
    val uid:Int = 0,
    var isSel:Boolean = false,
)
