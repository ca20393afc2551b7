package app.pelralix;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.observers.DisposableObserver;

import track.db.ErrorMessages;

/**
 * Hands what a background task of the view model emits to one of its LiveData; a failure is
 * shown on the screen.
 */
public class ValueObserver<T> extends DisposableObserver<T> {
    public final PelraLixViewModel viewModel;
    public final MutableLiveData<T> target;

    public ValueObserver(PelraLixViewModel viewModel, MutableLiveData<T> target) {
        this.viewModel = viewModel;
        this.target = target;
    }

    @Override
    public void onNext(T value) {
        target.setValue(value);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        viewModel.iView.onError(ErrorMessages.defaultError);
    }

    @Override
    public void onComplete() {
    }
}
