/*
 * Declares the typed view fields of the video detail screen and inflates its layout into a
 * binding. The constructor forwards component, root and field count to ViewDataBinding and keeps
 * the share, back and more buttons, the cover and play images, the player view, a divider and the
 * title. The activity variable is filled through the abstract setActivity.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.home.VideoDetialActivity;
import com.talvoria.aiface.view.CusVideoListPlayerView;

public abstract class VideoDetailBinding extends ViewDataBinding {

	/**
	 * The binding variable for the Activity
	 */
	public VideoDetialActivity activity;
	@NonNull
	public final Button shareButton;
	@NonNull
	public final ImageButton backButton;
	@NonNull
	public final ImageButton moreButton;
	@NonNull
	public final ImageView coverImage;
	@NonNull
	public final ImageView playIcon;
	@NonNull
	public final CusVideoListPlayerView videoPlayerView;
	@NonNull
	public final View divider;
	@NonNull
	public final TextView titleText;


	public static final int DEFAULT_ID = 0;
	public VideoDetailBinding(Object o, View root, int i, Button shareButton, ImageButton backButton, ImageButton moreButton, ImageView coverImage, ImageView playIcon, CusVideoListPlayerView videoPlayerView, View statusView, TextView titleView) {
		super(o, root, i);
		this.shareButton = shareButton;
		this.backButton = backButton;
		this.moreButton = moreButton;
		this.coverImage = coverImage;
		this.playIcon = playIcon;
		this.videoPlayerView = videoPlayerView;
		// The divider comes from the statusView argument and the title from titleView, so callers
		// must keep this positional order.
		this.divider = statusView;
		this.titleText = titleView;
	}

	public abstract void setActivity(
			@Nullable VideoDetialActivity activity);

    @NonNull
    public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // itself; the null component selects the default binding component.
        return inflateInternal(inflater, R.layout.activity_video_detial, null, false, null);
    }
}
