/*
 * Abstract data-binding base for a profile screen: the constructor stores two lists, a filter
 * image, a membership frame and image, a content frame and four labels as final fields. A
 * MineFragment reference named portrayData is left for a subclass's setPortrayData.
 */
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

public abstract class PersonInfoBinding extends ViewDataBinding {

    /**
     * Holds a MineFragment; null until assigned, for example through setPortrayData.
     */
    public MineFragment portrayData;
    @NonNull
    public final ImageView vipImage;
    @NonNull
    public final RecyclerView materialList;
    @NonNull
    public final FrameLayout vipFrame;
    @NonNull
    public final ImageFilterView filterImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView editView;
    @NonNull
    public final TextView loginView;
    @NonNull
    public final TextView tagView;
    @NonNull
    public final TextView openVipView;
    @NonNull
    public final RecyclerView itemList;

    public abstract void setPortrayData(@Nullable MineFragment portrayData);

    /**
     * Arguments are positional and several share a type, so the caller's order alone decides the
     * result: the first RecyclerView argument becomes materialList and the second itemList, and
     * the first FrameLayout becomes contentFrame and the second vipFrame.
     */
    public PersonInfoBinding(Object _bindingComponent, View _root,
                                                   int _localFieldCount, TextView openVipView,
                                                   FrameLayout contentFrame, ImageFilterView filterImage, ImageView topImage,
                                                   ImageView vipImage, FrameLayout vipFrame, RecyclerView materialList,
                                                   RecyclerView itemList, TextView editView, TextView faceMaterialView,
                                                   TextView loginView, TextView tagView, RelativeLayout userListLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.materialList = materialList;
        this.itemList = itemList;
        this.vipImage = vipImage;
        this.filterImage = filterImage;
        this.vipFrame = vipFrame;
        this.contentFrame = contentFrame;
        this.editView = editView;
        this.loginView = loginView;
        this.tagView = tagView;
        this.openVipView = openVipView;
    }

    public static final int layoutId = 0;
}
