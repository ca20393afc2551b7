/*
 * Immutable value record of two URL strings plus size, x and y integers.
 */
package com.talvoria.aiface.model

data class ShareInfo(
    val img_url: String,
    val size: Int,
    val url: String,
    val x: Int,
    val y: Int
)
