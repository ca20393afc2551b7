/*
 * Concrete binding for the matting result layout that routes four clickable views through one
 * onClick switch keyed by listener id. Slot 0 is the root, slots 1 to 4 are the tagged back
 * button, more image, share image and action button, and slots 5 to 11 are found by id. Bit 0x2 of
 * the dirty flags attaches all four listeners on the first binding pass. Setting the activity
 * raises only bit 0x1, because each handler reads the activity field when it is clicked and does
 * nothing while the field is null.
 */
package app.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.common.ActivityStack;
import com.talvoria.aiface.dialog.MoreDialog;
import com.talvoria.aiface.playmethod.MattingActivity;
import com.talvoria.aiface.playmethod.MattingResultActivity;
import com.talvoria.aiface.view.ImgCompareView;
import com.tyginc.ushowface.R;

public class MattingResultBindingImpl extends MattingResultBinding implements BindingClickListener.ClickHandler {
    
    @Nullable
    public static final SparseIntArray sparseIds = new SparseIntArray();
    
    static {
        // These slot numbers must match the casts in the private constructor; for example,
        // img_compare_view in slot 9 becomes compareView.
        sparseIds.put(R.id.iv_cover, 5);
        sparseIds.put(R.id.status_view, 6);
        sparseIds.put(com.tyginc.ushowface.R.id.title_view, 7);
        sparseIds.put(R.id.tv_title, 8);
        sparseIds.put(R.id.img_compare_view, 9);
        sparseIds.put(R.id.iv_wechat, 10);
        sparseIds.put(R.id.iv_douyin, 11);
    }
    // variables
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener shareClickListener;
    @Nullable
    public final View.OnClickListener moreClickListener;
    @Nullable
    public final View.OnClickListener shareViewClickListener;
    @Nullable
    public final View.OnClickListener backClickListener;
    
    public MattingResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Gathers 12 slots: the root and the four tagged views fill indexes 0 to 4, and sparseIds
        // fills 5 to 11.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, sparseIds));
    }
    
    private MattingResultBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
         (Button) bindings[4],
         (ImageButton) bindings[1],
         (ImgCompareView) bindings[9],
         (ImageView) bindings[5],
         (ImageView) bindings[11],
         (ImageView) bindings[2],
         (ImageView) bindings[3],
         (ImageView) bindings[10],
         (View) bindings[6],
         (ConstraintLayout) bindings[7],
         (TextView) bindings[8]);
        
        // Clears the mapping tags on the four tagged views and on the root once they have been
        // collected.
        actionButton.setTag(null);
        backButton.setTag(null);
        moreView.setTag(null);
        
        shareView.setTag(null);
        
        ((ConstraintLayout) bindings[0]).setTag(null);
        
        view.setTag(R.id.dataBinding, this);
        // listeners
        shareClickListener = new BindingClickListener(this, 4);
        moreClickListener = new BindingClickListener(this, 2);
        shareViewClickListener = new BindingClickListener(this, 3);
        backClickListener = new BindingClickListener(this, 1);
        
        synchronized (this) {
            // Sets only bit 0x2, so the first pass attaches all four listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setActivity(@Nullable MattingResultActivity activity) {
        // Raises bit 0x1 and notifies observers of id 2. No view is updated, because the handlers
        // read the field at click time.
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notify observers of the bound variable
        notifyPropertyChanged(2);
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        
        synchronized (this) {
            // Takes and clears the flags under the lock, so bits raised during the pass are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        // Runs on the first pass and after invalidateAll; a plain activity change skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(shareClickListener);
            this.backButton.setOnClickListener(backClickListener);
            this.moreView.setOnClickListener(moreClickListener);
            this.shareView.setOnClickListener(shareViewClickListener);
        }
    }
    // Listener Stub Implementations
    
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        
        switch(sourceId) {
            
            case 1: {
                
                // Held as a plain Activity, since only finish is called on it.
                Activity activityNotNull = activity;
            
                boolean dialogNotNull = false;
                dialogNotNull = activityNotNull != null;
                
                if (dialogNotNull) {
                    // Back first asks ActivityStack to close MattingActivity, and only then
                    // finishes this activity.
                    ActivityStack.closeActivity(MattingActivity.class);
                    activityNotNull.finish();
                }
                break;
            }
            case 2: {
                
                MattingResultActivity base = activity;
            
                boolean dialogNotNull = false;
                dialogNotNull = base != null;
                
                if (dialogNotNull) {
                    // Builds a new MoreDialog from the activity on every click, so repeated clicks
                    // each create their own dialog.
                    MoreDialog moredialog = new MoreDialog(base);
                    moredialog.show();
                }
                break;
            }
            case 3: {
                
                MattingResultActivity base = activity;
            
                boolean dialogNotNull = false;
                dialogNotNull = base != null;
                
                if (dialogNotNull) {
                    
                }
                break;
            }
            case 4: {
                
                MattingResultActivity base = activity;
            
                boolean dialogNotNull = false;
                dialogNotNull = base != null;
                
                if (dialogNotNull) {
                    // The action button calls downloadWork with the activity's taskId only when
                    // the activity's url is non-null; otherwise the click does nothing.
                    String headurl = base.url;
                    if (headurl != null) {
                        base.viewModel.downloadWork(base.taskId);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2, dropping any pending 0x1, so the next pass reattaches
            // all four listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is handled; a value that is not a MattingResultActivity fails the
        // cast, and other ids return false.
        if (variableId == 2) {
            setActivity((MattingResultActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }
}
