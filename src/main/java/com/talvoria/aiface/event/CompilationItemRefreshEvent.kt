/*
 * Pairs a string id with an int status; defaults allow building it without arguments.
 */
package com.talvoria.aiface.event

data class CompilationItemRefreshEvent(var id: String = "", var status: Int = 0)
