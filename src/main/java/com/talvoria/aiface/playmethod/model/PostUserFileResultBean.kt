/*
 * Holds one immutable record of twenty-three values about a user file. As a Kotlin data class, two
 * instances are equal when all their values match, and copy can make a new instance that changes
 * only some fields.
 */
package com.talvoria.aiface.playmethod.model

/**
 * Every property is a non-null Int or String with no default, so each caller must pass all
 * twenty-three values, by position in this order or by their snake_case names as written.
 */
data class PostUserFileResultBean(val create_time: Int,
                                  val delete_time: Int,
                                  val down_count: Int,
                                  val duration: Int,
                                  val failure_reason: String,
                                  val file_md5: String,
                                  val id: Int,
                                  val img: String,
                                  val label: Int,
                                  val net_status: Int,
                                  val net_url: String,
                                  val net_url_original: String,
                                  val relation_id: Int,
                                  val remark: String,
                                  val status: Int,
                                  val status_check: Int,
                                  val task_id: String,
                                  val type: Int,
                                  val uid: Int,
                                  val update_time: Int,
                                  val upload_type: Int,
                                  val url: String,
                                  val word: String)
