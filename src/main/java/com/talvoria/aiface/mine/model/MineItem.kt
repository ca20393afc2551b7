package com.talvoria.aiface.mine.model

/**
 * 描   述：item对象
 */
data class MineItem(var id:String, var icon:Int, var text:String, var subText:String? = "", var isShowNext:Boolean = false)
