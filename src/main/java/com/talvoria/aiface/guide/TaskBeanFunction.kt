/*
 * Applies a newly created task to WaitUploadPhotoActivity. The countdown becomes speedFactor, the
 * tips text switches to the loading string, and task_id is kept as videoOrImgPath. The task image
 * and id are copied into GeometryHelper, a TaskEvent is posted on the default EventBus, and the
 * loading-dots message 1 is scheduled one second later.
 */
package com.talvoria.aiface.guide

import com.talvoria.aiface.event.TaskEvent
import com.talvoria.aiface.model.TaskBean
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus
import share.GeometryHelper

class TaskBeanFunction(private val activity: WaitUploadPhotoActivity) : Function1<TaskBean, Unit> {
    override fun invoke(p1: TaskBean) {
        p1?.let {
            activity.speedFactor = it.countdown
            activity.binding.tvTips.text = activity.resources.getString(R.string.ai_loading_res)
        }
        activity.videoOrImgPath = p1.task_id
        val taskEvent = TaskEvent(p1)
        // The GeometryHelper fields are set before the post, so they already hold this task's
        // values when subscribers run.
        GeometryHelper.name = taskEvent.bean?.img
        GeometryHelper.text = activity.videoOrImgPath
        EventBus.getDefault().post(taskEvent)
        activity.loadingDotsHandler.sendEmptyMessageDelayed(1, 1000)
    }
}
