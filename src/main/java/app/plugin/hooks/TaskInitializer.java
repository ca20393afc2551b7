package app.plugin.hooks;

import android.content.Context;

import androidx.annotation.NonNull;

import layoutholder.LayoutHolder;

/**
 * Sets up the given holder and returns nothing; both arguments must be non-null.
 */
public interface TaskInitializer {
    /**
     * Initializes the given holder.
     * @param context Context
     * @param holder LayoutHolder
     */
    void initialize(@NonNull Context context, @NonNull LayoutHolder holder);
}
