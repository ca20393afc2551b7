/*
 * Home category entry: id and value are fixed, while img can be reassigned and defaults to an
 * empty string.
 */
package com.talvoria.aiface.home.model

data class AIHomeCateBean(
    val id: String,
    val value: String,
    var img: String? = ""
)
