/*
 * Declares paired start and stop callbacks, each receiving the affected LayoutHolder.
 */
package app.plugin.hooks;

import androidx.annotation.NonNull;

import layoutholder.LayoutHolder;

public interface TaskStateListener {
    void onTaskStarted(@NonNull LayoutHolder holder);
    void onTaskStopped(@NonNull LayoutHolder holder);
}
