/*
 * Passes a list of UshowConfigEntity from an Observable to a callback; errors are only printed, so
 * the callback never runs on failure.
 */
package app.home

import com.talvoria.libbase.db.UshowConfigEntity
import io.reactivex.rxjava3.observers.DisposableObserver

class UserImgCallbackObserver(private val callback: (List<UshowConfigEntity>) -> Unit) :
    DisposableObserver<Any>() {
    override fun onError(e: Throwable) {
        e.printStackTrace()

    }

    override fun onComplete() {
    }

    override fun onNext(data: Any) {
        val list = data as List<UshowConfigEntity>
        list.size
        callback(list)
    }
}
