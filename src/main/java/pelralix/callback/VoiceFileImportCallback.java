/*
 * Handles the result of picking an audio file: it records the clip's duration and extracts the
 * audio in the background through the view model.
 */
package pelralix.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.pelralix.AudioExtractTask;
import app.pelralix.PelraLixViewModel;
import app.pelralix.VoiceImportObserver;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class VoiceFileImportCallback implements ActivityResultCallback {

    public final PelraLixAddMaterialsActivity activity;

    public VoiceFileImportCallback(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String path = data.getStringExtra("path");
                // The duration defaults to 5000 ms when the extra is missing, and it is stored
                // before the extraction starts.
                activity.totalDurationMs = data.getLongExtra("duration", 5000);
                PelraLixViewModel viewModel = activity.viewModel;
                Context applicationContext = activity.getApplicationContext();
                // AudioExtractTask runs on a new thread and its results are delivered on the main
                // thread to VoiceImportObserver, both built around the same view model.
                Disposable disposable = Observable.create(new AudioExtractTask(viewModel, applicationContext, path))
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new VoiceImportObserver(viewModel));
                // The subscription is kept in the view model's disposables rather than dropped.
                viewModel.disposables.add(disposable);
            }
        }
    }
}
