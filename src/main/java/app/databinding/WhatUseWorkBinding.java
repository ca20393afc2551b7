/*
 * Abstract base for the what-use-work screen. It keeps no views, declares setActivity for a
 * subclass, and inflates itself from R.layout.activity_what_use_work with no parent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.home.WhatUseWorkActivity;

public abstract class WhatUseWorkBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public WhatUseWorkBinding(Object component, View rootView, int localFieldCount) {
        super(component, rootView, localFieldCount);
    }

    public abstract void setActivity(@Nullable WhatUseWorkActivity activity);

    @NonNull
    public static WhatUseWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_what_use_work, null, false, null);
    }
}
