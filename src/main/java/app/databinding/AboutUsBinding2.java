/*
 * Binds the about-us layout to an AboutUsActivity. The constructor finds nine views through
 * mapBindings, tags the root with this binding and schedules one pass of executeBindings. That
 * pass attaches three click listeners: one on the back button and one on each agreement text. Each
 * listener hands a fixed number to onClick, which reads the current activity when the click
 * happens and either finishes it or opens an agreement web page through WebviewActivity.
 * setActivity only stores the activity and sets a dirty bit, so it may run before or after the
 * first pass. A click that arrives while the activity is null does nothing.
 */
package app.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.common.LocaleUtil;
import com.talvoria.aiface.mine.AboutUsActivity;
import com.talvoria.libbase.base.WebviewActivity;

public class AboutUsBinding2 extends AboutUsBinding implements BindingClickListener.ClickHandler {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final TextView agreementOneText;
    @NonNull
    public final TextView agreementTwoText;
    /**
     * Each listener's number comes back as the sourceId that onClick switches on: 1 is back, 2 is
     * the first agreement and 3 is the second agreement.
     */
    @Nullable
    public final View.OnClickListener agreementTwoClickListener;
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener agreementOneClickListener;

    static {
        viewIdMap.put(com.tyginc.ushowface.R.id.state_view, 4);
        viewIdMap.put(com.tyginc.ushowface.R.id.toolbar, 5);
        viewIdMap.put(com.tyginc.ushowface.R.id.iv_logo, 6);
        viewIdMap.put(com.tyginc.ushowface.R.id.tv_app_name, 7);
        viewIdMap.put(com.tyginc.ushowface.R.id.tv_version, 8);
    }

    public AboutUsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in all: index 0 is the root layout, 1 to 3 are the tagged views, and 4 to 8
        // are the views listed in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private AboutUsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order, so slot 6 (iv_logo)
        // comes before slot 4 (state_view); any change must follow that constructor's signature.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageView) bindings[6], (View) bindings[4],
                (ConstraintLayout) bindings[5], (TextView) bindings[7], (TextView) bindings[8]);
        // Clears the binding tags that mapBindings used to match these views.
        this.backButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.agreementOneText = (TextView) bindings[2];
        this.agreementOneText.setTag(null);
        this.agreementTwoText = (TextView) bindings[3];
        this.agreementTwoText.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(com.tyginc.ushowface.R.id.dataBinding, this);
        agreementTwoClickListener = new BindingClickListener(this, 3);
        backClickListener = new BindingClickListener(this, 1);
        agreementOneClickListener = new BindingClickListener(this, 2);
        // 0x2 schedules the first binding of the click listeners
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Defers executeBindings to a later frame instead of binding inside the constructor.
        requestRebind();
    }

    @Override
    public void setActivity(@Nullable AboutUsActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 0x1 triggers no view work in h(), because clicks read activity when they
            // happen.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks that variable 2, the only id setVariable accepts,
        // has changed.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags inside one lock, so a flag set during the view work below
            // is kept for the next pass and not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches listeners, and only the constructor and invalidateAll set it; a
        // pass with just 0x1 does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
            this.agreementOneText.setOnClickListener(agreementOneClickListener);
            this.agreementTwoText.setOnClickListener(agreementTwoClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                // Back button: finishing the activity closes the screen. A null activity, before
                // setActivity or after it was given null, makes the click a no-op.
                Activity activity = this.activity;
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            // The two agreement cases differ only in the type query value, 2 here and 1 in case 2.
            // LocaleUtil.getAppLanguage() is called on each click, not cached at bind time.
            case 3: {
                AboutUsActivity activity = this.activity;
                if (activity != null) {
                    WebviewActivity.startWebView(activity,
                            "https://api.sample-host.example/h5/agreement?osType=1&packageName=org.sample.app&type=2&lang="
                            + LocaleUtil.getAppLanguage(), "");
                }
                break;
            }
            case 2: {
                AboutUsActivity activity = this.activity;
                if (activity != null) {
                    WebviewActivity.startWebView(activity,
                            "https://api.sample-host.example/h5/agreement?osType=1&packageName=org.sample.app&type=1&lang="
                            + LocaleUtil.getAppLanguage(), "");
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any flag is set, including bit 0x1 from setActivity, until
        // executeBindings clears them all.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Field initializers run before the constructor body, so this all-ones value is replaced by
     * 0x2 before the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags instead of OR-ing them, so a pending 0x1 is dropped; that bit has
            // no view work, so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only variable id 2. A value of another type under that id throws
        // ClassCastException, and every other id returns false.
        if (variableId == 2) {
            setActivity((AboutUsActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are watched, so there is never a
        // change to react to.
        return false;
    }
}
