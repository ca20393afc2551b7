/*
 * Any click calls WaitUploadPhotoActivity.launchFull with play type 4 from the fragment's
 * activity, whichever view was clicked.
 */
package app.callbacks

import android.view.View
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.home.HomeSubFragment

class HomeUploadClickListener(
    private val f: HomeSubFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        WaitUploadPhotoActivity.launchFull(
            f.requireActivity(),
            playType = 4
        )
    }
}
