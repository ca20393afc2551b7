/*
 * Collects the faces chosen in CoupleMakeFaceDialog for a two-person template and then starts the
 * upload. Each cropped image is appended to the activity's jsonItems as an object holding
 * user_img, index, isOldOss and path. Deleting a slot removes the entries whose index matches that
 * slot's face. onCancel pads a single pick to two entries, sends the list as coupleFace to
 * WaitUploadPhotoActivity, and clears it. The list lives on the activity, so entries persist
 * across dialog events until that clear.
 */
package app.callbacks

import toast.ToastUtils
import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.home.VideoDetialActivity
import com.tyginc.ushowface.R
import org.json.JSONArray
import org.json.JSONObject

class VideoDetailCoupleListener(
    private val activity: VideoDetialActivity
) : CoupleMakeFaceDialog.CoupleMakeFaceListener {
    override fun onAddClick(position: Int) {
        activity.coupleFaceType = position
        activity.showPhotoExample()
    }

    override fun onDelClick(position: Int) {
        // The entries are in the order the faces were chosen, so the slot's entry is found by its
        // face index (the template's video_json entry for that slot).
        val face = activity.binding?.videoPlayerView?.dataList?.getOrNull(activity.currentIndex)?.video_json?.getOrNull(position)
        activity.jsonItems.removeAll { it.opt("index") == face }
    }

    override fun onImageCropped(
        position: Any,
        imgUrl: String,
        path: String,
        isOldOSS: Boolean
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("user_img", imgUrl)
        // index stores whatever position value the dialog passes in. Both onDelClick's equality
        // match and onCancel's String check depend on that value's type.
        jsonObject.put("index", position)

        jsonObject.put("isOldOss", isOldOSS)
        jsonObject.put("path", path)

        activity.jsonItems.add(jsonObject)
    }

    override fun onCancel() {
        // With no face chosen, the upload does not start; a toast asks for an avatar and the
        // dialog stays open.
        if (activity.jsonItems.isEmpty()) {
            ToastUtils.show(activity.resources.getString(R.string.txt_select_avatar))
        } else {
            val item = activity.binding?.videoPlayerView?.dataList
                ?.get(activity.currentIndex)

            // A single pick is padded to two entries. The second entry has an empty user_img and
            // gets an index only when the first index is a String. For example, video_json
            // ["1","2"] with a chosen "1" gives the second entry index "2".
            if (activity.jsonItems.size == 1) {
                val itemJson: JSONObject = activity.jsonItems[0]
                val indexVal = itemJson.opt("index")
                val secondObj = JSONObject()
                secondObj.put("user_img", "")
                secondObj.put("isOldOss", false)
                if ((indexVal is String)) {
                    // 双人模板只选了一张头像时，另一个位置取模板剩余的人脸序号
                    val videoJsonIds = ArrayList(item?.video_json!!)
                    if (item!!.video_json!!.contains(indexVal)) {
                        videoJsonIds.remove(indexVal)
                    }
                    // If the chosen index is absent from video_json, nothing is removed and the
                    // first face is used. An empty video_json throws here.
                    secondObj.put("index", videoJsonIds[0])
                }
                activity.jsonItems.add(secondObj)
            }
            val jsonArr = JSONArray(activity.jsonItems)
            val fromType: Int =
                activity.intent.getIntExtra("originType", 1)

            var selectId = item?.resource_id
            // A resource_id of 0 falls back to the item's id. A null item leaves selectId null, so
            // resourceId becomes the text "null".
            if (selectId == 0) selectId = item?.id

            val imgUrl = item?.url ?: ""
            WaitUploadPhotoActivity.launchFull(
                context = activity,
                isSpeed = true,
                locationPath = "",
                url = imgUrl,
                resourceId = selectId.toString(),
                originType = fromType,
                tempImg = item?.img ?: "",
                videoUrl = item?.url ?: "",
                playType = 8,
                coupleFace = jsonArr.toString(),
            )
            // Clearing after the launch means the next use of the dialog starts with no picks.
            activity.jsonItems.clear()
            activity.coupleMakeFaceDialog?.dismiss()
        }
    }

    override fun onMaterialSelected(md5: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
            activity,
            activity.resources.getString(R.string.txt_deleting)
        )
        // The md5 is passed to the view model's delete exactly as received, after the deleting
        // dialog is shown.
        activity.viewModel.deleteUserImg(md5)
    }
}
