package androidx.media3.common

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.talvoria.aiface.home.VideoDetialActivity

/**
 * The app's own result callback (filed under this package name by the shrinker) for the album on the
 * video detail screen: a picked photo is handled as the camera-side pick is.
 */
class u1_2(activity: VideoDetialActivity) : ActivityResultCallback<ActivityResult> by c0_2(activity)
