/*
 * Binds the AI result screen's three buttons to actions on the DHAIMakeResultActivity set through
 * setActivity. Back finishes the screen, and home first closes PelraLixHomeActivity through
 * ActivityStack. Save requests permissions and hands the outcome to a consumer built around the
 * activity. The constructor maps nine views, passes them to the superclass, and creates one
 * BindingClickListener per button with ids 1, 2 and 3. executeBindings attaches the listeners when
 * bit 2 of dirtyFlags is set, which the constructor and invalidateAll arrange.
 */
package pelralix.databinding;

import android.app.Activity;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.ActivityStack;
import app.permission.PermissionRequester;
import com.marvhong.videoeffect.GlVideoView;
import com.talvoria.digitalhumanmodule.ui.activity.DHAIMakeResultActivity;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity;
import com.tyginc.ushowface.R;
import pelralix.callback.SaveResultConsumer;
import pelralix.callback.SaveResultRetryConsumer;
import app.callback.BindingClickListener;

import java.util.Objects;

public class DHAIMakeResultBinding extends DHAIMakeResultActivityBase implements BindingClickListener.ClickHandler {

    @Nullable
    public final View.OnClickListener saveListener;
    @Nullable
    public final View.OnClickListener homeListener;
    @Nullable
    public final View.OnClickListener backListener;

    /**
     * Bit 2 means the button listeners need attaching. Bit 1, set by setActivity, is not read in
     * executeBindings.
     */
    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots 4 to 8 hold the video frame, video view, play icon, cover image and status view.
        // Slots 1 to 3 are back, home and save, and slot 0 is the root RelativeLayout.
        viewIdMap = new SparseIntArray();

        viewIdMap.put(
                R.id.layout_surface_view,
                4);
        viewIdMap.put(
                R.id.glsurfaceview,
                5);
        viewIdMap.put(
                R.id.iv_play_video,
                6);
        viewIdMap.put(
                R.id.iv_cover,
                7);
        viewIdMap.put(
                R.id.status_view,
                8);
    }

    public DHAIMakeResultBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // 9 is the array length, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private DHAIMakeResultBinding(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root,
                                  Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (ImageButton) bindings[1],
                (ImageButton) bindings[2],
                (Button) bindings[3],
                (GlVideoView) bindings[5],
                (ImageView) bindings[7],
                (ImageView) bindings[6],
                (FrameLayout) bindings[4],
                (View) bindings[8]);

        this.backButton.setTag(null);
        this.homeButton.setTag(null);
        this.saveButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);

        root.setTag(
                R.id.dataBinding,
                this);

        // Listener ids match the onClick branches: 1 is back, 2 is home and 3 is save.
        this.saveListener = new BindingClickListener(
                this,
                3);
        this.backListener = new BindingClickListener(
                this,
                1);

        this.homeListener = new BindingClickListener(
                this,
                2);

        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }


    @Override
    public final void onClick(int _internalCallbackViewIndex, View _internalCallbackView) {
        // Indexes other than 1, 2 and 3 fall through and do nothing.
        if (_internalCallbackViewIndex != 1) {
            if (_internalCallbackViewIndex != 2) {
                if (_internalCallbackViewIndex == 3) {
                    // Saving needs media permissions, which differ from Android 13 on
                    DHAIMakeResultActivity activity = this.activity;
                    if ((activity != null) ? true : false) {
                        Objects.requireNonNull(activity);
                        // From API 33, the three READ_MEDIA permissions are requested and the
                        // result goes to SaveResultConsumer. Lower levels request
                        // WRITE_EXTERNAL_STORAGE and use SaveResultRetryConsumer.
                        if (Build.VERSION.SDK_INT >= 33) {
                            new PermissionRequester(activity).request("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.READ_MEDIA_AUDIO").subscribe(new SaveResultConsumer(activity));
                        } else {
                            new PermissionRequester(activity).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new SaveResultRetryConsumer(activity));
                        }
                    }
                }
            } else {
                Activity activity = this.activity;
                if ((activity != null) ? true : false) {
                    Objects.requireNonNull(activity);
                    // ActivityStack closes PelraLixHomeActivity first, and then this screen
                    // finishes.
                    ActivityStack.closeActivity(PelraLixHomeActivity.class);
                    activity.finish();
                }
            }
        } else {
            Activity activity = this.activity;
            if ((activity != null) ? true : false) {
                activity.finish();
            }
        }
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Each button receives the listener whose id matches its branch in onClick.
        if ((localDirtyFlags & 2) != 0) {
            this.backButton.setOnClickListener(this.backListener);
            this.homeButton.setOnClickListener(this.homeListener);
            this.saveButton.setOnClickListener(this.saveListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable DHAIMakeResultActivity activity) {
        // The activity is stored before flagging, so the next tap uses it. Property id 2 matches
        // the id that setVariable accepts.
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 2 is handled. Its value must be a DHAIMakeResultActivity or null, otherwise the
        // cast throws.
        if (variableId == 2) {
            setActivity((DHAIMakeResultActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
