package app.plugin.hooks;

import android.content.Context;

import androidx.annotation.NonNull;

import layoutholder.LayoutHolder;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Implementations build a layout item for a holder and must never return null.
 */
public interface TaskBuilder {
    /**
     * Builds a task for the given holder.
     * @param context Context
     * @param holder LayoutHolder
     * @return RefreshHeader instance
     */
    @NonNull
    RefreshHeader buildTask(@NonNull Context context, @NonNull LayoutHolder holder);
}
