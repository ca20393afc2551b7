/*
 * Callback for a star rating. A positive count is sent to the server as an evaluation, and zero or
 * negative counts are dropped.
 */
package app.mine

import app.userwork.ErrorToastObserver
import app.userwork.UserWorkViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class EvaluateStarsLambda(
    private val userVm: UserWorkViewModel
): (Int) -> Unit {
    override fun invoke(p1: Int) {
        if (p1 > 0) {
            //添加评价
            val params = HashMap<String, String>()
            params["stars_number"] = p1.toString()
            // The request runs on the IO scheduler. Errors are shown through ErrorToastObserver on
            // the main thread, and the disposable is added to the view model's disposables.
            val disposable = userVm.api.addEvaluate(userVm.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ErrorToastObserver(userVm))
            userVm.disposables.add(disposable)
        }
    }
}
