/*
 * Handles one poll for a task result. A non-null result is stored on the activity, its result_url
 * is saved under "payResultBackUrl" (null becomes empty), and message 2 is sent at once. A null
 * result schedules message 1 on pollingHandler five seconds later.
 */
package com.talvoria.aiface.guide

import com.tencent.mmkv.MMKV
import com.talvoria.aiface.model.TaskDefaultResultBean

class TaskResultFunction(private val activity: WaitUploadPhotoActivity) : Function1<TaskDefaultResultBean?, Unit> {
    override fun invoke(p1: TaskDefaultResultBean?) {
        if (p1 != null) {
            activity.taskDefaultResult = p1
            MMKV.defaultMMKV().encode("payResultBackUrl", p1.result_url ?: "")
            activity.pollingHandler.sendEmptyMessage(2)
        } else {
            activity.pollingHandler.sendEmptyMessageDelayed(1, 5000)
        }
    }
}
