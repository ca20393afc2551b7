/*
 * Given a flag, anything other than 1, null included, reopens the fragment's edit dialog. A value
 * of 1 asks for camera and storage permissions suited to the OS version and hands the result to a
 * consumer.
 */
package app.ixvenex

import android.Manifest
import android.os.Build
import app.permission.PermissionRequester

class CameraPermissionLambda(private val fragment: CustomTemplateFragment) : (Int?) -> Unit {
	override fun invoke(flag: Int?) {
		if (flag == null || flag != 1) {
			CustomTemplateFragment.showEditDialog(fragment)
			return
		}
		// API 33 and up split storage access into per-type media permissions, so those three are
		// asked for together with the camera.
		if (Build.VERSION.SDK_INT >= 33) {
			PermissionRequester(fragment)
				.request(
					Manifest.permission.CAMERA,
					Manifest.permission.READ_MEDIA_IMAGES,
					Manifest.permission.READ_MEDIA_VIDEO,
					Manifest.permission.READ_MEDIA_AUDIO,
				)
				.subscribe(CameraPermissionConsumer(fragment))
		} else {
			// Older versions ask for the camera plus write storage, and the result goes to
			// GalleryPermissionConsumer instead.
			PermissionRequester(fragment)
				.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(GalleryPermissionConsumer(fragment))
		}
	}
}
