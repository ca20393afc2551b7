/*
 * Holds a channel's id and two VIP switch values as plain integers.
 */
package com.talvoria.aiface.model

data class ChannelConfig(
    val id: Int,
    val is_vip_open: Int,
    val home_vip_open: Int
)
