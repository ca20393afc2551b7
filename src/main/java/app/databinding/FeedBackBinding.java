/*
 * Wraps a feedback view that is both the root and the only bound view. bind casts the given view
 * once and stores it in both fields, so the view passed in must itself be a FeedBackView or the
 * cast fails.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvoria.aiface.view.FeedBackView;

public final class FeedBackBinding implements ViewBinding {

	@NonNull
	public final FeedBackView rootView;


	@NonNull

	public final FeedBackView feedBackView;

	public FeedBackBinding(@NonNull FeedBackView rootView, @NonNull FeedBackView feedBackLayout) {

		this.rootView = rootView;

		this.feedBackView = feedBackLayout;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}

    @NonNull
    public static FeedBackBinding bind(@NonNull View rootView) {
        return new FeedBackBinding((FeedBackView) rootView, (FeedBackView) rootView);
    }
}
