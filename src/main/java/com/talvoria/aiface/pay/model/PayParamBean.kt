/*
 * Immutable value holding an order number, pay type, payment and product id.
 */
package com.talvoria.aiface.pay.model

data class PayParamBean(

    val order_no:String,
    val pay_type:Int,
    val payment:String,                         // 支付类型
    val product_id:String
)
