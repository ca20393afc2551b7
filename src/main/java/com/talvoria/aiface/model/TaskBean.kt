package com.talvoria.aiface.model

/**
 * 任务倒计时属性
 */
data class TaskBean(
    val countdown: Int,
    val notice: String,
    val task_id: String,
    val img:String? = ""
)
