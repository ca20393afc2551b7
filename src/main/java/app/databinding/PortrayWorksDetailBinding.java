/*
 * Abstract data binding for the works-detail screen. It holds four buttons, a RecyclerView and a
 * status view, and the activity field is the binding variable. PortrayWorksDetailBindingImpl fills
 * the fields through this constructor and reads the activity on each button click.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity;

public abstract class PortrayWorksDetailBinding extends ViewDataBinding {
    public static final int NONE;
    public PortrayPersonWorksDetialActivity activity;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button downloadButton;
    @NonNull
    public final ImageButton retryButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View statusView; // 状态栏占位 View

    static {
        NONE = 0;
    }

    /**
     * Buttons are stored by position: saveButton takes btnDrawHistory, downloadButton takes
     * btnTopup and retryButton takes ibtnLocalSwitch. flLoadingContainer, toolbarLayout,
     * tvEmptyView and tvTitle are kept in no field.
     */
    public PortrayWorksDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageButton iibtnBack,
                               Button btnDrawHistory,
                               Button btnTopup,
                               ImageButton ibtnLocalSwitch,
                               RecyclerView recyclerView,
                               LinearLayout flLoadingContainer,
                               View statusView,
                               RelativeLayout toolbarLayout,
                               TextView tvEmptyView,
                               TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = iibtnBack;
        this.saveButton = btnDrawHistory;
        this.downloadButton = btnTopup;
        this.retryButton = ibtnLocalSwitch;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
    }

    public abstract void setActivity(@Nullable PortrayPersonWorksDetialActivity activity);
}
