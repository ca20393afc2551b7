package com.talvoria.aiface.event

/**
 * 描述：合成版
 *
 **/
data class CompositionAllSelEvent(var allSel: Boolean = false)
