package app.plugin.hooks;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import layoutholder.LayoutHolder;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface TaskCallback {
    /**
     * Called when the state of the holder changes.
     * @param holder The LayoutHolder whose state changed
     * @param oldState Old state
     * @param newState New state
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull LayoutHolder holder, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
