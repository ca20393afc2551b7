/*
 * Holds one immutable set of app configuration values, so equality, hashing, copy and toString
 * cover every constructor property. Counts and durations are kept as strings too; only update is
 * typed Any and default_home_type Int.
 */
package com.talvoria.aiface.model

/**
 * Every parameter up to pay_domain has no default and must be supplied; later ones default to "",
 * "0" or 1, and first, zidingyi, course_video and both vip image fields also accept null.
 */
data class ConfigSet (
    val abbr_name : String,
    val app_ad : String,
    val app_name : String,
    val app_slogan : String,
    val applepay_third_status : String,
    val dl_domain : String,
    val free_chat_times : String,
    val icon_url : String,
    val img_domain : String,
    val index_ad : String,
    val kefu_mobile : String,
    val kefu_qq : String,
    //公众号二维码
    val kefu_qr_img : String,
    //客服类型
    val kefu_type : String,
    val kefu_wechat_url : String,
    val logout_desc : String,
    val member_tips : String,
    val package_domain : String,
    val question_url : String,
    val search_hot : String, ///热门搜索
    val stream_url : String,
    val update : Any,
    val wap_domain : String,
    val pay_domain : String,

    val first : String? = "",
    val zidingyi : String? = "",
    // 视频，最大时间
    val video_max_duration : String = "0",
    //会员pop弹出时间间隔
    val member_pop_time : String = "0",
    //首页默认样式
    val default_home_type: Int = 1,
    //课程页面
    val course_video: String? = "",
    val whatsapp_url: String = "",
    // vip开通轮播图
    val home_vip_open_img_one: String? = "",
    val home_vip_open_img_two: String? = "",

)
