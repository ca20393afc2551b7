/*
 * Binds a frame layout that holds one text item, looking the text view up by id inside the given
 * root.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FrameTextBinding implements ViewBinding {

	@NonNull
	public final FrameLayout rootView;


	@NonNull

	public final TextView tvItem;

	public FrameTextBinding(@NonNull FrameLayout rootView,
							@NonNull TextView textView) {
		this.rootView = rootView;
		this.tvItem = textView;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        // The labeled block sends a failed lookup to one shared error path. A missing tv_item ends
        // in a NullPointerException naming that resource, and a root that is not a FrameLayout
        // fails the cast.
        int id;
        missingId: {
            id = R.id.tv_item;
            TextView tvItem = ViewBindings.findChildViewById(rootView, id);
            if (tvItem == null) {
                break missingId;
            }

            return new FrameTextBinding((FrameLayout) rootView, tvItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
