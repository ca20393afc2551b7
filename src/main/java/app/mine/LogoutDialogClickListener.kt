/*
 * Confirms logout. It closes the dialog, shows an exiting loading dialog and sends a logout
 * request with an empty parameter map. The call runs on the IO scheduler and reports to
 * LogoutObserver on the main thread. Its disposable is added to the view model's list.
 */
package app.mine

import android.content.DialogInterface
import app.auth.LogoutObserver
import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.SetActivity
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class LogoutDialogClickListener(private val activity: SetActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        SetActivity.DEFAULT_INDEX
        di.dismiss()
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.resources.getString(R.string.txt_app_exiting))
        val viewModel = activity.viewModel
        val map = HashMap<String, String>()
        val disposable = viewModel.api.logout(viewModel.encodeParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LogoutObserver(viewModel))
        viewModel.disposables.add(disposable)
    }
}
