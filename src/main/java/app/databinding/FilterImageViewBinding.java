/*
 * Exposes a frame layout root through the ViewBinding interface, and getRoot returns the root
 * given to the constructor.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class FilterImageViewBinding implements ViewBinding {

	@NonNull
	public final FrameLayout rootView;

	public FilterImageViewBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView filterView,
						   @NonNull ImageView overlayView) {
		this.rootView = rootView;
	}
	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
