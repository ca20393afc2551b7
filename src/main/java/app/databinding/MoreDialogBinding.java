/*
 * Abstract data-binding base for a menu of three text options tied to a MoreDialog variable;
 * inflate builds one from the dialog_more layout with no parent, leaving attachment to the caller.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.dialog.MoreDialog;

public abstract class MoreDialogBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass or caller assigns it, for example through setMoreDialog.
     */
    public MoreDialog moreDialog;
    @NonNull
    public final TextView firstOption;
    @NonNull
    public final TextView secondOption;
    @NonNull
    public final TextView thirdOption;

    public abstract void setMoreDialog(@Nullable MoreDialog moreDialog);

    /**
     * Each TextView is stored under its own parameter name, so option order follows the argument
     * order.
     */
    public MoreDialogBinding(Object _bindingComponent, View _root,
                                                       int _localFieldCount, TextView firstOption, TextView secondOption,
                                                       TextView thirdOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondOption = secondOption;
        this.firstOption = firstOption;
        this.thirdOption = thirdOption;
    }

    public static final int layoutId = 0;

    @NonNull
    public static MoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_more, null, false, null);
    }
}
