/*
 * Groups price and pay type lists, both defaulting to null, with an optional lock message.
 */
package com.talvoria.aiface.pay.model

data class PayPriceResult(val info: List<VipPriceBean>? = null, val pay_type: List<PayTypeBean>? = null, val lockMessageList: PayLockMessageListBean?)
