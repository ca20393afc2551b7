package com.talvoria.aiface.event

/**
 * 描述：收藏版
 *
 **/
data class CollectedEditEvent(var isEdit: Boolean = false, var curIndex: Int = 0)
