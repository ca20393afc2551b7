/*
 * Holds an uploaded template image record: owner, file hash, URLs, optional video JSON strings,
 * status and create and update times.
 */
package com.talvoria.aiface.customtemplate.model

data class UploadTemplateImgBean(val type: Int = 0,
                                 val uid: Int = 0,
                                 val file_md5: String = "",
                                 val url: String = "",
                                 val img: String = "",
                                 val video_json: List<String>? = null,
                                 val cate_type: Int = 0,
                                 val status: Int = 0,
                                 val update_time: Long = 0,
                                 val create_time: Long = 0,
                                 val id: Int = 0
)
