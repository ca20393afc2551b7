/*
 * Handles the posted user image result: the bean and local path go to SaveUserImageOnSubscribe on
 * a new thread, and PostUserImgObserver receives the outcome on the main thread.
 */
package app.callback

/**
 * 关闭加载弹窗；bean不为空时，用RxJava在新线程处理bean与本地路径，并在主线程观察结果。
 */
class CameraResultUserImgCallback(val activity: com.talvoria.aiface.guide.CameraResultActivity) : (com.talvoria.aiface.model.PostUserImgBean?) -> kotlin.Unit {
    override fun invoke(data: com.talvoria.aiface.model.PostUserImgBean?) {
        // The dialog is dismissed for null and non-null beans alike; a null bean ends the callback
        // here.
        app.utils.LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        if (data != null) {
            // A missing path becomes an empty string, not null.
            val path = activity.getIntent().getStringExtra("path") ?: ""
            val viewModel = activity.viewModel
            val observable = io.reactivex.rxjava3.core.Observable.create(app.avatar.SaveUserImageOnSubscribe(data, path))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(app.avatar.PostUserImgObserver(viewModel, data))
            // Registering the subscription in viewModel.disposables lets it be disposed together
            // with the others held there.
            viewModel.disposables.add(observable)
        }
    }
}
