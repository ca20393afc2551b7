/*
 * Wraps an optional read-only TaskBean, which is null when omitted, so equality depends on
 * TaskBean's equals.
 */
package com.talvoria.aiface.event

import com.talvoria.aiface.model.TaskBean

data class TaskEvent(
    val bean: TaskBean? = null
)
