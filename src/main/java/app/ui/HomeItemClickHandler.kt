package app.ui

import android.content.Context
import android.content.Intent
import android.view.Display
import android.view.View
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import share.VideoDataHolder
import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.home.AIHomeListFragment2
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean

/**
 * Each callback casts host to the type it needs, so one instance is only usable for callbacks
 * matching its host.
 */
class HomeItemClickHandler(private val host: Any) :
    e1_2.j.b_2,
    i.a_2,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    q3.d_2 {

    // Hands the camera instance and the application context to the shared camera provider
    override fun apply(t: Any?): Any? {
        val context = host as Context
        val cameraX = t as x_2
        val provider = androidx.camera.lifecycle.e_2.g
        provider.e = cameraX
        provider.f = w.d_2.a(context)
        return provider
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(host as VideoFrameReleaseHelper, display)
    }

    override fun onItemClick(adapter: m3.e_2<*, *>, view: View, position: Int) {
        val fragment = host as AIHomeListFragment2
        val bean = adapter.getItem(position) as AIHomeItemBean
        // Type 4 opens the portrait detail screen by id. Every other type opens the video detail
        // screen.
        if (bean.type == 4) {
            val context: Context = fragment.requireActivity()
            val id = bean.id.toString()
            val intent = Intent(context, PortrayPersonDetialActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        } else {
            // The whole adapter list is shared here, so the detail screen can index it with the
            // tapped position.
            VideoDataHolder.videoList = adapter.data as ArrayList<AIHomeItemBean>
            val activity = fragment.requireActivity()
            VideoDetialActivity.start(activity, position, bean.type, false, isFromMine = false)
        }
    }

}
