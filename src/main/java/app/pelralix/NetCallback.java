package app.pelralix;

import com.talvoria.libbase.network.NetResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.ToastUtils;

/**
 * The answer to a request the screen does not wait for (/task/stopTask): a refusal is a toast.
 */
public class NetCallback implements Callback<NetResult<String>> {
    public NetCallback(PelraLixViewModel viewModel) {
    }

    @Override
    public void onResponse(Call<NetResult<String>> call, Response<NetResult<String>> response) {
        NetResult<String> result = response.body();
        if (result != null && result.getCode() != 200) {
            ToastUtils.show(result.getMsg());
        }
    }

    @Override
    public void onFailure(Call<NetResult<String>> call, Throwable t) {
        t.printStackTrace();
    }
}
