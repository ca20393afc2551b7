/*
 * After confirmation, gathers the ids of selected items across every fragment of the composition
 * screen and asks the server to delete them. A loading dialog shows while the request runs. If
 * nothing is selected, it only shows a hint toast. The result goes to a FlagSuccessObserver bound
 * to the activity's view model.
 */
package app.mine

import android.content.DialogInterface
import toast.ToastUtils
import app.userwork.FlagSuccessObserver
import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.MyCompositionActivity
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONArray

class DeleteWorksDialogClickListener(
    private val activity: MyCompositionActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        MyCompositionActivity.DEFAULT_TAB
        di.dismiss()
        val ids = arrayListOf<String>()
        // Combines selections from all tabs, not only the visible one.
        activity.fragments.forEach { fragment ->
            val filter = fragment.adapter.data.filter { it.isSel }
            filter.forEach { ids.add(it.id.toString()) }
        }

        if (ids.isEmpty()) {
            ToastUtils.show(activity.resources.getString(R.string.txt_sel_works_hint))
        } else {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.resources.getString(R.string.txt_deleting))
            // Only the portrait tab (index 3, type 4) adds type 4 to the request.
            val isLocalWork = activity.binding.viewPager.currentItem == 3
            val viewModel = activity.viewModel
            val map = HashMap<String, String>()
            // Sends the ids as a JSON array string; for example, ids 7 and 9 become ["7","9"].
            map["ids"] = JSONArray(ids).toString()
            if (isLocalWork) {
                map["type"] = "4"
            }
            val disposable = viewModel.api.deleteUserTasks(viewModel.encodeParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FlagSuccessObserver(viewModel))
            viewModel.disposables.add(disposable)
        }
    }
}
