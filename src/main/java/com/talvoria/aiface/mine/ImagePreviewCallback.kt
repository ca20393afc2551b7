/*
 * Preview listener that returns false for long-press download and does nothing when a preview item
 * is deleted.
 */
package com.talvoria.aiface.mine

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia

class ImagePreviewCallback : com.luck.picture.lib.interfaces.OnExternalPreviewEventListener {

    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
        return false
    }

    override fun onPreviewDelete(position: Int) {
    }

}
