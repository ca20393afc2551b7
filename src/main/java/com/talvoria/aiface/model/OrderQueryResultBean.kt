/*
 * Holds a single integer payment status, which defaults to zero when omitted.
 */
package com.talvoria.aiface.model

data class OrderQueryResultBean (
    val pay_status: Int = 0
)
