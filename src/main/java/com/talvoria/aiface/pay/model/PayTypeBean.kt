/*
 * Immutable pair of a non-null title and an integer type.
 */
package com.talvoria.aiface.pay.model

data  class PayTypeBean(
    val title:String,                           // 获取支付列表的字段
    val type:Int                                // 获取支付列表的字段
)
