/*
 * View-binding holder for a list item made of a relative-layout root, a circular image and a
 * second image; getRoot returns the root so the item can be attached.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CircleItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final CircleImageView civMaterial;
    @NonNull
    public final ImageView ivDel;

    /**
     * Positional mapping: ivImg is stored as civMaterial and ivSelect as ivDel.
     */
    public CircleItemBinding(@NonNull RelativeLayout rootView,
                              @NonNull CircleImageView ivImg,
                              @NonNull ImageView ivSelect) {
        this.rootView = rootView;
        this.civMaterial = ivImg;
        this.ivDel = ivSelect;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
