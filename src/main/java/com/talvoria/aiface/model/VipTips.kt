/*
 * Immutable record of four strings: desc, hightlight, red and title.
 */
package com.talvoria.aiface.model

data class VipTips(
    val desc : String,
    val hightlight : String,
    val red : String,
    val title : String
)
