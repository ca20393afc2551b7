/*
 * LiveData observer that appends each delivered batch of voice demos to the demo adapter and then
 * starts a background VoiceListSource load.
 */
package pelralix.callback;

import androidx.lifecycle.Observer;

import com.talvoria.digitalhumanmodule.model.VoiceDemoBean;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

import app.dubbing.VoiceDemoAdapter;
import app.pelralix.PelraLixViewModel;
import app.pelralix.VoiceListResultObserver;
import app.pelralix.VoiceListSource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class VoiceListUpdateObserver implements Observer {
    public final PelraLixAddMaterialsActivity activity;

    public VoiceListUpdateObserver(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object x) {
        List<VoiceDemoBean> voiceBeans = (List<VoiceDemoBean>) x;
        VoiceDemoAdapter demoAdapter = activity.demoAdapter;
        demoAdapter.demos.addAll(voiceBeans);
        int size = demoAdapter.demos.size();
        // The range starts where the batch begins: 3 old entries plus 2 new give size 5, so items
        // 3 and 4 are reported as inserted.
        demoAdapter.notifyItemRangeInserted(size - voiceBeans.size(), voiceBeans.size());
        PelraLixViewModel viewModel = activity.viewModel;
        // Each change starts a new VoiceListSource on a new thread and delivers to
        // VoiceListResultObserver on the main thread, with the subscription kept in the view
        // model's disposables.
        Disposable disposable = Observable.create(new VoiceListSource(viewModel)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new VoiceListResultObserver(viewModel));
        viewModel.disposables.add(disposable);
    }
}
