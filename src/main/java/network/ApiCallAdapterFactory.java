/*
 * Wraps another Retrofit call adapter. For methods returning Observable, it borrows the adapter
 * that follows this factory in Retrofit's list and adds subscribeOn(scheduler) to each Observable
 * that adapter builds. It must be registered before a factory that handles Observable.
 */
package network;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Subscribes the Observables of the next adapter (RxJava3's) on the given scheduler; with no
 * scheduler it leaves every call to the next adapter.
 */
public class ApiCallAdapterFactory extends CallAdapter.Factory {
    public final Scheduler scheduler;

    public ApiCallAdapterFactory(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit try its other factories, so Flowable, Single and other
        // return types pass untouched.
        if (scheduler == null || getRawType(returnType) != Observable.class) {
            return null;
        }
        // nextCallAdapter looks only at factories registered after this one, so this wrapper never
        // wraps itself.
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Observable<?>> next =
                (CallAdapter<Object, Observable<?>>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Observable<?>>() {
            @Override
            public Type responseType() {
                return next.responseType();
            }

            @Override
            public Observable<?> adapt(Call<Object> call) {
                // The request starts on scheduler once something subscribes.
                return next.adapt(call).subscribeOn(scheduler);
            }
        };
    }
}
