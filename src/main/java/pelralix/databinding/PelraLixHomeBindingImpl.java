/*
 * Binds the home screen. mapBindings fills a 12-slot array and the base constructor stores the
 * views. Three of them, the start button and the two agreement text views, get
 * BindingClickListeners numbered 1 to 3. onClick uses that number either to launch the
 * add-materials screen with settings copied from the activity or to open a web page in
 * WebviewActivity. Listeners are attached in executeBindings only when bit 0x2 is set by the
 * constructor or invalidateAll, and each branch needs setActivity to have supplied the activity
 * first.
 */
package pelralix.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.digitalhumanmodule.model.VoiceItemBean;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity;
import com.talvoria.libbase.base.WebviewActivity;
import com.talvoria.libbase.view.ToolbarView;
import com.tyginc.ushowface.R;

import java.util.ArrayList;

import app.callback.BindingClickListener;

public class PelraLixHomeBindingImpl extends PelraLixHomeBinding implements BindingClickListener.ClickHandler {

    /**
     * Slots 4 to 11 are found by id. Slots 0 to 3, the root and the three clickable views, come
     * from binding tags, and the constructor clears those tags.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.state_view, 4);
        viewsWithIds.put(com.tyginc.ushowface.R.id.toolbar, 5);
        viewsWithIds.put(R.id.content_view, 6);
        viewsWithIds.put(R.id.layout_surface_view, 7);
        viewsWithIds.put(R.id.glsurfaceview, 8);
        viewsWithIds.put(R.id.iv_cover, 9);
        viewsWithIds.put(R.id.iv_play_video, 10);
        viewsWithIds.put(R.id.iv_vip_tips, 11);
    }
    public long dirtyFlags = -1L;
    @Nullable
    public final View.OnClickListener privacyClickListener;
    @Nullable
    public final View.OnClickListener userAgreementClickListener;
    @Nullable
    public final View.OnClickListener startClickListener;

    public PelraLixHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewsWithIds));
    }

    private PelraLixHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match PelraLixHomeBinding's constructor; for example, slot 8
        // becomes videoView and slot 7 becomes layoutSurface.
        super(bindingComponent, root, 0, (Button) bindings[1], (FrameLayout) bindings[6], (VideoView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (FrameLayout) bindings[7], (View) bindings[4], (ToolbarView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        this.btnStart.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvUserAgreement.setTag(null);
        this.tvPrivacyPolicy.setTag(null);
        root.setTag(R.id.dataBinding, this);
        privacyClickListener = new BindingClickListener(this, 3);
        userAgreementClickListener = new BindingClickListener(this, 2);
        // onClick switches on 1, 2 and 3 for btnStart, tvUserAgreement and tvPrivacyPolicy
        // respectively, as executeBindings wires them.
        startClickListener = new BindingClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 0x2 reattaches listeners; the bit 0x1 set by setActivity alone leaves the views
        // untouched.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.btnStart.setOnClickListener(startClickListener);
            this.tvUserAgreement.setOnClickListener(userAgreementClickListener);
            this.tvPrivacyPolicy.setOnClickListener(privacyClickListener);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            // Branch 3 comes from tvPrivacyPolicy and branch 2 from tvUserAgreement; both open a
            // fixed page and differ only in the page requested.
            case 3: {
                PelraLixHomeActivity activity = mActivity;
                if (activity != null) {
                    WebviewActivity.startWebView(activity, "https://api.app.example/h5/agreement?osType=1&packageName=com.example.app&type=2", "");
                }
                break;
            }
            case 1: {
                PelraLixHomeActivity activity = mActivity;
                if (activity != null) {
                    // Branch 1 copies four activity values into the intent at click time, so later
                    // changes to them affect only later launches.
                    ArrayList<VoiceItemBean> mActivityVoiceItems = activity.voiceItems;
                    int mActivityMinRecordSeconds = activity.minRecordSeconds;
                    int mActivityMaxRecordSeconds = activity.maxRecordSeconds;
                    // The maxWord extra carries activity.maxVideoSeconds.
                    int mActivityMaxWordCount = activity.maxVideoSeconds;
                    Intent intent = new Intent(activity, PelraLixAddMaterialsActivity.class);
                    // The list goes through putExtra's Serializable overload, so its items must be
                    // serializable when the intent is sent.
                    intent.putExtra("defualtConfig", mActivityVoiceItems);
                    intent.putExtra("min", mActivityMinRecordSeconds);
                    intent.putExtra("max", mActivityMaxRecordSeconds);
                    intent.putExtra("maxWord", mActivityMaxWordCount);
                    activity.startActivity(intent);
                }
                break;
            }
            case 2: {
                PelraLixHomeActivity activity = mActivity;
                if (activity != null) {
                    WebviewActivity.startWebView(activity, "https://api.app.example/h5/agreement?osType=1&packageName=com.example.app&type=1", "");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setActivity(@Nullable PelraLixHomeActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Marks bit 0x1 and notifies property id 2, the id setVariable accepts for the activity.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 2 is left unhandled and reported with false.
        if (variableId == 2) {
            setActivity((PelraLixHomeActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
