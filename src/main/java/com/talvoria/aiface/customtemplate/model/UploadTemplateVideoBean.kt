/*
 * Pairs a file id with its network URL and an upload type code.
 */
package com.talvoria.aiface.customtemplate.model

data class UploadTemplateVideoBean(val file_id: String, val net_url: String, val upload_type: Int)
