/*
 * Holds typed references to the views of the AI result screen. Its one constructor hands the
 * binding component, root and local field count to ViewDataBinding, then keeps the buttons, result
 * image, top bar, title and video view. A concrete subclass supplies setActivity, which is how the
 * activity variable gets its value.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.home.AIMakeResultActivity;
import com.talvoria.libbase.view.EmptyControlVideo;

public abstract class AIMakeResultBinding extends ViewDataBinding {

	/**
	 * The binding variable for the Activity
	 */
	public AIMakeResultActivity activity;
	@NonNull
	public final ImageButton backButton;
	@NonNull
	public final Button saveButton;
	@NonNull
	public final ImageButton shareButton;
	@NonNull
	public final ImageView resultImage;
	@NonNull
	public final View topBar;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final EmptyControlVideo videoView;


	public static final int DEFAULT_ID = 0;
	/**
	 * The top bar field is filled from the statusView argument and the title field from titleView.
	 * Callers must pass views in this positional order, because a swapped argument of the same
	 * type still compiles and binds the wrong view.
	 */
	public AIMakeResultBinding(Object o, View root, int i, ImageButton backButton, Button saveButton, ImageButton shareButton, ImageView resultImage, ImageView playIcon, ImageView coverImage, View statusView, TextView titleView , EmptyControlVideo videoView) {
		super(o, root, i);
		this.backButton = backButton;
		this.saveButton = saveButton;
		this.shareButton = shareButton;
		this.resultImage = resultImage;
		this.topBar = statusView;
		this.titleText = titleView;
		this.videoView = videoView;
	}

	public abstract void setActivity(
			@Nullable AIMakeResultActivity activity);
}
