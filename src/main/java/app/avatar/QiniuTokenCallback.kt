/*
 * Retrofit callback that only reports problems: HTTP 200 with a null body or a non-200 body code
 * toasts the body message, other HTTP statuses go to iView.onError, and transport failures only
 * print.
 */
package app.avatar

import com.talvoria.libbase.network.NetResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QiniuTokenCallback(val viewModel: AvatarViewModel) : Callback<NetResult<String>> {

    override fun onFailure(call: Call<NetResult<String>>, t: Throwable) {
        t.printStackTrace()
    }

    override fun onResponse(call: Call<NetResult<String>>, response: Response<NetResult<String>>) {
        if (response.code() == 200) {
            val responseBody = response.body()
            // A null body passes null to toast; a successful body does nothing.
            if (responseBody == null || responseBody.code != 200) {
                viewModel.iView.toast(responseBody?.msg)
            }
        } else {
            viewModel.iView.onError(response.message())
        }
    }
}
