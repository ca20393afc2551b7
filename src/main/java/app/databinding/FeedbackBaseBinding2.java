/*
 * Abstract base for the form binding. Its constructor receives all seven form views but exposes
 * only the frame layout as a field, and inflate builds a concrete binding from the layout without
 * a parent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class FeedbackBaseBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int ROOT_VIEW_ID = 0;
    @NonNull
    public final android.widget.FrameLayout formLayout;

    public FeedbackBaseBinding2(Object _bindingComponent, View root, int localFieldCount
        , android.widget.Button submitButton
        , android.widget.EditText emailEdit
        , android.widget.EditText phoneEdit
        , android.widget.EditText urlEdit
        , android.widget.FrameLayout formLayout
        , android.widget.TextView noText
        , android.widget.TextView yesText
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.formLayout = formLayout;
    }

    @NonNull
    public static FeedbackBaseBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Null parent and attach false: the caller places the returned root view.
        return inflateInternal(inflater, R.layout.activity_material_submission, null, false, null);
    }
}
