/*
 * Holds three nullable, mutable strings, each empty by default, in a value-compared data class.
 */
package com.talvoria.aiface.event

data class CoupleMakeFaceEvent(
    var ossUrl: String? = "",
    var srcPath: String? = "",
    var md5: String? = ""
)
