/*
 * Bundles app-wide settings, sharing, VIP tip and default-resource data into one class.
 */
package com.talvoria.aiface.model

/**
 * Only user_default_img and channel_config are var; channel_config and resource_default may be
 * null.
 */
data class BaseInfoBean(
    val app_help: Any,
    val config_set: ConfigSet,
    val pay_type: Any,
    val share: List<Share>,
    val share_info: ShareInfo,
    val vip_tips: VipTips,
    val resource_default: ResourceDefaultBean?,
    var user_default_img: MutableList<UserDefaultImgBean>,
    var channel_config : ChannelConfig?,
)
