/*
 * Handles two callbacks for different hosts. As an activity-result callback, it takes the first
 * picked image and launches CameraResultActivity through the activity's pickLauncher, but only if
 * the current index falls inside the player's work list. The launch carries that image plus the
 * current work's resource id, thumbnail, video URL and a multi-person flag. As a tag listener, it
 * copies the tapped tag into the SearchActivity's search box. The host must match whichever role
 * is invoked, or the cast throws.
 */
package app.ui

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.home.SearchActivity
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.aiface.mine.model.UserWorkBean
import me.gujun.android.taggroup.TagGroup
import app.databinding.SearchBaseBinding

class ResultHandler(private val host: Any) :
    TagGroup.OnTagClickListener,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = host as MyCompositionVideoListActivity
        if (result.resultCode == -1) {
            val selectList: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(result.data)
            if (selectList.isNotEmpty()) {
                val path: String = selectList[0].realPath
                val dataList: List<UserWorkBean>? = activity.binding?.playerView?.dataList
                // This keeps currentIndex inside the list. A null list counts as size 0, so
                // nothing is launched.
                if (activity.currentIndex < (dataList?.size ?: 0)) {
                    val bean: UserWorkBean? = dataList?.get(activity.currentIndex)
                    // Only cate_type 3 marks a multi-person work, and a null bean gives false.
                    val multiplePeople = bean != null && bean.cate_type == 3
                    // A null bean or resource_id becomes the string "null" here, since toString
                    // runs on the nullable value.
                    val resourceId = (bean?.resource_id).toString()
                    val img = bean?.img ?: ""
                    val videoUrl = bean?.result_url ?: ""
                    // The face-making dialog is closed, if it is showing, before moving on to the
                    // result screen.
                    if (activity.startMakeFaceDialog?.isShowing == true) {
                        activity.startMakeFaceDialog?.dismiss()
                    }
                    val intent = Intent(activity, CameraResultActivity::class.java)
                    intent.putExtra("path", path)
                    intent.putExtra("isFromCamera", false)
                    intent.putExtra("resourceId", resourceId)
                    intent.putExtra("originType", 1)
                    intent.putExtra("tempImg", img)
                    intent.putExtra("videoUrl", videoUrl)
                    intent.putExtra("isFromGuid", false)
                    intent.putExtra("isPayFrom", false)
                    intent.putExtra("playType", 1)
                    intent.putExtra("multiplePeople", multiplePeople)
                    activity.pickLauncher.launch(intent, null)
                }
            }
        }
    }

    override fun onTagClick(tag: String?) {
        ((host as SearchActivity).binding as SearchBaseBinding).searchEdit.setText(tag)
    }

}
