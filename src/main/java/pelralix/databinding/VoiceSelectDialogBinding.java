/*
 * Abstract binding for the voice selection dialog layout. It keeps a search field with a clear
 * button, a TabLayout over a ViewPager, and cancel and confirm buttons, all as final fields. It
 * also holds the VoiceSearchFragment model that a subclass consults on clicks. Its inflate method
 * builds the binding from dialog_dub_sel without a parent.
 */
package pelralix.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.voicedialog.VoiceSearchFragment;

public abstract class VoiceSelectDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final Button confirmButton;
    public VoiceSearchFragment model;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    public static final int ROOT_INDEX = 0;

    public abstract void setModel(@Nullable VoiceSearchFragment model);

    /**
     * All six views are stored. The argument order is buttons, edit field, clear button, tabs,
     * then pager, and the subclass fills it from its bindings array.
     */
    public VoiceSelectDialogBinding(Object bindingComponent, View root, int i, Button cancelButton, Button confirmButton, EditText searchEdit, ImageButton clearButton, TabLayout tabLayout, ViewPager viewpager) {
        super(bindingComponent, root, i);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.searchEdit = searchEdit;
        this.clearButton = clearButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewpager;
    }

    @NonNull
    public static VoiceSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_dub_sel, null, false, null);
    }
}
