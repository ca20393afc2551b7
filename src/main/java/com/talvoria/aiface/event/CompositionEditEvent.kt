package com.talvoria.aiface.event

/**
 * 描述：合成版
 *
 **/
data class CompositionEditEvent(var isEdit: Boolean = false, var curIndex: Int = 0)
