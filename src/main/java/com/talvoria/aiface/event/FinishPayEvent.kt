/*
 * Carries one read-only flag, which is false unless set when constructing.
 */
package com.talvoria.aiface.event

data class FinishPayEvent(
    val isFinish: Boolean = false
)
