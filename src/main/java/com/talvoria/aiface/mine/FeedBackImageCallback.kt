/*
 * Handles taps on the feedback image grid. The add tile requests permissions and passes the answer
 * to a consumer that opens the picture selector. An image tile opens a preview of selectedMedia,
 * and delete removes a tile and brings the add tile and the count label back in step.
 */
package com.talvoria.aiface.mine

import android.Manifest
import android.os.Build
import app.utils.PictureSelectorLauncher
import com.tyginc.ushowface.R

class FeedBackImageCallback(val activity: FeedBackActivity) :
    FeedBackActivity.FeedBackImgAdapter.ImgItemListener {

    override fun onAddClick() {
        val activity = this.activity
        // Android 13 and above request the granular media permissions instead of
        // WRITE_EXTERNAL_STORAGE, each with its own consumer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.permission.PermissionRequester(activity).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            ).subscribe(FeedBackPermissionConsumer(activity))
        } else {
            app.permission.PermissionRequester(activity).request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe(FeedBackLegacyPermissionConsumer(activity))
        }
    }

    override fun onItemClick(item: FeedBackActivity.FeedBackImgItem, position: Int) {
        PictureSelectorLauncher.InstanceHolder.INSTANCE
        .openPreview(activity, activity.selectedMedia, position, false, ImagePreviewCallback())
    }

    override fun onDeleteClick(item: FeedBackActivity.FeedBackImgItem, position: Int) {
        val activity = this.activity
        // The copy is taken before removal, so the check below sees whether an add tile existed.
        // For example, with four images and no add tile, deleting one makes the count show 3/4 and
        // appends an add tile.
        val selectionList = ArrayList(activity.imgAdapter.data)
        activity.imgAdapter.removeAt(position)
        val imgCountList = activity.imgAdapter.data.filter { !it.isAdd }
        activity.binding.countText.text = activity.resources.getString(R.string.txt_feedback_upload_img) + "（" + imgCountList.size + "/4）"
        if (selectionList.filter { it.isAdd }.isEmpty()) {
            activity.imgAdapter.addData(FeedBackActivity.FeedBackImgItem(isAdd = true))
        }
    }

}
