/*
 * Copies each outgoing request and adds the stored token as its Authorization header. The token is
 * read from MMKV on every call, so a new login applies at once; with no token the request goes out
 * unchanged.
 */
package network;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the token that login stored (MMKV "Authorization") with every request.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = MMKV.defaultMMKV().decodeString("Authorization", "");
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", token);
        }
        return chain.proceed(builder.build());
    }
}
