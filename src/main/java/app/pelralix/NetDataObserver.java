package app.pelralix;

import androidx.lifecycle.MutableLiveData;

import com.talvoria.libbase.network.NetResult;

import io.reactivex.rxjava3.observers.DisposableObserver;

import track.db.ErrorMessages;

/**
 * Hands a PelraLixApi reply's data to one of the view model's LiveData. A refused request (code
 * other than 200) and a failed one go to refused, which shows the message on the screen.
 */
public class NetDataObserver<T> extends DisposableObserver<NetResult<T>> {
    public final PelraLixViewModel viewModel;
    public final MutableLiveData<T> target;

    public NetDataObserver(PelraLixViewModel viewModel, MutableLiveData<T> target) {
        this.viewModel = viewModel;
        this.target = target;
    }

    @Override
    public void onNext(NetResult<T> result) {
        if (result.getCode() == 200) {
            target.setValue(result.getData());
        } else {
            refused(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        refused(ErrorMessages.netErrorMsg);
    }

    @Override
    public void onComplete() {
    }

    public void refused(String msg) {
        viewModel.iView.onError(msg);
    }
}
