/*
 * Ten non-null fields for one share entry; times are strings except delete_time, an Int.
 */
package com.talvoria.aiface.model

data class Share(
    val action: String,
    val create_time: String,
    val delete_time: Int,
    val from_app: Int,
    val id: Int,
    val name: String,
    val status: Int,
    val thumb: String,
    val type: Int,
    val update_time: String
)
