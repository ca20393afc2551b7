package com.talvoria.aiface.mine.model

/**
 * 描   述：登录result bean
 */
data class LoginResultBean(
    val token: String = "",
    val is_vip: Int = 0,
    val uid: Int = 0,
    val is_register: Int = 0
)
