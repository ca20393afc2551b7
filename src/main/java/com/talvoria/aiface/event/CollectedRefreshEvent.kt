package com.talvoria.aiface.event

/**
 * 描述：收藏版
 *
 **/
data class CollectedRefreshEvent(var isRefresh: Boolean = false)
