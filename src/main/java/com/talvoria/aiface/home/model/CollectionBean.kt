/*
 * Holds a status code and an optional id that defaults to an empty string.
 */
package com.talvoria.aiface.home.model

data class CollectionBean(
    var status: Int,
    var id: String? = ""
)
