/*
 * On each subscription, reads the config records stored for the MMKV user id, emits them as one
 * list and completes.
 */
package app.pelralix;

import com.tencent.mmkv.MMKV;
import com.talvoria.libbase.db.UshowDHConfigEntity;
import com.talvoria.libbase.db.UshowDb;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;

/**
 * Reads the photos the signed-in user saved (uid from MMKV) from the local database.
 */
public class VoiceListSource implements ObservableOnSubscribe<List<UshowDHConfigEntity>> {
    public VoiceListSource(PelraLixViewModel viewModel) {
    }

    @Override
    public void subscribe(ObservableEmitter<List<UshowDHConfigEntity>> emitter) {
        // A missing uid reads as "0", so user 0 is queried; a non-numeric value makes parseInt
        // throw, which Observable.create routes to onError.
        int userId = Integer.parseInt(MMKV.defaultMMKV().decodeString("uid", "0"));
        emitter.onNext(UshowDb.getInstance().getUshowDHConfigDao().getUshowConfigByUserIdList(userId));
        emitter.onComplete();
    }
}
