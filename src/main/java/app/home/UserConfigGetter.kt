package app.home

import com.tencent.mmkv.MMKV
import com.talvoria.libbase.db.UshowConfigEntity
import com.talvoria.libbase.db.UshowDb
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Emits the face photos saved by the stored "uid" (0 when none), then completes; the query runs on
 * the subscribing thread.
 */
class UserConfigGetter : ObservableOnSubscribe<List<UshowConfigEntity>> {
    override fun subscribe(observableEmitter: ObservableEmitter<List<UshowConfigEntity>>) {
        observableEmitter.onNext(
            UshowDb.getInstance().ushowConfigDao
                .getUshowConfigByUserIdList2(MMKV.defaultMMKV().decodeString("uid", "0")?.toInt() ?: 0)
        )
        observableEmitter.onComplete()
    }
}
