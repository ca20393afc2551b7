/*
 * Shows the task result dialog on the main activity for the given result. On each emitted item it
 * uses that item's UshowDHConfigEntity path. On error it uses the path stored under dhDefaultImg
 * in the default MMKV store. onComplete does nothing.
 */
package selvenex

import com.tencent.mmkv.MMKV
import com.talvoria.aiface.MainActivity
import com.talvoria.digitalhumanmodule.model.TaskResultBean
import com.talvoria.libbase.db.UshowDHConfigEntity
import io.reactivex.rxjava3.observers.DisposableObserver

public class TaskResultObserver(pa: MainActivity, taskResultBean: TaskResultBean) :
    DisposableObserver<Any>() {
    @Override
    public override fun onComplete() {
    }

    @Override
    public override fun onError(e: Throwable) {
        // A missing value becomes an empty string, so showTaskResultDialog always gets a non-null
        // path.
        var filePath = MMKV.defaultMMKV()!!.decodeString("dhDefaultImg", "")
        if (filePath == null) {
            filePath = ""
        }
        this@TaskResultObserver.activity.showTaskResultDialog(this@TaskResultObserver.result, filePath)
    }

    @Override
    public override fun onNext(t: Any) {
        // An emitted item of any other type throws ClassCastException here.
        var path = (t as UshowDHConfigEntity).path
        this@TaskResultObserver.activity.showTaskResultDialog(this@TaskResultObserver.result, path)
    }

    public val activity: MainActivity

    public val result: TaskResultBean
    init {
        activity = pa
        result = taskResultBean
    }
}
