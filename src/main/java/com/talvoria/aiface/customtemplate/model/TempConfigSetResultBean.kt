/*
 * Wraps one config set, which is nullable, so callers must handle its absence.
 */
package com.talvoria.aiface.customtemplate.model

data class TempConfigSetResultBean(val config_set: TempConfigSetBean?)
