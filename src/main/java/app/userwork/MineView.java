package app.userwork;

import com.talvoria.libbase.model.IView;

/**
 * The screens UserWorkViewModel reports to: IView's messages plus these hooks, which do nothing
 * unless a screen takes them.
 */
public interface MineView extends IView {
    default void onLoadSuccess() {
    }

    default void onLoadFinished() {
    }

    default void onPathSaved() {
    }

    default void onEmptyAction() {
    }
}
