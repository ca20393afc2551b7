/*
 * Concrete binding for the voice selection dialog. It maps seven views, wires the clear, cancel
 * and confirm buttons to BindingClickListener source ids on the first rebind, and turns clicks
 * into actions on the VoiceSearchFragment model. Clear empties the search field and cancel
 * dismisses the fragment. Confirm takes the voice selected on the current pager page, writes its
 * id and demo URL into the host, adds it to the host's voice list if absent, and then dismisses.
 * The model is read at click time, so all three buttons do nothing until setModel has supplied
 * one.
 */
package pelralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvoria.digitalhumanmodule.model.VoiceItemBean;
import com.tyginc.ushowface.R;

import app.voicedialog.VoiceSearchFragment;
import pelralix.callback.MaterialsPickerCallback;
import app.callback.BindingClickListener;
import voicelist.VoiceItemHolder;

import java.util.ArrayList;
import java.util.List;

public class VoiceSelectDialogBindingImpl extends VoiceSelectDialogBinding implements BindingClickListener.ClickHandler {
    /**
     * Source id 2, attached to cancelButton.
     */
    @Nullable
    public final View.OnClickListener cancelListener;
    /**
     * Source id 1, attached to clearButton.
     */
    @Nullable
    public final View.OnClickListener clearListener;
    /**
     * Source id 3, attached to confirmButton.
     */
    @Nullable
    public final View.OnClickListener confirmListener;
    /**
     * Bit 2 requests wiring of the three listeners. Bit 1 marks a new model and is not acted on.
     */
    public long dirtyFlags;

    /**
     * Views reached by id: the search field in slot 4, the tabs in slot 5 and the pager in slot 6.
     */
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.edit_search, 4);
        VIEWS_WITH_IDS.put(R.id.tabLayout, 5);
        VIEWS_WITH_IDS.put(R.id.viewpager, 6);
    }

    /**
     * Stores the model, sets bit 1, notifies variable id 2 and requests a rebind. No listener is
     * changed.
     */
    @Override // pelralix.databinding.VoiceSelectDialogBinding
    public void setModel(@Nullable VoiceSearchFragment model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    public VoiceSelectDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 is the root LinearLayout, 1 clear, 2 cancel, 3 confirm, and 4 to 6 come from
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private VoiceSelectDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[3], (EditText) bindings[4], (ImageButton) bindings[1], (TabLayout) bindings[5], (ViewPager) bindings[6]);
        this.dirtyFlags = -1L;
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.clearButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets this binding instance be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        this.confirmListener = new BindingClickListener(this, 3);
        this.clearListener = new BindingClickListener(this, 1);
        this.cancelListener = new BindingClickListener(this, 2);
        synchronized (this) {
            // Bit 2 alone makes the first executeBindings attach the three listeners.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a flag set during this pass is
            // kept for the next one.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((j & 2) != 0) {
            this.cancelButton.setOnClickListener(this.cancelListener);
            this.confirmButton.setOnClickListener(this.confirmListener);
            this.clearButton.setOnClickListener(this.clearListener);
        }
    }

    /**
     * Dispatches by the source id given to each listener. A null model turns every case into a
     * no-op.
     */
    @Override // BindingClickListener.ClickHandler
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean z = false;
        switch (sourceId) {
            case 1:
                VoiceSearchFragment voiceSearchFragment = this.model;
                if (voiceSearchFragment != null) {
                    z = true;
                }
                if (z) {
                    ((EditText) getRoot().findViewById(R.id.edit_search)).setText("");
                    return;
                }
                return;
            case 2:
                VoiceSearchFragment voiceSearchFragment2 = this.model;
                if (voiceSearchFragment2 != null) {
                    z = true;
                }
                if (z) {
                    voiceSearchFragment2.dismiss();
                    return;
                }
                return;
            case 3:
                VoiceSearchFragment voiceSearchFragment3 = this.model;
                if (voiceSearchFragment3 != null) {
                    z = true;
                }
                if (z) {
                    // The current page index selects the holder from the pager adapter. The cast
                    // requires the item on that page to be a VoiceItemHolder.
                    int currentItem = voiceSearchFragment3.binding.viewPager.getCurrentItem();
                    VoiceItemHolder voiceHolder = (VoiceItemHolder) voiceSearchFragment3.pagerAdapter.getItem(currentItem);
                    VoiceSearchFragment.SearchCallback searchCallback = voiceSearchFragment3.callback;
                    if (searchCallback != null) {
                        // selectedData is the voice chosen on the current page.
                        VoiceItemBean voice = voiceHolder.selectedData;
                        MaterialsPickerCallback pickerCallback = (MaterialsPickerCallback) searchCallback;
                        // The id is stored as a string; for example, id 42 becomes "42".
                        pickerCallback.host.intentParams.voice_id = "" + voice.getId();
                        pickerCallback.host.demoAudioUrl = voice.getDemo();
                        List<VoiceItemBean> data = pickerCallback.host.voiceAdapter.getData();
                        // Collects the ids already shown, so the picked voice can be checked
                        // against them.
                        ArrayList<Integer> ids = new ArrayList<>();
                        for (VoiceItemBean bean : data) {
                            ids.add(Integer.valueOf(bean.getId()));
                        }
                        // Put the picked voice first when it is not listed yet, keeping the last entry at the end
                        if (!ids.contains(voice.getId())) {
                            // Example: data holds A to H (8 entries) and the picked V is absent.
                            // lastBean is H and data becomes V, A to H; the first seven are V, A,
                            // B, C, D, E, F, and appending H gives V, A to F, H. data needs at
                            // least six entries before the insert for subList(0, 7) to exist.
                            VoiceItemBean lastBean = data.get(data.size() - 1);
                            data.add(0, voice);
                            List<VoiceItemBean> shownList = data.subList(0, 7);
                            shownList.add(lastBean);
                            pickerCallback.host.voiceAdapter.setNewInstance(shownList);
                        }
                    }
                    // Dismisses even when no callback is set. If the voice is already listed, only
                    // voice_id and demoAudioUrl change.
                    voiceSearchFragment3.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            setModel((VoiceSearchFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
