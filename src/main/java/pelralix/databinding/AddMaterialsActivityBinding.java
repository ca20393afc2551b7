/*
 * Declares the binding for the add-materials screen as a ViewDataBinding whose public final fields
 * expose the layout's views, each assigned once by the constructor. It also declares an abstract
 * setter for the bound activity, which a subclass supplies. Callers get an instance through
 * inflate, which passes the layout resource to ViewDataBinding's inflateInternal. Code then
 * reaches views as fields such as mRvMaterials instead of looking them up by ID.
 */
package pelralix.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;
import com.talvoria.libbase.view.ToolbarView;
import com.talvoria.libbase.view.rclayout.RCRelativeLayout;

/**
 * Abstract so that dirty tracking and setActivity live in a subclass, while this type fixes the
 * field names and types that callers compile against.
 */
public abstract class AddMaterialsActivityBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout mFlContainer;
    @NonNull
    public final Button mBtnFirst;
    @NonNull
    public final Button mBtnSecond;
    @NonNull
    public final Button mBtnThird;
    @NonNull
    public final EditText mEtInput;
    @NonNull
    public final RCRelativeLayout mRlMaterial;
    @NonNull
    public final VideoView mVvPreview;
    @NonNull
    public final ImageButton mBtnPlay;
    @NonNull
    public final LinearLayout mLlActions;
    @NonNull
    public final FrameLayout mFlPreview;
    @NonNull
    public final ImageView mIvCover;
    @NonNull
    public final ImageView mIvIcon1;
    @NonNull
    public final ImageView mIvIcon2;
    @NonNull
    public final ImageFilterView mIfvPhoto;
    @NonNull
    public final ImageView mIvIcon3;
    @NonNull
    public final ImageButton mBtnDelete;
    @NonNull
    public final ImageView mIvIcon4;
    @NonNull
    public final ImageView mIvIcon5;
    @NonNull
    public final View mVDivider;
    @NonNull
    public final RecyclerView mRvMaterials;
    @NonNull
    public final RecyclerView mRvSelected;
    @NonNull
    public final View mVBottom;
    @NonNull
    public final ToolbarView mToolbar;
    @NonNull
    public final TextView mTvTitle;
    @NonNull
    public final TextView mTvHint;
    @NonNull
    public final TextView mTvCount;
    @NonNull
    public final TextView mTvAction;
    @NonNull
    public final TextView mTvTip;
    @NonNull
    public final TextView mTvSubmit;
    // variables
    public PelraLixAddMaterialsActivity mActivity;

    /**
     * Argument order must match the subclass's call exactly, since many parameters share a type
     * (FrameLayout, ImageView, TextView) and a swapped pair would still compile but bind the wrong
     * view.
     */
    public AddMaterialsActivityBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flContainer, RelativeLayout fl, LinearLayout hv, LinearLayout hv1, Button btnFirst, Button btnSecond, Button btnThird, EditText etInput, RCRelativeLayout rlMaterial, VideoView vvPreview, ImageButton btnPlay, LinearLayout llActions, FrameLayout flPreview, ImageView ivCover, ImageView ivIcon1, ImageView ivIcon2, ImageFilterView ifvPhoto, ImageView ivIcon3, ImageButton btnDelete, ImageView ivIcon4, ImageView ivIcon5, View vDivider, RecyclerView rvMaterials, RecyclerView rvSelected, View vBottom, ToolbarView toolbar, TextView tvTitle, TextView tvHint, TextView tvCount, TextView tvAction, TextView tvTip, TextView tvSubmit) {
        // Java requires the base constructor first; it records the binding component, the root
        // view and how many observable local fields the binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.mFlContainer = flContainer;
        this.mBtnFirst = btnFirst;
        this.mBtnSecond = btnSecond;
        this.mBtnThird = btnThird;
        this.mEtInput = etInput;
        this.mRlMaterial = rlMaterial;
        this.mVvPreview = vvPreview;
        this.mBtnPlay = btnPlay;
        this.mLlActions = llActions;
        this.mFlPreview = flPreview;
        this.mIvCover = ivCover;
        this.mIvIcon1 = ivIcon1;
        this.mIvIcon2 = ivIcon2;
        this.mIfvPhoto = ifvPhoto;
        this.mIvIcon3 = ivIcon3;
        this.mBtnDelete = btnDelete;
        this.mIvIcon4 = ivIcon4;
        this.mIvIcon5 = ivIcon5;
        this.mVDivider = vDivider;
        this.mRvMaterials = rvMaterials;
        this.mRvSelected = rvSelected;
        this.mVBottom = vBottom;
        this.mToolbar = toolbar;
        this.mTvTitle = tvTitle;
        this.mTvHint = tvHint;
        this.mTvCount = tvCount;
        this.mTvAction = tvAction;
        this.mTvTip = tvTip;
        this.mTvSubmit = tvSubmit;
    }
    /**
     * The nullable parameter allows passing null to detach the activity; mActivity is the field
     * declared to hold it.
     */
    public abstract void setActivity(@Nullable PelraLixAddMaterialsActivity activity);
    public static final int sBindingIndex = 0;

    @NonNull
    public static AddMaterialsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the root is not added to any view
        // group and the caller must place the returned root itself.
        return inflateInternal(inflater, R.layout.activity_digital_human_add_materials, null, false, null);
    }
}
