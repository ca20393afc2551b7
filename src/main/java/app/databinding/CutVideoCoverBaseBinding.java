/*
 * Declares the typed view fields of the video cover cutting screen and inflates that screen's
 * layout into a binding. The constructor forwards component, root and field count to
 * ViewDataBinding and keeps the confirm and cancel buttons, cover image, divider and thumbnail
 * list. The concrete binding fills the activity through setActivity.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.playmethod.CutVideoCoverActivity;

public abstract class CutVideoCoverBaseBinding extends ViewDataBinding {

	/**
	 * The binding variable for the Activity
	 */
	public CutVideoCoverActivity activity;
	@NonNull
	public final Button confirmButton;
	@NonNull
	public final ImageButton cancelButton;
	@NonNull
	public final ImageView coverImage;
	@NonNull
	public final View divider;
	@NonNull
	public final RecyclerView thumbList;


	public static final int DEFAULT_ID = 0;
	public CutVideoCoverBaseBinding(Object o, View root, int i, Button confirmButton, ImageButton cancelButton, ImageView coverImage, LinearLayout trimContainer, View statusView, ConstraintLayout titleView, TextView titleText, RecyclerView thumbList) {
		super(o, root, i);
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
		this.coverImage = coverImage;
		// The divider field is filled from the statusView argument, so the argument order used by
		// subclasses decides which view lands here.
		this.divider = statusView;
		this.thumbList = thumbList;
	}

	public abstract void setActivity(
			@Nullable CutVideoCoverActivity activity);

    @NonNull
    public static CutVideoCoverBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself; the null component selects the default binding component.
        return inflateInternal(inflater, R.layout.activity_cut_video_cover, null, false, null);
    }
}
