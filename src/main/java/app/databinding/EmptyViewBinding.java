/*
 * Abstract binding with no views or variables of its own; it only inflates the activity_splash
 * layout detached from any parent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The caller chooses the local field count; FrameBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_splash, null, false, null);
    }
}
