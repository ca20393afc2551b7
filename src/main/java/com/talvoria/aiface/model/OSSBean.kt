/*
 * Seven non-null string fields kept together as one immutable value with data-class equality and
 * copy.
 */
package com.talvoria.aiface.model

data class OSSBean(
    val AccessKeyId: String,
    val AccessKeySecret: String,
    val BucketName: String,
    val Endpoint: String,
    val Expiration: String,
    val OSS_URL: String,
    val SecurityToken: String
)
