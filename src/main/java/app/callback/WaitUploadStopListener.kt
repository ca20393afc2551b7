/*
 * Stop handler for the upload wait screen: marks the upload finished, asks the server to stop the
 * task when allowed, then closes the camera result and camera pages and this page.
 */
package app.callback

/**
 * WaitUploadPhotoActivity停止弹窗的回调：必要时按任务id请求停止任务，然后关闭相关页面。
 */
class WaitUploadStopListener(val activity: com.talvoria.aiface.guide.WaitUploadPhotoActivity) : app.dialog.WaitCancelDialog.WaitCancelCallback {
    /**
     * Confirm does nothing; only onStop changes state.
     */
    override fun onConfirm() {
    }

    override fun onStop() {
        // Set before anything else, so the flag is already true while the stop request and the
        // page closing run.
        activity.uploadFinished = true
        val isFromGuid = activity.getIntent().getBooleanExtra("isFromGuid", false)
        val isPayFrom = activity.getIntent().getBooleanExtra("isPayFrom", false)
        // A stop request goes out only outside the guide and payment flows and only once the task
        // id is known (TaskBeanFunction keeps it in videoOrImgPath).
        if (!isFromGuid && !isPayFrom && activity.videoOrImgPath.length > 0) {
            // originType defaults to 1 and is sent both as type and as origin_type; for example,
            // the default gives type=1 and origin_type=1.
            val originType = activity.getIntent().getIntExtra("originType", 1)
            val viewModel = activity.viewModel
            val id = activity.videoOrImgPath
            val map = java.util.HashMap<String, String>()
            map["id"] = id
            map["type"] = originType.toString()
            map["origin_type"] = originType.toString()
            // The view model encodes the map, and the result is what stopTask receives.
            val params = viewModel.encodeParams(map)
            // enqueue is asynchronous, so the pages close below without waiting for the server's
            // reply.
            viewModel.ossApi.stopTask(params).enqueue(app.avatar.QiniuTokenCallback(viewModel))
            // A TaskEvent carrying null is posted right away, not after the stop response.
            org.greenrobot.eventbus.EventBus.getDefault().post(com.talvoria.aiface.event.TaskEvent(null))
        }
        // On every stop, whether or not a request was sent, the camera result and camera pages are
        // closed before this page finishes.
        app.common.ActivityStack.closeActivity(com.talvoria.aiface.guide.CameraResultActivity::class.java)
        app.common.ActivityStack.closeActivity(com.talvoria.aiface.guide.CameraActivity::class.java)
        activity.finish()
    }
}
