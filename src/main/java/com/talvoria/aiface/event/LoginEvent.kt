/*
 * Carries one mutable flag, which starts false when omitted.
 */
package com.talvoria.aiface.event

data class LoginEvent(
    var isLogin: Boolean = false
)
