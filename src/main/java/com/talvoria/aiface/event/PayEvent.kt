/*
 * Carries one mutable flag, which is false by default and compared by value.
 */
package com.talvoria.aiface.event

data class PayEvent(
    var isPaySuc: Boolean = false
)
