/*
 * Deletes the stored config row that matches an md5, serving as an Observable source, and emits 1
 * then completes whether or not a row was found.
 */
package app.home

import com.talvoria.libbase.db.UshowDb
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class UserConfigDeleter(val md5: String) : ObservableOnSubscribe<Int> {
    override fun subscribe(emitter: ObservableEmitter<Int>) {
        val config = UshowDb.getInstance().ushowConfigDao.getUshowConfigByUserMd5(md5)
        if (config != null) {
            UshowDb.getInstance().ushowConfigDao.deleteUshowConfigEntity(config)
        }
        emitter.onNext(1)
        emitter.onComplete()
    }
}
