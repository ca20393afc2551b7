/*
 * Each cropped face becomes one JSON entry (user_img, index, isOldOss, path) in saveResList.
 * onAddClick stores the slot in makeFaceType before it opens the photo example dialog. onCancel
 * turns the entries into a JSON array for WaitUploadPhotoActivity, using the work shown in the
 * player at currentIndex.
 */
package app.mine

import toast.ToastUtils
import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.tyginc.ushowface.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles the couple-face dialog for the video list. Chosen faces collect in activity.saveResList
 * until onCancel sends them on and clears the list.
 */
class MyCompositionVideoListCallback(
    private val activity: MyCompositionVideoListActivity
) : CoupleMakeFaceDialog.CoupleMakeFaceListener {

    override fun onImageCropped(json: Any, url: String, path: String, isOldOss: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("user_img", url)
        jsonObject.put("index", json)
        jsonObject.put("isOldOss", isOldOss)
        jsonObject.put("path", path)
        activity.saveResList.add(jsonObject)
    }

    /**
     * Deletes the user image with this md5 through the view model and does not touch saveResList.
     */
    override fun onMaterialSelected(md5: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
            activity,
            activity.resources.getString(R.string.txt_deleting)
        )
        activity.videoDetailViewModel?.deleteUserImg(md5)
    }

    override fun onCancel() {
        if (activity.saveResList.isEmpty()) {
            //没有选择文件
            ToastUtils.show(activity.resources.getString(R.string.txt_select_avatar))
            return
        }
        // The work at currentIndex supplies the face slots, the image and the resource id that are
        // passed on.
        val bean = activity.binding?.playerView?.dataList?.get(activity.currentIndex)
        // With one face chosen, a second entry with an empty user_img is added. When the chosen
        // index is a string, that entry takes the first video_json entry other than it; for
        // example, "b" chosen from ["a","b"] gives "a". Otherwise the entry gets no index.
        if (activity.saveResList.size == 1) {
            val jsonObject = activity.saveResList[0]
            val index = jsonObject.opt("index")
            val jsonObject0 = JSONObject()
            jsonObject0.put("user_img", "")
            jsonObject0.put("isOldOss", false)
            if (index is String) {
                val videoJson = bean?.video_json
                val list = ArrayList(videoJson)
                if (videoJson?.contains(index) == true) {
                    list.remove(index)
                }
                jsonObject0.put("index", list[0])
            }
            activity.saveResList.add(jsonObject0)
        }
        val jsonArray = JSONArray(activity.saveResList)
        var resourceId = bean?.resource_id
        // A resource_id of 0 falls back to the work's own id.
        if (resourceId == 0) {
            resourceId = bean?.id
        }
        // The work's img is passed both as the image and as tempImg. Without a bean these become
        // empty strings, and the resource id becomes the text "null".
        WaitUploadPhotoActivity.launchFull(activity, true, "", bean?.img ?: "", resourceId.toString(), tempImg = bean?.img ?: "", playType = 8, coupleFace = jsonArray.toString())
        // Clearing the list before the dismiss means no faces carry over into the next dialog.
        activity.saveResList.clear()
        activity.coupleMakeFaceDialog?.dismiss()
    }

    override fun onAddClick(position: Int) {
        activity.makeFaceType = position
        val dialog = PhotoExampleDialog(activity, true, false)
        dialog.setListener(LoginCheckCallback(activity))
        dialog.show()
    }

    override fun onDelClick(position: Int) {
        // The entries are in the order the faces were chosen, so the slot's entry is found by its
        // face index (the work's video_json entry for that slot).
        val face = activity.binding?.playerView?.dataList?.getOrNull(activity.currentIndex)?.video_json?.getOrNull(position)
        activity.saveResList.removeAll { it.opt("index") == face }
    }
}
