/*
 * Exposes a rounded relative layout root through the ViewBinding interface, and getRoot returns
 * the root handed to the constructor.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talvoria.libbase.view.rclayout.RCRelativeLayout;

public final class RCRelativeLayoutBinding implements ViewBinding {

	@NonNull
	public final RCRelativeLayout rootView;

	public RCRelativeLayoutBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView contentView,
						 @NonNull ImageView rgRecord, @NonNull ImageView rgSend) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
