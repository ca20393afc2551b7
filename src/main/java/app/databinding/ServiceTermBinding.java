/*
 * Base binding for the service-terms dialog that keeps a button and two text views and can inflate
 * its layout; setDialog is left to a subclass.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.dialog.ServiceTermDialog;

public abstract class ServiceTermBinding extends ViewDataBinding {
    public ServiceTermDialog mDialog;

    public ServiceTermBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , ImageView icon
        , TextView iconText
        , TextView message
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        // iconText is stored as titleText and title as contentText, so the argument order must
        // follow the parameter list.
        this.titleText = iconText;
        this.contentText = title;
    }
    public abstract void setDialog(@Nullable ServiceTermDialog dialog);

    @Nullable
    public ServiceTermDialog getDialog() {
        // Returns mDialog, which stays null unless some other code assigns it.
        return mDialog;
    }
    public static final int ACTIVITY_VARIABLE_ID = 0;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;

    @NonNull
    public static ServiceTermBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates dialog_service_term with no parent, without attaching and with no binding
        // component.
        return inflateInternal(inflater, R.layout.dialog_service_term, null, false, null);
    }
}
