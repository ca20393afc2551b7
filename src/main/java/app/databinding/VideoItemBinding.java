/*
 * View binding for a video list item whose root is a RelativeLayout. The static bind looks up four
 * child views in a fixed order and returns a binding holding the root, the cover image, the VIP
 * image and the title. If any lookup fails, it throws with the resource name of the first missing
 * id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tyginc.ushowface.R;

public final class VideoItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageFilterView coverImageView;
    @NonNull
    public final ImageView vipImageView;
    @NonNull
    public final TextView titleTextView;

    /**
     * ivVideo must be supplied, but it is kept in no field; only the cover, VIP image and title
     * are stored.
     */
    public VideoItemBinding(@NonNull RelativeLayout rootView,
                             @NonNull ImageFilterView ifvConver,
                             @NonNull ImageView ivVideo,
                             @NonNull ImageView ivVip,
                             @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.coverImageView = ifvConver;
        this.vipImageView = ivVip;
        this.titleTextView = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the RelativeLayout passed to the constructor, the item's top-level view.
        return rootView;
    }

    @NonNull
    public static VideoItemBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the exception.
        missingId: {
            id = R.id.ifv_conver;
            ImageFilterView ifvConver = ViewBindings.findChildViewById(rootView, id);
            if (ifvConver == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the item layout's top view is not a
            // RelativeLayout, even when all four children exist.
            return new VideoItemBinding((RelativeLayout) rootView, ifvConver, ivVideo,
                                    ivVip, tvTitle);
        }
        // For example, if iv_vip is absent, id still equals R.id.iv_vip, so the message ends with
        // that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
