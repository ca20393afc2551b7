/*
 * Abstract data-binding base for a detail screen with a rounded portrait image, an image list,
 * back, save and share buttons, name and title labels and a divider. A PortrayPersonDetialActivity
 * reference is left for setDetailActivity in a subclass, and inflate builds one from the
 * activity_portray_person_detial layout.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.talvoria.aiface.draw.PortrayPersonDetialActivity;
import com.talvoria.libbase.view.rclayout.RCImageView;

public abstract class PortrayDetailBinding extends ViewDataBinding {

    /**
     * Null until assigned, for example by a setDetailActivity implementation.
     */
    public PortrayPersonDetialActivity detailActivity;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final RCImageView portrayImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View divider;

    public abstract void setDetailActivity(@Nullable PortrayPersonDetialActivity detailActivity);

    /**
     * Positional: view becomes divider, and of the two ImageButton arguments the first is
     * backButton and the second shareButton; nameView comes before titleView, so swapping those
     * two TextViews would swap the labels.
     */
    public PortrayDetailBinding(Object _bindingComponent, View _root,
                                                         int _localFieldCount, AppBarLayout appBarLayout, ImageButton backButton,
                                                         Button saveButton, ImageButton shareButton, RecyclerView imageList,
                                                         RCImageView portrayImage, View view,
                                                         RelativeLayout layout, Toolbar toolbar, TextView nameView,
                                                         TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.portrayImage = portrayImage;
        this.divider = view;
        this.imageList = imageList;
        this.saveButton = saveButton;
        this.titleView = titleView;
        this.nameView = nameView;
    }

    public static final int layoutId = 0;

    @NonNull
    public static PortrayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToParent false, so the returned root stays detached
        // until the caller adds it.
        return inflateInternal(inflater, R.layout.activity_portray_person_detial, null, false, null);
    }
}
