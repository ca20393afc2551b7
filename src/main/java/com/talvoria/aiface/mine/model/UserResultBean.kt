package com.talvoria.aiface.mine.model

/**
 * 描   述：用户信息bean
 */
data class UserResultBean(val user_info:UserInfoBean, val vip_info:VipInfoBean? = null)
