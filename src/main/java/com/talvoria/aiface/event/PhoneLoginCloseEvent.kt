/*
 * Carries one mutable flag that, unlike the other flag classes here, defaults to true.
 */
package com.talvoria.aiface.event

data class PhoneLoginCloseEvent(

    var isClose: Boolean = true

)
