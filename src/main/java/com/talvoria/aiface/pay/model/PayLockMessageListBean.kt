/*
 * Immutable value type holding one record's fields. The String properties may be null and the Int
 * ones may not, and being a data class gives equality and copy over every field.
 */
package com.talvoria.aiface.pay.model

data class PayLockMessageListBean(
    val avatar: String?,
    val avatar_new: String?,
    val create_time: String?,
    val delete_time: Int,
    val from_app: Int,
    val id: Int,
    val ios_max: Int,
    val ios_min: Int,
    val max: Int,
    val min: Int,
    val remark: String?,
    val sort: Int,
    val status: Int,
    val title: String?,
    val type: Int,
    val update_time: String?,
    val version: Int,

    )
