package com.talvoria.libbase.network

/**
 * The server's reply envelope: `{code, msg, data}`. Gson fills it by reflection, so an omitted
 * `data` is null whatever T says.
 */
data class NetResult<T>(val code: Int, val msg: String, val data: T)
