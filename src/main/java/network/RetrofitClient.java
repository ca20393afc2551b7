/*
 * Builds one shared Retrofit instance, created when InstanceHolder is first loaded. Its base URL
 * comes from the ushow.server system property, or a default when that is unset. Requests pass
 * through RequestInterceptor and a body-level logging interceptor whose output HttpLogger
 * discards.
 */
package network;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    public Retrofit retrofit;

    private RetrofitClient() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(System.getProperty("ushow.server", "https://api.sample.example"));

        OkHttpClient.Builder okhttpBuilder = new OkHttpClient
                .Builder()
                .connectTimeout(25L, TimeUnit.SECONDS)
                .readTimeout(25L, TimeUnit.SECONDS)
                .writeTimeout(25L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());

        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Network interceptors run after application interceptors such as RequestInterceptor, so
        // the logged request already includes their changes.
        okhttpBuilder.addNetworkInterceptor(httpLoggingInterceptor);
        okhttpBuilder.addInterceptor(new RequestInterceptor());

        builder.client(okhttpBuilder.build());
        // Retrofit tries converter factories in the order they were added, so String and primitive
        // bodies are taken by the scalars converter before the Gson factory is asked.
        builder.addConverterFactory(ScalarsConverterFactory.create());

        builder.addConverterFactory(
                new GsonConverterFactory(
                        new Gson()
                )
        );

        builder.addCallAdapterFactory(
                new ApiCallAdapterFactory(null)
        );

        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());

        retrofit = builder.build();
    }

    public static class InstanceHolder {
        public static RetrofitClient instance = new RetrofitClient();
    }

}
