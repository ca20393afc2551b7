package com.talvoria.aiface.mine.model

/**
 * 描   述：素材bean
 */
data class MineMaterialItem(var isAdd:Boolean = false, val url:String = "",var path:String? = "", var isShowDel:Boolean = false,var id: String = "",var isDefualtUserImg:Boolean = false,
var md5:String? = "",var isSel:Boolean = false,var position:Int = -1) {

}
