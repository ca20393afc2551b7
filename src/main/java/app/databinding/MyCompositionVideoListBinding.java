/*
 * Declares the typed view fields of the composition video list screen and inflates its layout into
 * a binding. The constructor forwards component, root and field count to ViewDataBinding and keeps
 * the four buttons, the player view and a divider. The activity variable is meant to be filled
 * through the abstract setActivity that a concrete binding implements.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.mine.MyCompositionVideoListActivity;
import com.talvoria.aiface.view.MyCompositionVideoListPlayerView;

public abstract class MyCompositionVideoListBinding extends ViewDataBinding {

	/**
	 * The binding variable for the Activity
	 */
	public MyCompositionVideoListActivity activity;
	@NonNull
	public final Button leftButton;
	@NonNull
	public final Button rightButton;
	@NonNull
	public final ImageButton firstButton;
	@NonNull
	public final ImageButton secondButton;
	@NonNull
	public final MyCompositionVideoListPlayerView playerView;
	@NonNull
	public final View divider;


	public static final int DEFAULT_ID = 0;
	public MyCompositionVideoListBinding(Object o, View root, int i, Button leftButton, Button rightButton, ImageButton firstButton, ImageButton secondButton, MyCompositionVideoListPlayerView playerView, LinearLayout controlContainerView, View statusView, TextView titleTextView) {
		super(o, root, i);
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.playerView = playerView;
		// The divider field comes from the statusView argument, so callers must keep this
		// positional order.
		this.divider = statusView;
	}

	public abstract void setActivity(
			@Nullable MyCompositionVideoListActivity activity);

    @NonNull
    public static MyCompositionVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // itself; the null component selects the default binding component.
        return inflateInternal(inflater, R.layout.activity_mycomposition_video_list, null, false, null);
    }
}
