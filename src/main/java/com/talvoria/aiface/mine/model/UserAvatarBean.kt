package com.talvoria.aiface.mine.model

/**
 * 描   述：用户头像bean
 */
data class UserAvatarBean(var id:Int, var user_img:String,var isDefaultUserImg:Boolean = false) {
}
