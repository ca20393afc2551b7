/*
 * Abstract binding base for the video template example dialog. It exposes the close button,
 * confirm button and template list, plus a public dialog slot. A subclass supplies the views and
 * implements setDialog, and inflate creates a concrete binding from the dialog layout.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoria.aiface.dialog.VideoTemplateExapleDialog;

public abstract class VideoTemplateExampleBinding extends androidx.databinding.ViewDataBinding {

    public static final int ROOT_VIEW_ID = 0;
    /**
     * Plain public field with no change notification of its own; setDialog is the declared way for
     * a subclass to update it.
     */
    public VideoTemplateExapleDialog dialog;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView templateList;

    public VideoTemplateExampleBinding(Object _bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.Button confirmButton
        , androidx.recyclerview.widget.RecyclerView templateList
        , android.widget.TextView mtemplateExample
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.templateList = templateList;
    }

    public abstract void setDialog(@Nullable VideoTemplateExapleDialog Dialog);

    @NonNull
    public static VideoTemplateExampleBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and attach false: the returned root view is unattached until the caller
        // places it.
        return inflateInternal(inflater, R.layout.dialog_video_template_exaple, null, false, null);
    }
}
