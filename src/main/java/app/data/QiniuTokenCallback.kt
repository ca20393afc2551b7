/*
 * Handles the Retrofit callback for the upload-token request by caching the returned config as
 * JSON in MMKV's default store under "ossConfig". It writes only when the HTTP status and the
 * body's code are both 200 and data is non-null; a failure leaves any earlier value in place.
 */
package app.data

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.model.QiNiuTokenBean
import com.talvoria.libbase.network.NetResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QiniuTokenCallback : Callback<NetResult<QiNiuTokenBean>> {

    override fun onResponse(
        call: Call<NetResult<QiNiuTokenBean>>,
        response: Response<NetResult<QiNiuTokenBean>>,
    ) {

        if (response.code() == 200) {
            val t = response.body()
            if (t?.code == 200) {
                val ossConfig = t?.data
                ossConfig?.let {
                    val json = Gson().toJson(ossConfig)
                    MMKV.defaultMMKV().encode("ossConfig", json)
                }
            }
        }
    }

    override fun onFailure(call: Call<NetResult<QiNiuTokenBean>>, t: Throwable) {
        t.printStackTrace()

    }
}
