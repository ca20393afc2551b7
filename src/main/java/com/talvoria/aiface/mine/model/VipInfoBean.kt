/*
 * Groups VIP membership values into one immutable data class with no logic of its own.
 */
package com.talvoria.aiface.mine.model

/**
 * Only vip_btn_desc, vip_desc and vip_type_id lack defaults, so every construction must supply
 * them.
 */
data class VipInfoBean(
    val id: Int = 0,
    val uid: Int = 0,
    val c_time: String? = "",
    val e_time: String? = "",
    val date_v: String? = "",
    val status: Int = 0,
    val vip_type: String? = "",
    val u_time: String? = "",
    val e_time_int: String? = "",
    val e_time_day: String? = "",
    val vip_end_status: Int = 0,
    val expire_day: Int? = 0,
    val expire_time: String? = "",
    val vip_btn_desc: String,
    val vip_desc: String,
    val vip_type_id: Int
)
