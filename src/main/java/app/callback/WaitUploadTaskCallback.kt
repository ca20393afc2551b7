/*
 * Reacts to a created task by storing its task_id, reporting through postTaskResult2, setting two
 * refresh intervals, then showing and advancing progress.
 */
package app.callback

/**
 * 收到TaskBean后记录任务id，并按是否带有本地图片路径设置两个刷新间隔。
 */
class WaitUploadTaskCallback(val activity: com.talvoria.aiface.guide.WaitUploadPhotoActivity) : (com.talvoria.aiface.model.TaskBean) -> kotlin.Unit {
    override fun invoke(data: com.talvoria.aiface.model.TaskBean) {
        // The id is stored before postTaskResult2 is called with the activity.
        activity.id = data.task_id
        com.talvoria.aiface.guide.WaitUploadPhotoActivity.postTaskResult2(activity)
        val tempValue = activity.getIntent().getStringExtra("path") ?: ""
        // With a local path the intervals are 100 ms, then 1000 ms; with none they are 50 ms, then
        // 100 ms.
        activity.firstIntervalMs = if (tempValue.length > 0) 100L else 50L
        activity.slowIntervalMs = if (tempValue.length > 0) 1000L else 100L
        activity.showProgressView()
        activity.advanceProgress()
    }
}
