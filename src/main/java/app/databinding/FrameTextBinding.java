package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Wraps a FrameLayout root. The text view passed in is not stored.
 */
public final class FrameTextBinding implements ViewBinding {

	@NonNull
	public final FrameLayout rootView;

	public FrameTextBinding(@NonNull FrameLayout rootView,
							@NonNull TextView textView) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
