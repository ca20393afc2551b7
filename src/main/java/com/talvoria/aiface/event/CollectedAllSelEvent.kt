package com.talvoria.aiface.event

/**
 * 描述：收藏版
 *
 **/
data class CollectedAllSelEvent(var allSel: Boolean = false)
