/*
 * Holds a style set with its text, images, status and item list.
 */
package com.talvoria.aiface.home.model

import com.talvoria.aiface.model.UserDefaultImgBean

/**
 * Both lists may be null, and user_default_img can be omitted.
 */
data class AIStytleSetResultBean(
    val create_time: String,
    val desc: String,
    val id: Int,
    val img: String,
    val list: List<AIHomeItemBean>?,
    val status: Int,
    val title: String,
    val update_time: String,
    val bg_img: String,
    val user_default_img: List<UserDefaultImgBean>? = null,
)
