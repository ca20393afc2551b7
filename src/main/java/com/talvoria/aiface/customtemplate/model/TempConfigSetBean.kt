/*
 * Carries a local-open flag with its start and end strings, plus video duration and size limits.
 */
package com.talvoria.aiface.customtemplate.model

data class TempConfigSetBean(val is_local_open: Int,
                             val local_open_end: String,
                             val local_open_start: String,
                             val video_max_duration: String = "0",
                             val video_min_duration: String = "0",
                             val video_size_max: String = "0"
)
