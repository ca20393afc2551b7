/*
 * Serves as the Retrofit callback for PlayViewModel.submitResource. Both methods have empty
 * bodies, so neither a response nor a failure has any effect.
 */
package viewmodel

import com.talvoria.libbase.network.NetResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCallback : Callback<NetResult<String>> {
    override fun onResponse(call: Call<NetResult<String>>, response: Response<NetResult<String>>) {
    }

    override fun onFailure(call: Call<NetResult<String>>, t: Throwable) {
    }
}
