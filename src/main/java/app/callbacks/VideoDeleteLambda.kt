package app.callbacks

import com.talvoria.aiface.home.VideoDetialActivity

class VideoDeleteLambda(private val owner: VideoDetialActivity) : (String) -> Unit {
    /** Calls showPhotoExample on each emission; the emitted value is unused. */
    override fun invoke(materialSlot: String) {
        // Uses the activity given at construction.
        owner.showPhotoExample()
    }
}
