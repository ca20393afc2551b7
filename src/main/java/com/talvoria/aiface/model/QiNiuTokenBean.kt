/*
 * Four string fields plus an integer Expiration, held as one immutable value.
 */
package com.talvoria.aiface.model

data class QiNiuTokenBean(
    val BucketName: String,
    val Endpoint: String,
    val Expiration: Int,
    val OSS_URL: String,
    val token: String
)
