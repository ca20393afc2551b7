/*
 * Pairs a required image string with a nullable one that defaults to empty.
 */
package com.talvoria.aiface.model

data class PostUserImgBean(
    val user_img: String,
    val user_md5: String? = ""
)
