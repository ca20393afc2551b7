/*
 * Holds typed references to an avatar item's root FrameLayout and its three child views. bind
 * builds an instance by looking up each child by resource ID under the given root, and it stops at
 * the first child it cannot find. Callers get the root back through getRoot so they can attach it
 * to a parent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final CircleImageView civMaterial;

    /**
     * Arguments are stored by position: the second goes to civMaterial, the third to ivAdd and the
     * fourth to ivDel. This is the order in which bind passes them.
     */
    public AvatarItemBinding(@NonNull FrameLayout root, @NonNull CircleImageView ivAvatar,
                             @NonNull ImageView selectedRing, @NonNull ImageView premiumBadge) {
        this.root = root;
        this.ivDel = premiumBadge;
        this.ivAdd = selectedRing;
        this.civMaterial = ivAvatar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        // id always holds the ID looked up last, so after a break it names the missing view in the
        // exception message.
        int id;
        missingId: {
            id = R.id.civ_material;
            CircleImageView civMaterial = ViewBindings.findChildViewById(rootView, id);
            if (civMaterial == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            // The cast requires rootView to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new AvatarItemBinding((FrameLayout) rootView, civMaterial, ivAdd, ivDel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
