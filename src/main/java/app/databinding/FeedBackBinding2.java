/*
 * Abstract base that keeps the feedback screen's views (a button, two text inputs, two lists and a
 * count label), plus the FeedBackActivity reference that a subclass stores through setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.mine.FeedBackActivity;

public abstract class FeedBackBinding2 extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final Button button;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final TextView countText;
    public FeedBackActivity mActivity;

    /**
     * Arguments are matched by position, not by name: etPhone comes before etContent, rcyView is
     * stored as tagList, rcyViewImage as imageList and tvMaxCount as countText.
     */
    public FeedBackBinding2(Object component, View rootView, int localFieldCount, Button button,
                            EditText etPhone, EditText etContent, RecyclerView rcyView,
                            RecyclerView rcyViewImage, TextView tvMaxCount) {
        super(component, rootView, localFieldCount);
        this.button = button;
        this.etContent = etContent;
        this.etPhone = etPhone;
        this.tagList = rcyView;
        this.imageList = rcyViewImage;
        this.countText = tvMaxCount;
    }

    public abstract void setActivity(@Nullable FeedBackActivity activity);
}
