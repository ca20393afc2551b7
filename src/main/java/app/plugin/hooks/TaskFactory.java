package app.plugin.hooks;

import android.content.Context;

import androidx.annotation.NonNull;

import layoutholder.LayoutHolder;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * Implementations must return a task for every holder and never null, as the return is marked
 * non-null.
 */
public interface TaskFactory {
    /**
     * Creates a task for the given holder.
     * @param context Context
     * @param holder LayoutHolder
     * @return RefreshFooter instance
     */
    @NonNull
    RefreshFooter createTask(@NonNull Context context, @NonNull LayoutHolder holder);
}
