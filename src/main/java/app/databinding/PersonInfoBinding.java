package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.MineFragment;

/**
 * Abstract data binding for the person info layout. It only holds the views, and a subclass
 * supplies setPortrayData and the rebind logic.
 */
public abstract class PersonInfoBinding extends ViewDataBinding {

    public MineFragment portrayData;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RecyclerView bottomList;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final ImageFilterView filterImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView styleView;
    @NonNull
    public final TextView tagView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView topList;

    /**
     * The value may be null, and the implementing subclass decides how the views react to that.
     */
    public abstract void setPortrayData(@Nullable MineFragment portrayData);

    /**
     * Views arrive by position, so a subclass must pass them in exactly this order for each final
     * field to receive the intended view.
     */
    public PersonInfoBinding(Object _bindingComponent, View _root,
                                                   int _localFieldCount, TextView titleView,
                                                   FrameLayout contentFrame, ImageFilterView filterImage, ImageView avatarImage,
                                                   ImageView imageView, FrameLayout recyclerView, RecyclerView bottomList,
                                                   RecyclerView topList, TextView nameView, TextView textView,
                                                   TextView styleView, TextView tagView, RelativeLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomList = bottomList;
        this.topList = topList;
        this.avatarImage = imageView;
        this.filterImage = filterImage;
        this.bottomFrame = recyclerView;
        this.contentFrame = contentFrame;
        this.nameView = nameView;
        this.styleView = styleView;
        this.tagView = tagView;
        this.titleView = titleView;
    }

    public static final int layoutId = 0;
}
