/*
 * Collects the faces a user picks for the template's slots in the activity's shared jsonList, then
 * sends them on to the upload screen when the picker closes. Adding opens the photo example dialog
 * for a slot. Cropping appends an entry, and deleting removes the slot's entries. Closing fills in
 * a missing second face, launches WaitUploadPhotoActivity and clears the list. Entries build up
 * across calls until onCancel clears them, and a selected material is deleted by md5.
 */
package app.ixvenex

import toast.ToastUtils
import app.utils.LoadingDialogManager
import com.talvoria.aiface.customtemplate.CustomMakeActivity
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.tyginc.ushowface.R
import org.json.JSONArray
import org.json.JSONObject

class CustomMakeFaceCallback(private val activity: CustomMakeActivity) : CoupleMakeFaceDialog.CoupleMakeFaceListener {
    override fun onAddClick(index: Int) {
        activity.coupleIndex = index
        // Each add opens a new dialog whose PhotoExampleListener checks login and first-run state
        // before the camera or media picker is reached.
        PhotoExampleDialog(activity, true, false).apply {
            setListener(PhotoExampleListener(this@CustomMakeFaceCallback.activity))
            show()
        }
    }

    override fun onDelClick(index: Int) {
        // The entries are in the order the faces were chosen, so the slot's entry is found by its
        // face index (the template's video_json entry for that slot).
        val face = activity.template?.video_json?.getOrNull(index)
        // Every matching entry is removed, duplicates included; if index is past the end of
        // video_json, face is null and only entries with no "index" key match.
        activity.jsonList.removeAll { it.opt("index") == face }
    }

    override fun onImageCropped(position: Any, url: String, cropPath: String, ossImg: Boolean) {
        val temp = JSONObject().apply {
            put("user_img", url)
            put("index", position)
            put("isOldOss", ossImg)
            put("path", cropPath)
        }
        // Entries are only appended, so a second crop for the same position adds another entry
        // rather than replacing the first.
        activity.jsonList.add(temp)
    }

    override fun onCancel() {
        // With nothing chosen, only the toast is shown; the list stays empty and the dialog stays
        // open.
        if (activity.jsonList.isEmpty()) {
            ToastUtils.show(activity.getResources().getString(R.string.txt_select_avatar))
            return
        } else if (activity.jsonList.size == 1) {
            // Only one face chosen: add an empty entry for the remaining template index
            val indexObj = activity.jsonList[0].opt("index")
            val temp = JSONObject()
            temp.put("user_img", "")
            temp.put("isOldOss", false)
            // The filler gets an "index" only when the chosen one is a String. Example: with
            // video_json ["a","b"] and "a" chosen, the filler gets "b"; a chosen value not in the
            // list leaves "a" first, so the filler gets "a".
            if (indexObj is String) {
                val arrayList = ArrayList(activity.template?.video_json)
                if (activity.template!!.video_json?.contains(indexObj) == true) {
                    arrayList.remove(indexObj)
                }
                temp.put("index", arrayList[0])
            }
            activity.jsonList.add(temp)
        }
        // The array is serialized before the list is cleared below, so every entry reaches the
        // launched screen; two or more entries go as chosen, with no filler.
        val jsonArray = JSONArray(activity.jsonList)
        WaitUploadPhotoActivity.launchFull(activity, true, "", activity.template?.url ?: "", (activity.template?.id ?: 0).toString(), 2, activity.template?.url ?: "", playType = 8, coupleFace = jsonArray.toString())
        activity.jsonList.clear()
        activity.coupleMakeFaceDialog?.dismiss()
    }

    override fun onMaterialSelected(md5: String) {
        // The loading dialog is shown before the delete request is made; nothing in this class
        // dismisses it.
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.resources.getString(R.string.txt_deleting))
        activity.viewModel2?.deleteUserImg(md5)
    }
}
