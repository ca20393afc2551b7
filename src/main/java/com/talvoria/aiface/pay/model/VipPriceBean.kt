/*
 * Holds one VIP price option as an immutable record except isSel, the only var, so selection can
 * be toggled in place without copying; the last four fields have defaults.
 */
package com.talvoria.aiface.pay.model

data class VipPriceBean(
    val content: String,
    val day: Int,
    val desc: String,
    val discount_desc: String,
    val discount_title: String,
    val id: Int,
    val money: String,
    val old_money: Int,
    val product_id: String,
    val save_day: Int,
    val sort: Int,//排序
    val status: Int,
    val times: Int,
    val title: String,
    val type: String,
    val banner_img: String? = "",
    val money_unit: String? = "",
    val purchase_type: Int = 0,
    //价格框是否选中
    var isSel: Boolean = false,
)
