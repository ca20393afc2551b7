package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.home.WhatUseWorkActivity;

/**
 * Base binding with no view fields. Only setActivity is left to subclasses.
 */
public abstract class WhatUseWorkBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public WhatUseWorkBinding(Object component, View rootView, int localFieldCount) {
        super(component, rootView, localFieldCount);
    }

    public abstract void setActivity(@Nullable WhatUseWorkActivity activity);
}
