package app.pelralix;

import com.talvoria.libbase.db.UshowDb;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Deletes the saved photo with this md5 from the local database and emits the md5.
 */
public class VoiceLookupSource implements ObservableOnSubscribe<String> {
    public final String md5;

    public VoiceLookupSource(PelraLixViewModel viewModel, String md5) {
        this.md5 = md5;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        UshowDb.getInstance().getUshowDHConfigDao().deleteUshowConfigByMd5(md5);
        emitter.onNext(md5);
        emitter.onComplete();
    }
}
