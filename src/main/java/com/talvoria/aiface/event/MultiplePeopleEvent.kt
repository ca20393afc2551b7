/*
 * Holds the same three nullable strings as CoupleMakeFaceEvent, each defaulting to empty.
 */
package com.talvoria.aiface.event

data class MultiplePeopleEvent(
    var ossUrl: String? = "",
    var srcPath: String? = "",
    var md5: String? = ""
)
