/*
 * Runs on the confirm button of the cancel-collections dialog. It gathers the selected ids from
 * the whole fragment tree. When none are found it shows a hint; otherwise it sends all ids in one
 * request and leaves the result to ActionSuccessObserver. The subscription is held in the view
 * model's disposables so it ends with the model.
 */
package app.mine

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.userwork.ActionSuccessObserver
import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.MyCollectActivity
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONArray
import toast.ToastUtils

/**
 * Confirms cancelling the selected collections: the ids selected in every collection list go to
 * the server in one request, and the lists refresh once it succeeds.
 */
class DeleteCollectionClickListener(
    private val activity: MyCollectActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // The dialog is dismissed before the empty check, so it also closes when nothing is
        // selected.
        di.dismiss()
        val ids = arrayListOf<String>()
        selectedIds(activity.supportFragmentManager, ids)
        if (ids.isEmpty()) {
            ToastUtils.show(activity.resources.getString(R.string.txt_sel_works_hint))
            return
        }
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.resources.getString(R.string.txt_deleting))
        val viewModel = activity.viewModel
        val map = HashMap<String, String>()
        // The ids travel as one JSON array string: ids 3 and 7 become ["3","7"], which is then
        // encoded with the view model's request params.
        map["ids"] = JSONArray(ids).toString()
        val disposable = viewModel.api.deleteUserCollections(viewModel.encodeParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ActionSuccessObserver(viewModel))
        viewModel.disposables.add(disposable)
    }

    // The lists sit in the pager directly or inside the video/picture tab's own pager.
    private fun selectedIds(manager: FragmentManager, ids: ArrayList<String>) {
        manager.fragments.forEach { fragment: Fragment ->
            when (fragment) {
                is CollectItemFragment -> fragment.getSelectedItems()?.forEach { ids.add(it.id.toString()) }
                is CollectedWorksFragment -> fragment.adapter.data.filter { it.isSel }.forEach { ids.add(it.id.toString()) }
            }
            // Recursion visits every child manager, so lists nested at any depth are reached. A
            // fragment of another kind adds no ids, but its children are still searched.
            selectedIds(fragment.childFragmentManager, ids)
        }
    }
}
