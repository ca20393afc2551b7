/*
 * Plain data holder: two integer counts that default to zero, and two nullable strings that
 * default to empty.
 */
package com.talvoria.aiface.customtemplate.model

data class UserFreeTimesBean(
    val free_times: Int = 0,
    val free_times_custom: Int = 0,
    val free_times_custom_total: String? = "",
    val free_times_total: String? = ""
)
