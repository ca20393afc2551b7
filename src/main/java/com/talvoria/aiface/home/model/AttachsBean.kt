/*
 * Holds one attachment record; every field has a default, allowing a no-argument instance.
 */
package com.talvoria.aiface.home.model

data class AttachsBean(
    val id: Int = 0,
    val is_encrypt: Int = 0,
    val sort: Int = 0,
    val tuwen_id: Int = 0,
    var url: String? = "",
    var is_mark: Int = 0,
    val status: Int = 0,
    var collection_status: Int = 0,
)
