/*
 * Holds a view model's API client, built from the shared Retrofit instance, plus a
 * CompositeDisposable for RxJava subscriptions and LiveData through which the style-set result
 * reaches observers.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;

import network.RetrofitClient;

import api.AiFaceApi;

import com.talvoria.aiface.home.model.AIStytleSetResultBean;
import com.talvoria.libbase.model.BaseViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class AiStyleSetViewModel extends BaseViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final AiFaceApi api = RetrofitClient.InstanceHolder.instance.retrofit.create(AiFaceApi.class);

    public final MutableLiveData<AIStytleSetResultBean> styleSetResult = new MutableLiveData<>();
}
