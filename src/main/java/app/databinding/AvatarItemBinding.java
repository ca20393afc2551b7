package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for an avatar item. getRoot returns the FrameLayout passed as root.
 */
public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public AvatarItemBinding(@NonNull FrameLayout root, @NonNull CircleImageView ivAvatar,
                             @NonNull ImageView selectedRing, @NonNull ImageView premiumBadge) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
