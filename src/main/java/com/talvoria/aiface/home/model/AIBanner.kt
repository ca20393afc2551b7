/*
 * Immutable banner record in which android_url is the only property that may be null, so every
 * other value must be supplied on construction.
 */
package com.talvoria.aiface.home.model

data class AIBanner(
    val android_url: String?,
    val create_time: String,
    val delete_time: Int,
    val desc: String,
    val id: Int,
    val img: String,
    val os_type: Int,
    val resource_id: Int,
    val resource_type: Int,
    val sort: Int,
    val status: Int,
    val title: String,
    val type: Int,
    val update_time: String,
    val total_id: Int,
    val play_type:Int
)
