/*
 * Binds the search screen's views to its activity and turns four clicks into screen actions. The
 * constructor fills the base fields from twelve mapped views, numbers four listeners and requests
 * a first pass; executeBindings attaches them when flag 0x2 is set. onClick reads the activity at
 * click time to close the screen, run a search, reload the hot list or ask before clearing
 * history. setActivity, also reached through setVariable with id 2, supplies that activity; while
 * it is null, every click does nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ClearHistoryCallback;
import app.data.HomeViewModel;
import alert.AlertDialogBuilder;
import app.callback.BindingClickListener;

import com.tyginc.ushowface.R;

public class SearchBinding extends SearchBaseBinding implements BindingClickListener.ClickHandler {

    /**
     * Covers slots 5 to 11. Slots 0 to 4 (the root, back, search, refresh-hot and clear-history
     * views) are found by binding tag, and the constructor clears those tags.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap =
            new android.util.SparseIntArray();


    /**
     * 0x1 marks a new activity and 0x2 a listener pass; the -1 start value is replaced by 0x2
     * before the first pass.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public final android.view.View.OnClickListener backClickListener;
    @Nullable
    public final android.view.View.OnClickListener searchClickListener;
    @Nullable
    public final android.view.View.OnClickListener clearHistoryClickListener;
    @Nullable
    public final android.view.View.OnClickListener hotTagClickListener;

    static {
        viewIdMap.put(R.id.state_view, 5);
        viewIdMap.put(R.id.edit_search, 6);
        viewIdMap.put(R.id.hot_history_view, 7);
        viewIdMap.put(R.id.tv_hot, 8);
        viewIdMap.put(R.id.hot_tag_group, 9);
        viewIdMap.put(R.id.tv_history, 10);
        viewIdMap.put(R.id.history_tag_group, 11);
    }

    public SearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: for example, slot 11 becomes
        // historyTagGroup and slot 9 hotTagGroup, matching viewIdMap.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.EditText) bindings[6]
                , (me.gujun.android.taggroup.TagGroup) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (me.gujun.android.taggroup.TagGroup) bindings[9]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
        );
        this.backButton.setTag(null);
        this.searchButton.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.refreshHotView.setTag(null);
        this.clearHistoryView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each listener's number is the onClick case it selects once executeBindings attaches it:
        // back 1, search 2, refresh-hot 3, clear-history 4.
        backClickListener = new BindingClickListener(this, 1);
        searchClickListener = new BindingClickListener(this, 2);
        clearHistoryClickListener = new BindingClickListener(this, 4);
        hotTagClickListener = new BindingClickListener(this, 3);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.talvoria.aiface.home.SearchActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Example: if the first pass is still pending, the flags go from 0x2 to 0x3 and that
            // pass attaches the listeners. If the activity is set later, only 0x1 is added and
            // nothing is reattached, which is enough because onClick reads the field when fired.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so flags raised during the pass wait for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
            this.searchButton.setOnClickListener(searchClickListener);
            this.refreshHotView.setOnClickListener(hotTagClickListener);
            this.clearHistoryView.setOnClickListener(clearHistoryClickListener);
        }
    }

    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case 1:
                com.talvoria.aiface.home.SearchActivity activity = this.activity;
                if (activity != null) {
                        activity.finish();
                }
                break;
            case 2:
                activity = this.activity;
                if (activity != null) {
                        activity.performSearch();
                }
                break;
            case 3:
                activity = this.activity;
                if (activity != null) {
                                        ((HomeViewModel)activity.viewModel).getResourceHotSearch();
                }
                break;
            case 4:
                activity = this.activity;
                if (activity != null) {
                    // ask before clearing the search history
                    ClearHistoryCallback callback = new ClearHistoryCallback(activity);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    // The title, message and close text are fixed strings. The zero sizes,
                    // paddings and color and the null button texts are left for AlertDialogBuilder
                    // to interpret.
                    builder.title = "\u6e29\u99a8\u63d0\u793a";
                    builder.message = "\u662f\u5426\u8981\u6e05\u9664\u5386\u53f2\u8bb0\u5f55";
                    builder.cancelText = null;
                    builder.confirmText = null;
                    builder.cancelListener = null;
                    builder.confirmListener = callback;
                    builder.singleButton = false;
                    builder.paddingHorizontal = 0;
                    builder.paddingTop = 0;
                    builder.cancelColor = 0;
                    builder.cancelable = false;
                    builder.closeText = "\u77e5\u9053\u4e86";
                    builder.paddingBottom = 0;
                    builder.messageTextSize = 0;
                    builder.titleSize = 0;
                    builder.cancelSize = 0;
                    builder.confirmSize = 0;
                    builder.show();
                }
                break;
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
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, so a pending 0x1 is dropped; no pass reads that bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            // A value of the wrong type throws ClassCastException; null clears the activity.
            setActivity((com.talvoria.aiface.home.SearchActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
}
