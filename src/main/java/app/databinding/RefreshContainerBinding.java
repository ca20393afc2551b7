/*
 * Abstract holder whose only member is the binding for an included refresh layout. Through
 * refreshBinding it gives access to that layout's list, refresh container and empty text;
 * subclasses provide the binding work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshContainerBinding extends ViewDataBinding {

    @NonNull
    public final app.databinding.BaseRefreshLayoutBinding refreshBinding;

    public RefreshContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.BaseRefreshLayoutBinding baseRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshBinding = baseRefreshLayout;
    }

    public static final int NO_STATE = 0x0;
}
